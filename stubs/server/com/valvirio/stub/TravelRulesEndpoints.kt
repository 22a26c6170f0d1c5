/*
 * Stand-in for the exchange backend: the travel rule on a received transfer (AppScreensEndpoints'
 * coin transactions) — what a refund costs and the refund itself (`wallets/refund_fee`,
 * `wallets/refund`), the sender's details (`travel_rules/submit_info`, `travel_rules/vasp_status`),
 * and the places an address can be (`wallets/vasps`, `wallets/vasps_by_wallet_type`).
 */
package com.valvirio.stub

import java.math.BigDecimal

object TravelRulesEndpoints : EndpointFamily {

    /** What sending a coin back costs on its network; other coins cost [defaultFee]. */
    val networkFees = mutableMapOf("BTC" to BigDecimal("0.0002"), "ETH" to BigDecimal("0.002"), "XRP" to BigDecimal("0.2"))
    private val defaultFee = BigDecimal("0.001")

    /** The exchanges an address can be at, and the kinds of wallet of the user's own. */
    val exchanges = listOf(
        mapOf("id" to "valvirio", "name" to "Valvirio", "type" to "hosted"),
        mapOf("id" to "vasp-1", "name" to "Harbour Exchange", "type" to "hosted", "is_sygna" to true),
        mapOf("id" to "vasp-2", "name" to "Northwind Markets", "type" to "hosted"),
    )
    val personalWallets = listOf(
        mapOf("id" to "ledger", "name" to "Ledger", "type" to "personal_wallet"),
        mapOf("id" to "metamask", "name" to "MetaMask", "type" to "personal_wallet"),
    )

    /** The sender details given for each received transfer (by transaction id). */
    val submitted = mutableMapOf<String, Map<String, String?>>()

    /** The refunds requested: each a send back to an address, with what it came to. */
    data class Refund(val transactionId: String, val address: String, val tag: String, val amount: BigDecimal, val fee: BigDecimal)
    val refunds = mutableListOf<Refund>()

    private fun received(call: ExchangeServer.Call, id: String?): AppScreensEndpoints.CoinTransaction {
        val user = call.user()
        return AppScreensEndpoints.coinTransactions.firstOrNull { it.user == user && it.id == id && it.type == "RECEIVE" }
            ?: throw ExchangeServer.ApiError(404, "Transaction not found.", "not_found")
    }

    private fun fee(coin: AppScreensEndpoints.CoinTransaction) = networkFees[coin.currency] ?: defaultFee

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "wallets/refund_fee") { call ->
            val coin = received(call, call.query("transaction_id"))
            val fee = fee(coin)
            val back = coin.amount - fee
            val reason = when {
                !coin.refundable || coin.refundTransactionId != null -> "not_refundable"
                back.signum() <= 0 -> "insufficient_amount"
                else -> null
            }
            ok(mapOf("network_fee" to fee, "platform_fee" to BigDecimal.ZERO, "refund_amount" to back.max(BigDecimal.ZERO),
                "eligible" to (reason == null), "ineligibility_reason_code" to reason))
        }
        route("POST", "wallets/refund") { call ->
            val coin = received(call, call.field("transaction_id"))
            if (!coin.refundable || coin.refundTransactionId != null)
                throw ExchangeServer.ApiError(422, "This transaction can't be refunded.", "not_refundable")
            val address = call.field("address")?.takeIf { it.isNotBlank() }
                ?: throw ExchangeServer.ApiError(422, "Enter the address to refund to.", "invalid_address")
            val fee = fee(coin)
            if (coin.amount <= fee) throw ExchangeServer.ApiError(422, "The amount does not cover the network fee.", "insufficient_amount")
            refunds += Refund(coin.id, address, call.field("address_tag").orEmpty(), coin.amount - fee, fee)
            coin.refundTransactionId = "RF-${coin.id}"
            ok(mapOf("refund_transaction_id" to coin.refundTransactionId))
        }
        route("GET", "travel_rules/vasp_status") { call ->
            val coin = received(call, call.query("transaction_id"))
            val verifySubmitted = coin.id in submitted
            ok(mapOf("status_code" to if (coin.refundTransactionId != null) 12 else 0, "verified" to coin.allowToVerify,
                "risk_alert_type" to if (coin.allowToVerify && !verifySubmitted) "travel_rule_data_require" else "safe",
                "refund_requested" to (coin.refundTransactionId != null), "verify_submitted" to verifySubmitted))
        }
        route("POST", "travel_rules/submit_info") { call ->
            val coin = received(call, call.field("transaction_id"))
            if (!coin.allowToVerify) throw ExchangeServer.ApiError(422, "This transaction needs no sender details.", "not_required")
            val sender = call.field("sender_address")?.takeIf { it in coin.senderAddresses }
                ?: throw ExchangeServer.ApiError(422, "Choose the address the transfer came from.", "invalid_sender_address")
            val vasp = call.field("vasp_id")
            if (vasp == null && call.field("wallet_type") == null)
                throw ExchangeServer.ApiError(422, "Choose where the address is.", "invalid_address_origin")
            submitted[coin.id] = mapOf("sender_address" to sender, "vasp_id" to vasp, "wallet_type" to call.field("wallet_type"))
            ok(mapOf("status_code" to 0, "verified" to true, "verify_submitted" to true))
        }
        route("GET", "wallets/vasps") { call -> call.user(); ok(exchanges + personalWallets) }
        route("GET", "wallets/vasps_by_wallet_type") { call ->
            call.user(); ok(mapOf("exchanges" to exchanges, "personal_wallets" to personalWallets))
        }
    }
}
