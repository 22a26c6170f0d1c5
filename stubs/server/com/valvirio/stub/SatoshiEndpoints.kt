/*
 * Stand-in for the exchange backend: the satoshi test, by which a user proves a withdrawal address
 * is theirs by sending an exact small amount from it — the coins it takes
 * (`travel_rules/satoshi_test_coin_list`), a coin's test amount and network
 * (`verification_transactions/setting`), and the tests themselves (`verification_transactions`, kept
 * per account and address; `verification_transactions/find`).
 */
package com.valvirio.stub

object SatoshiEndpoints : EndpointFamily {

    /** A coin the test takes: its network and what sending it costs. */
    data class Coin(val code: String, val name: String, val networkId: Int, val network: String, val fee: String, val feeFiat: String, val tagLabel: String? = null)

    val coins = mutableListOf(
        Coin("BTC", "Bitcoin", 1, "Bitcoin", "0.00002", "S$ 2.40"),
        Coin("ETH", "Ethereum", 2, "Ethereum (ERC20)", "0.0004", "S$ 1.60"),
        Coin("XRP", "XRP", 3, "XRP Ledger", "0.2", "S$ 0.15", tagLabel = "Destination tag"),
    )

    private val tests = java.util.WeakHashMap<ExchangeState.Account, MutableMap<String, MutableMap<String, Any?>>>()

    /** The satoshi tests of [account], by the address under test. */
    fun tests(account: ExchangeState.Account): MutableMap<String, MutableMap<String, Any?>> = tests.getOrPut(account) { mutableMapOf() }

    private fun coin(code: String?) = coins.firstOrNull { it.code.equals(code, true) }
        ?: throw ExchangeServer.ApiError(422, "The satoshi test does not take this coin.", "invalid_currency")

    /** The amount a test of [coin] asks for, as its setting tells and each test of it asks: a few satoshis, its own for each coin. */
    private fun amount(coin: Coin) = "0.0000%04d".format(1000 + Math.floorMod(coin.code.hashCode(), 9000))

    /** The networks whose addresses can also be verified by signing with the wallet (satoshi test: all). */
    val signingNetworks = mutableSetOf("BTC", "ETH", "ZIL")

    /**
     * A transfer of [amount] [currency] from [fromAddress] reaches the exchange for [account]: the test
     * of that address completes if it asked for exactly this amount of this coin, and the address is
     * verified in the account's address book; other transfers leave it pending. Returns the test's
     * status, or null when the address has no test.
     */
    fun receive(account: ExchangeState.Account, fromAddress: String, amount: String, currency: String): String? {
        val test = tests(account)[fromAddress] ?: return null
        if (test["status"] == "pending" && test["currency"] == currency.uppercase() &&
            java.math.BigDecimal(test["amount"] as String).compareTo(java.math.BigDecimal(amount)) == 0) {
            test["status"] = "completed"
            AddressBookEndpoints.addresses(account).filter { it["address"] == fromAddress }.forEach { it["travel_rule_status"] = "verified" }
        }
        return test["status"] as String?
    }

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "travel_rules/supported_verification_methods") { call ->
            call.user()
            val code = call.query("network_code").orEmpty().uppercase()
            ok(mapOf("methods" to listOfNotNull(
                mapOf("type" to "satoshi_test", "recommended" to true),
                if (code in signingNetworks) mapOf("type" to "wallet_signing", "recommended" to false) else null,
            )))
        }
        route("GET", "travel_rule/signing_methods/generate_url") { call ->
            call.user()
            val address = call.query("address")?.takeIf { it.isNotBlank() }
                ?: throw ExchangeServer.ApiError(422, "Enter the address to verify.", "invalid_address")
            ok(mapOf("url" to "${call.request.requestUrl?.resolve("/")}travel_rule/sign?address=$address&currency=${call.query("currency")}" +
                "&redirect_url=${java.net.URLEncoder.encode(call.query("redirect_url").orEmpty(), "UTF-8")}"))
        }
        route("GET", "travel_rules/satoshi_test_coin_list") { _ ->
            ok(mapOf("currencies" to coins.map {
                mapOf("symbol" to it.code, "code" to it.code, "name" to it.name, "network_fee" to it.fee, "network_fee_fiat" to it.feeFiat)
            }))
        }
        route("GET", "verification_transactions/setting") { call ->
            val coin = coin(call.query("currency"))
            ok(mapOf("amount" to amount(coin), "currency" to coin.code, "network_id" to coin.networkId, "network_name" to coin.network))
        }
        route("POST", "verification_transactions") { call ->
            val account = call.user()
            val address = call.field("from_address")?.takeIf { it.isNotBlank() }
                ?: throw ExchangeServer.ApiError(422, "Enter the address to verify.", "invalid_address")
            val coin = coin(call.field("currency"))
            val test = tests(account).getOrPut(address) {
                mutableMapOf("request_id" to "sat-${tests(account).size + 1}", "from_address" to address, "currency" to coin.code,
                    "network" to coin.network, "fee" to coin.fee, "status" to "pending", "amount" to amount(coin),
                    "deposit_address" to "%s-deposit-%08x".format(coin.code.lowercase(), account.email.hashCode()),
                    "destination_tag" to coin.tagLabel?.let { "%d".format(Math.floorMod(account.email.hashCode(), 100000)) },
                    "tag_label" to coin.tagLabel)
            }
            ok(mapOf("verification_transaction" to test))
        }
        route("GET", "verification_transactions/find") { call ->
            val address = call.query("from_address").orEmpty()
            ok(mapOf("verification_transaction" to (tests(call.user())[address] ?: mapOf("from_address" to address, "status" to "new_request"))))
        }
    }
}
