package com.valvirio.android

// Bodies and replies of the Retrofit services that no screen calls yet (SendZendeskTicketService,
// TransferCryptoService, StableCoinService's withdrawal draft, LogService): they hold no field,
// since no caller reads or fills one.

/** Reply of `zendesk/categories`. */
class SupportCategories

/** Body of `zendesk/create_ticket`. */
class SupportTicketInput

/** Body of `wallet/validate_send_coin` and `wallet/send_coin`. */
class ValidateTransactionRequest

/** Body of `cryptos_withdrawals/confirm/` and `cryptos_withdrawals/cancel_with_code/`. */
class ConfirmationCodeInput

/** Body of `stable_coin_withdrawal/draft`. */
class StableCoinWithdrawalInput

/** Body of `logs`. */
class LogRequest
