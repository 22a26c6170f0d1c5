/*
 * Lists deep-link kinds by group (affiliate referral, crypto and fiat withdrawal confirm or
 * cancel, and wallet and recurring screens), each holding a path-prefix string.
 */
package com.valvirio.android.core

enum class DeepLinkType(val pathPrefix: String) {
  AFFILIATE_REFERRAL("/affiliations/sign_up"),

  CRYPTO_WITHDRAWAL_CANCEL("/crypto_withdrawal_confirmations/cancel"),
  CRYPTO_WITHDRAWAL_CONFIRM("/crypto_withdrawal_confirmations/confirm"),

  FIAT_WITHDRAWAL_CANCEL("/fiat_withdrawals/cancel"),
  FIAT_WITHDRAWAL_CONFIRM("/fiat_withdrawals/confirm"),

  WALLET_HISTORY("/wallet/history/wallet"),
  WALLET_ADDRESS_BOOK("/wallet/verify_address/address_book"),
  WALLET_SEND("/wallet/verify_address/send"),
  WALLET_EARN("wallet/earn/fixed"),
  RECURRING_HISTORY("recurring-order/history"),
}
