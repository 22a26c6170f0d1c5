/*
 * Stand-in for the exchange backend: sending coins to an address (`send_coins`). The coins that may be
 * sent (`crypto_currencies/get_available_sending`) and each coin's network fee
 * (`wallet/calculate_transaction_fees`); a draft (`send_coins/draft`) refuses an amount that is not
 * above zero or above the balance, or an address that fits none of the coin's networks, and prices
 * the fee; a code is e-mailed for the draft (`send_coins/generate_otp`, kept in [sentCodes]), and the
 * request with that code and a valid 2FA code takes the amount off the balance and records the send
 * as a pending SEND of the wallet's history (`send_transactions/{id}` reads it back).
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.security.SecureRandom
import java.util.UUID

object SendCoinEndpoints : EndpointFamily {
    private val random = SecureRandom()

    /** The network fee of a send, per coin. */
    val networkFee = hashMapOf("BTC" to BigDecimal("0.0005"), "ETH" to BigDecimal("0.005"), "USDT" to BigDecimal("5"),
        "USDC" to BigDecimal("5"), "XRP" to BigDecimal("0.25"))

    class Draft(val id: String, val user: ExchangeState.Account, val currency: String, val amount: BigDecimal, val fee: BigDecimal,
                val address: String) {
        var code: String? = null
        var failures = 0
    }

    val drafts = HashMap<String, Draft>()
    /** The last code e-mailed for a send's request, by request id. */
    val sentCodes = HashMap<String, String>()

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "crypto_currencies/get_available_sending") { call ->
            call.user()
            ok(state.cryptos().map { mapOf("symbol" to it.symbol, "name" to it.name, "type" to it.type, "decimals" to it.decimals) })
        }
        route("GET", "wallet/calculate_transaction_fees") { call ->
            call.user()
            val currency = call.query("currency").orEmpty().uppercase()
            val fee = networkFee[currency] ?: throw ExchangeServer.ApiError(422, "Unsupported currency $currency", "invalid_currency")
            ok(mapOf("fee" to fee, "currency" to currency))
        }
        route("POST", "send_coins/draft") { call ->
            val user = call.user()
            val currency = call.field("currency").orEmpty().uppercase()
            val fee = networkFee[currency] ?: throw ExchangeServer.ApiError(422, "Unsupported currency $currency", "invalid_currency")
            val amount = call.field("amount")?.toBigDecimalOrNull()
            if (amount == null || amount <= BigDecimal.ZERO) throw ExchangeServer.ApiError(422, "The amount must be greater than 0.", "invalid_amount")
            if (amount <= fee) throw ExchangeServer.ApiError(422, "Send more than the network fee of ${fee.toPlainString()} $currency.", "amount_too_small")
            if (amount > user.balance(currency)) throw ExchangeServer.ApiError(422, "Insufficient balance", "insufficient_balance")
            val address = call.field("address").orEmpty().trim()
            if (with(AddressBookEndpoints) { fits(currency, address) }.isEmpty()) {
                throw ExchangeServer.ApiError(422, "This is not a valid $currency address.", "invalid_address")
            }
            val draft = Draft(UUID.randomUUID().toString(), user, currency, amount, fee, address).also { drafts[it.id] = it }
            ok(mapOf("request_id" to draft.id, "amount" to amount, "fee" to fee, "amount_received" to amount - fee))
        }
        fun ExchangeServer.Call.draft(id: String?): Draft =
            drafts[id]?.takeIf { it.user == user() } ?: throw ExchangeServer.ApiError(422, "The send request has expired.", "invalid_request")
        route("GET", "send_coins/generate_otp") { call ->
            val draft = call.draft(call.query("request_id"))
            draft.code = "%06d".format(random.nextInt(1_000_000)).also { sentCodes[draft.id] = it }
            ok(null)
        }
        route("POST", "send_coins") { call ->
            val draft = call.draft(call.field("request_id"))
            val user = draft.user
            if (draft.code == null || draft.code != call.field("otp")) {
                if (++draft.failures >= 3) {
                    drafts.remove(draft.id)
                    throw ExchangeServer.ApiError(422, draft.id, "withdrawal_cancelled")
                }
                throw ExchangeServer.ApiError(422, "The e-mailed code is not valid.", "invalid_otp")
            }
            val secret = user.twoFactorSecret ?: throw ExchangeServer.ApiError(422, "Turn on 2FA to send coins.", "two_factor_disabled")
            if (!Totp.accepts(secret, call.field("two_fa_code").orEmpty())) throw ExchangeServer.ApiError(422, "The 2FA code is not valid.", "invalid_2fa")
            if (draft.amount > user.balance(draft.currency)) throw ExchangeServer.ApiError(422, "Insufficient balance", "insufficient_balance")
            user.balances[draft.currency] = user.balance(draft.currency) - draft.amount
            drafts.remove(draft.id)
            val sends = AppScreensEndpoints.coinTransactions
            val send = AppScreensEndpoints.CoinTransaction("ST-%05d".format(sends.size + 1), user, "SEND", draft.currency, draft.amount, draft.address)
            sends += send
            ok(mapOf("transaction_id" to send.id, "status" to "processing"))
        }
        route("GET", "send_transactions/{id}") { call ->
            val user = call.user()
            val send = AppScreensEndpoints.coinTransactions.firstOrNull { it.user == user && it.type == "SEND" && it.id == call.params["id"] }
                ?: throw ExchangeServer.ApiError(404, "Transaction not found.", "not_found")
            ok(mapOf("transaction_id" to send.id, "status" to send.status.lowercase()))
        }
    }
}
