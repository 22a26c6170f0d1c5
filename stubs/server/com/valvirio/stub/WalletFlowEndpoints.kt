/*
 * Stand-in for the exchange backend: the wallet's money flows. Deposits (the methods of a fiat,
 * PayNow's and the bank transfers' accounts, the exchange's banks, all keyed to the user's deposit
 * code), the Xfers account (connecting it by a phone code texted to the user, its bank accounts),
 * the bank accounts withdrawals go to, and fiat withdrawals: a draft checks the amount against the
 * fiat balance and prices the fee, an e-mailed code is issued for the draft, and the request with
 * that code and a valid 2FA code takes the amount off the balance. Codes "sent" by SMS or e-mail
 * stay in [sentCodes] for the user to read.
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.security.SecureRandom
import java.util.UUID

object WalletFlowEndpoints : EndpointFamily {
    private val random = SecureRandom()

    /** The withdrawals' fee and least amount, per fiat. */
    val withdrawalFee = hashMapOf("SGD" to BigDecimal("1.00"), "USD" to BigDecimal("15.00"), "VNDT" to BigDecimal("20000"))
    val minimumWithdrawal = hashMapOf("SGD" to BigDecimal("10.00"), "USD" to BigDecimal("50.00"), "VNDT" to BigDecimal("200000"))

    class BankAccount(val id: Int, var bankName: String, var bankCode: String?, var accountNumber: String, var accountName: String,
                      val currency: String, var status: String = "verified")

    class Draft(val id: String, val user: ExchangeState.Account, val currency: String, val amount: BigDecimal, val fee: BigDecimal,
                val bankAccount: BankAccount) {
        var code: String? = null
        var failures = 0
    }

    class Withdrawal(val id: String, val user: ExchangeState.Account, val currency: String, val amount: BigDecimal, val bankAccount: BankAccount)

    class Xfers {
        var connectionId: String? = null
        val bankAccounts = mutableListOf<BankAccount>()
    }

    /** The bank accounts each user withdraws to, and each user's Xfers account. */
    val bankAccounts = HashMap<ExchangeState.Account, MutableList<BankAccount>>()
    val xfers = HashMap<ExchangeState.Account, Xfers>()
    val drafts = HashMap<String, Draft>()
    val withdrawals = mutableListOf<Withdrawal>()
    /** The last code texted to a phone, or e-mailed for a withdrawal's request: by phone number or request id. */
    val sentCodes = HashMap<String, String>()
    private var nextId = 1

    private val supportedBanks = listOf("DBS Bank" to "DBSSSGSG", "OCBC Bank" to "OCBCSGSG", "UOB" to "UOVBSGSG")

    fun depositCode(user: ExchangeState.Account) = "DEP%06d".format(user.id)

    /** Adds a bank account the user can withdraw [currency] to. */
    fun addBankAccount(user: ExchangeState.Account, bankName: String, accountNumber: String, currency: String): BankAccount =
        BankAccount(nextId++, bankName, null, accountNumber, user.email, currency).also { bankAccounts.getOrPut(user) { mutableListOf() } += it }

    private fun BankAccount.json() = mapOf(
        "id" to id, "bank_name" to bankName, "bank_code" to bankCode, "account_number" to accountNumber,
        "account_name" to accountName, "currency" to currency, "verification_status" to status,
    )

    private fun code() = "%06d".format(random.nextInt(1_000_000))

    override fun register(server: ExchangeServer) = with(server) {
        fun ExchangeServer.Call.currency() = query("currency") ?: query("fiat_currency") ?: state.countryFiat.getValue(user().country)

        // ---- deposits
        route("GET", "users/available_deposit_methods") { call ->
            val user = call.user()
            val methods = when (call.currency()) {
                "SGD" -> listOf("paynow" to "PayNow", "fast" to "FAST", "giro" to "GIRO", "meps" to "MEPS")
                "USD" -> listOf("swift" to "SWIFT")
                else -> emptyList()
            }
            ok(methods.map { (type, name) ->
                mapOf("type" to type, "name" to name, "description" to "$name transfer", "is_available" to true, "user_bank_account_id" to user.id)
            })
        }
        route("GET", "users/deposit_bank_account") { call ->
            val user = call.user()
            val currency = call.currency()
            val code = depositCode(user)
            val uen = "201912345V"
            val accountNumber = "072-%06d-1".format(user.id)
            ok(mapOf(
                "account_name" to "Valvirio Pte. Ltd.", "entity_name" to "VALVIRIO PTE. LTD.", "uen" to uen, "deposit_code" to code,
                "qr_code" to "PAYNOW|UEN=$uen|REF=$code|CUR=$currency",
                "mandatory_info" to "Quote your deposit code <b>$code</b> in the transfer's reference.",
                "help_tip" to mapOf("content" to "Transfers from your own bank account arrive within a working day.",
                    "guides" to listOf(mapOf("title" to "How to deposit by bank transfer", "url" to "https://support.exchange.example/deposit"))),
                "origin_detail" to mapOf("title" to "Transfer from", "description" to "A bank account in your own name",
                    "tooltip_content" to "Deposits from other people's accounts are returned."),
                "account_details" to listOfNotNull(
                    mapOf("title" to "Bank", "description" to "DBS Bank"),
                    mapOf("title" to "Account name", "description" to "Valvirio Pte. Ltd.", "copyable" to true),
                    mapOf("title" to "Account number", "description" to accountNumber, "copyable" to true, "need_convert" to true),
                    if (currency == "USD") mapOf("title" to "SWIFT code", "description" to "DBSSSGSG", "copyable" to true) else null,
                    mapOf("title" to "Reference", "description" to code, "copyable" to true, "tooltip_content" to "Quote it, or we can't credit your deposit."),
                ),
            ))
        }
        route("GET", "fiat_deposits/deposit_info") { call ->
            val user = call.user()
            val currency = call.currency()
            ok(mapOf(
                "banks" to mapOf("DBS" to mapOf("details" to mapOf(
                    "bank_name" to "DBS Bank", "beneficiary_name" to "Valvirio Pte. Ltd.", "account_number" to "072-000000-$currency",
                    "daily_max_deposit_amount" to BigDecimal("200000"), "swift_code" to if (currency == "USD") "DBSSSGSG" else null,
                ))),
                "deposit_code" to depositCode(user),
                "notes" to listOf("Transfer $currency from a bank account in your own name.", "Quote your deposit code ${depositCode(user)}."),
            ))
        }

        // ---- Xfers
        fun ExchangeServer.Call.xfers() = xfers.getOrPut(user()) { Xfers() }
        route("GET", "xfers/users/connect_status") { call ->
            val account = call.xfers()
            ok(mapOf("is_connected" to (account.connectionId != null), "connection_id" to account.connectionId))
        }
        route("POST", "xfers/users/connect_phone_number") { call ->
            call.user()
            val phone = call.field("phone_number").orEmpty()
            if (!Regex("\\+65[89]\\d{7}").matches(phone)) throw ExchangeServer.ApiError(422, "Enter a Singapore mobile number.", "invalid_phone")
            sentCodes[phone] = code()
            ok(mapOf("message" to "We texted a code to $phone."))
        }
        route("POST", "xfers/users/connect_otp") { call ->
            val account = call.xfers()
            val phone = call.field("phone_number").orEmpty()
            if (sentCodes[phone] == null || sentCodes[phone] != call.field("otp")) throw ExchangeServer.ApiError(422, "The code is not valid.", "invalid_otp")
            sentCodes.remove(phone)
            account.connectionId = UUID.randomUUID().toString()
            ok(mapOf("message" to "Your Xfers account is connected."))
        }
        route("GET", "xfers/bank_accounts") { call -> ok(call.xfers().bankAccounts.filter { it.currency == call.currency() }.map { it.json() }) }
        route("GET", "xfers/bank_accounts/supported_banks") { call ->
            call.user()
            ok(supportedBanks.map { (name, code) -> mapOf("bank_name" to name, "name" to name, "swift_code" to code) })
        }
        route("GET", "xfers/deposits/transfer_info") { call ->
            val user = call.user()
            if (call.xfers().connectionId == null) throw ExchangeServer.ApiError(422, "Connect your Xfers account first.", "xfers_not_connected")
            ok(mapOf("transfer_info" to mapOf("account_number" to "885-%06d".format(user.id), "account_holder" to "Xfers Pte. Ltd.",
                "bank_name" to "DBS Bank", "reference" to depositCode(user))))
        }
        fun ExchangeServer.Call.bankFields(account: BankAccount?): BankAccount {
            val number = field("account_number").orEmpty()
            val code = field("bank_code")
            if (number.isBlank()) throw ExchangeServer.ApiError(422, "Enter the account number.", "invalid_account_number")
            val bank = supportedBanks.firstOrNull { it.second == code } ?: throw ExchangeServer.ApiError(422, "Choose a bank.", "invalid_bank")
            return (account ?: BankAccount(nextId++, bank.first, code, number, field("account_name").orEmpty(), field("currency") ?: "SGD", "pending"))
                .apply { bankName = bank.first; bankCode = code; accountNumber = number; accountName = field("account_name").orEmpty() }
        }
        route("POST", "xfers/bank_accounts") { call ->
            call.xfers().bankAccounts += call.bankFields(null)
            ok(mapOf("message" to "Your bank account was submitted."))
        }
        route("PUT", "xfers/bank_accounts/{id}") { call ->
            val account = call.xfers().bankAccounts.firstOrNull { it.id == call.params["id"]?.toIntOrNull() }
                ?: throw ExchangeServer.ApiError(404, "Bank account not found.", "not_found")
            call.bankFields(account)
            ok(mapOf("message" to "Your bank account was updated."))
        }
        route("DELETE", "xfers/bank_accounts/{id}") { call ->
            if (!call.xfers().bankAccounts.removeIf { it.id == call.params["id"]?.toIntOrNull() }) throw ExchangeServer.ApiError(404, "Bank account not found.", "not_found")
            ok(mapOf("message" to "Your bank account was removed."))
        }

        // ---- bank accounts for withdrawals
        route("GET", "bank_accounts") { call -> ok(bankAccounts[call.user()].orEmpty().map { it.json() }) }
        route("POST", "bank_accounts") { call ->
            val user = call.user()
            val number = call.field("account_number").orEmpty()
            if (number.isBlank()) throw ExchangeServer.ApiError(422, "Enter the account number.", "invalid_account_number")
            val account = addBankAccount(user, call.field("bank_name").orEmpty(), number, call.field("currency") ?: state.countryFiat[call.field("country_code")] ?: state.countryFiat.getValue(user.country))
            call.field("account_name")?.let { account.accountName = it }
            account.bankCode = call.field("bank_code")
            ok(mapOf("id" to account.id, "message" to "Your bank account has been added."))
        }
        route("DELETE", "bank_accounts/{id}") { call ->
            if (bankAccounts[call.user()]?.removeIf { it.id == call.params["id"]?.toIntOrNull() } != true) {
                throw ExchangeServer.ApiError(404, "Bank account not found.", "not_found")
            }
            ok(mapOf("message" to "Your bank account was removed."))
        }

        // ---- fiat withdrawals
        route("POST", "fiat_withdrawals/draft") { call ->
            val user = call.user()
            val currency = call.field("currency") ?: state.countryFiat.getValue(user.country)
            val amount = call.field("amount")?.toBigDecimalOrNull() ?: throw ExchangeServer.ApiError(422, "Enter an amount.", "invalid_amount")
            val bankAccount = bankAccounts[user]?.firstOrNull { it.id == call.body.get("bank_account_id")?.asInt }
                ?: throw ExchangeServer.ApiError(422, "Choose a bank account.", "invalid_bank_account")
            val minimum = minimumWithdrawal[currency] ?: throw ExchangeServer.ApiError(422, "Unsupported currency $currency", "invalid_currency")
            if (amount < minimum) throw ExchangeServer.ApiError(422, "Withdraw at least ${minimum.toPlainString()} $currency.", "amount_too_small")
            if (amount > user.balance(currency)) throw ExchangeServer.ApiError(422, "Insufficient balance", "insufficient_balance")
            val fee = withdrawalFee.getValue(currency)
            val draft = Draft(UUID.randomUUID().toString(), user, currency, amount, fee, bankAccount).also { drafts[it.id] = it }
            ok(mapOf("request_id" to draft.id, "amount" to amount, "fee" to fee, "amount_received" to state.scale(amount - fee, currency)))
        }
        fun ExchangeServer.Call.draft(id: String?): Draft =
            drafts[id]?.takeIf { it.user == user() } ?: throw ExchangeServer.ApiError(422, "The withdrawal request has expired.", "invalid_request")
        route("GET", "fiat_withdrawals/generate_otp") { call ->
            val draft = call.draft(call.query("request_id"))
            draft.code = code().also { sentCodes[draft.id] = it }
            ok(null)
        }
        route("POST", "fiat_withdrawals/request_withdrawal") { call ->
            val draft = call.draft(call.field("request_id"))
            val user = draft.user
            if (draft.code == null || draft.code != call.field("otp")) {
                if (++draft.failures >= 3) {
                    drafts.remove(draft.id)
                    throw ExchangeServer.ApiError(422, draft.id, "withdrawal_cancelled")
                }
                throw ExchangeServer.ApiError(422, "The e-mailed code is not valid.", "invalid_otp")
            }
            val secret = user.twoFactorSecret ?: throw ExchangeServer.ApiError(422, "Turn on 2FA to withdraw.", "two_factor_disabled")
            if (!Totp.accepts(secret, call.field("two_fa_code").orEmpty())) throw ExchangeServer.ApiError(422, "The 2FA code is not valid.", "invalid_2fa")
            if (draft.amount > user.balance(draft.currency)) throw ExchangeServer.ApiError(422, "Insufficient balance", "insufficient_balance")
            user.balances[draft.currency] = user.balance(draft.currency) - draft.amount
            drafts.remove(draft.id)
            val withdrawal = Withdrawal("FW-%05d".format(withdrawals.size + 1), user, draft.currency, draft.amount, draft.bankAccount)
            withdrawals += withdrawal
            ok(mapOf("transaction_id" to withdrawal.id, "status" to "processing"))
        }
        route("GET", "fiat_withdrawals/expected_time_message") { call -> call.user(); ok("Withdrawals arrive within 1 to 3 working days.") }

        // ---- what the wallet screen shows besides
        route("GET", "banners") { call -> call.user(); ok(mapOf("banners" to emptyList<Any>())) }
    }
}
