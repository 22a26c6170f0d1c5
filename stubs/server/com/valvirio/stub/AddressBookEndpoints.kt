/*
 * Stand-in for the exchange backend: the user's address book (`address_book`), kept per account —
 * pages of the addresses (of one coin, or only those a send may use), one address, adding, editing
 * and deleting one, and whether a send to one must first pass the satoshi test (a private wallet
 * that is not verified yet) — and the coins' networks an address may be on
 * (`crypto_currency_networks`, `/suggest`: an address that fits none of the coin's networks is
 * refused), and whether an address is a wallet of this exchange (`wallets/check_belongs_to_chk`).
 */
package com.valvirio.stub

object AddressBookEndpoints : EndpointFamily {

    /** A coin on one of its networks, and the form its addresses take there. */
    class Network(val cryptoId: Int, val currency: String, val currencyName: String, val id: String, val code: String,
                  val label: String, val pattern: Regex, val memoRequired: Boolean = false) {
        fun json() = mapOf("crypto_currency_id" to cryptoId, "currency" to currency, "currency_name" to currencyName,
            "id" to id, "name" to code, "label" to label, "memo_required" to memoRequired)
    }

    val networks = listOf(
        Network(1, "BTC", "Bitcoin", "1", "BITCOIN", "Bitcoin", Regex("(bc1[a-z0-9]{25,59}|[13][a-km-zA-HJ-NP-Z1-9]{25,34})")),
        Network(2, "ETH", "Ethereum", "2", "ERC20", "Ethereum (ERC20)", Regex("0x[0-9a-fA-F]{40}")),
        Network(3, "XRP", "XRP", "3", "RIPPLE", "XRP Ledger", Regex("r[1-9A-HJ-NP-Za-km-z]{24,34}"), memoRequired = true),
        Network(4, "USDT", "Tether", "2", "ERC20", "Ethereum (ERC20)", Regex("0x[0-9a-fA-F]{40}")),
        Network(4, "USDT", "Tether", "5", "TRC20", "Tron (TRC20)", Regex("T[1-9A-HJ-NP-Za-km-z]{33}")),
    )

    private const val PER_PAGE = 10
    private val books = java.util.WeakHashMap<ExchangeState.Account, MutableList<MutableMap<String, Any?>>>()

    /** The addresses of [account]'s address book. */
    fun addresses(account: ExchangeState.Account): MutableList<MutableMap<String, Any?>> = books.getOrPut(account) { mutableListOf() }

    private fun ExchangeServer.Call.entry(): MutableMap<String, Any?> {
        val id = params["id"]?.toIntOrNull()
        return addresses(user()).firstOrNull { it["id"] == id } ?: throw ExchangeServer.ApiError(404, "This address is not in your address book.", "not_found")
    }

    /** Whether [address] is a receiving address of an account of this exchange (any coin). */
    private fun ExchangeServer.belongs(address: String) =
        state.accounts.values.any { account -> TradingEndpoints.addressesOf(account).any { it["address"] == address } }

    /** The networks of [currency] that [address] fits; a receiving address of this exchange fits the coin's first. */
    fun ExchangeServer.fits(currency: String, address: String): List<Network> {
        val own = networks.filter { it.currency == currency }
        return own.filter { it.pattern.matches(address) }.ifEmpty { if (belongs(address)) own.take(1) else emptyList() }
    }

    private fun origin(entry: Map<String, Any?>) = entry["address_origin"] as? Map<*, *>

    /** An address as a send may use it: on this exchange, or verified. */
    private fun applicable(entry: Map<String, Any?>) =
        origin(entry)?.get("id") == "valvirio" || entry["travel_rule_status"] == "verified"

    private fun ExchangeServer.Call.twoFactor(account: ExchangeState.Account) {
        val secret = account.twoFactorSecret ?: return
        if (!Totp.accepts(secret, field("two_fa_code").orEmpty().trim())) throw ExchangeServer.ApiError(422, "The 2FA code is not valid.", "invalid_2fa")
    }

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "crypto_currency_networks") { _ -> ok(networks.map { it.json() }) }
        route("GET", "crypto_currency_networks/suggest") { call ->
            val address = call.query("address")?.trim().orEmpty()
            val cryptoId = call.query("crypto_currency_id")?.toIntOrNull()
            val coin = networks.firstOrNull { it.cryptoId == cryptoId }
            val fit = if (coin != null) fits(coin.currency, address) else networks.filter { it.pattern.matches(address) }
            if (fit.isEmpty()) throw ExchangeServer.ApiError(422, "This is not a valid ${coin?.currency ?: "crypto"} address.", "invalid_address")
            ok(fit.map { it.json() })
        }
        route("GET", "wallets/check_belongs_to_chk") { call -> ok(mapOf("is_belong" to belongs(call.query("address").orEmpty()))) }
        route("GET", "address_book/meta_filter_data") { call ->
            val list = addresses(call.user())
            ok(mapOf("currencies" to list.map { it["currency"] }.distinct().map { mapOf("symbol" to it) },
                "networks" to networks.map { it.json() }, "statuses" to listOf("unverified", "verifying", "verified"),
                "address_origins" to list.mapNotNull { origin(it) }.distinct()))
        }
        route("GET", "address_book") { call ->
            val currency = call.query("currency")?.uppercase().orEmpty()
            val search = call.query("search_text").orEmpty()
            val status = call.query("status").orEmpty()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val all = addresses(call.user()).filter { e ->
                (currency.isEmpty() || e["currency"] == currency) && (status.isEmpty() || e["travel_rule_status"] == status) &&
                    (search.isEmpty() || listOf(e["label"], e["address"]).any { (it as? String)?.contains(search, true) == true }) &&
                    (call.query("appropriate_addresses_only") != "true" || applicable(e))
            }
            ok(all.drop((page - 1) * PER_PAGE).take(PER_PAGE))
        }
        route("POST", "address_book") { call ->
            val account = call.user()
            call.twoFactor(account)
            val currency = call.field("currency")?.uppercase()?.takeIf { it.isNotEmpty() } ?: throw ExchangeServer.ApiError(422, "Choose a coin.", "invalid_currency")
            val address = call.field("address")?.trim().orEmpty()
            val network = fits(currency, address).firstOrNull { it.id == call.field("network_id") }
                ?: throw ExchangeServer.ApiError(422, "This is not a valid $currency address.", "invalid_address")
            val label = call.field("label")?.trim()
            if (label.isNullOrEmpty()) throw ExchangeServer.ApiError(422, "Enter the recipient's name.", "invalid_label")
            val tag = call.field("destination_tag")
            if (network.memoRequired && tag.isNullOrEmpty()) throw ExchangeServer.ApiError(422, "Enter the memo / tag.", "invalid_destination_tag")
            val origin = call.body.getAsJsonObject("address_origin")?.let { o -> o.keySet().associateWith { k -> o.get(k).takeUnless { it.isJsonNull }?.asString } }
                ?: throw ExchangeServer.ApiError(422, "Choose where the address is.", "invalid_address_origin")
            val list = addresses(account)
            val status = when {
                origin["id"] == "valvirio" -> "verified"
                origin["type"] == "personal_wallet" || origin["type"] == "private_wallet" -> "unverified"
                else -> "tr_supported"
            }
            val entry = mutableMapOf<String, Any?>("id" to (list.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "address" to address,
                "label" to label, "currency" to currency, "currency_name" to network.currencyName,
                "network" to mapOf("id" to network.id, "code" to network.code, "name" to network.label),
                "network_type" to network.id.toInt(), "destination_tag" to tag, "address_origin" to origin.mapValues { (k, v) -> if (k == "is_sygna") v == "true" else v },
                "is_own_wallet" to false, "travel_rule_status" to status)
            list += entry
            ok(entry)
        }
        route("GET", "address_book/{id}") { call -> ok(call.entry()) }
        route("PUT", "address_book/{id}") { call ->
            val entry = call.entry()
            call.twoFactor(call.user())
            call.field("label")?.trim()?.takeIf { it.isNotEmpty() }?.let { entry["label"] = it }
            entry["destination_tag"] = call.field("destination_tag")
            ok(mapOf("message" to "The address was updated."))
        }
        route("DELETE", "address_book/{id}") { call ->
            val entry = call.entry()
            addresses(call.user()).remove(entry)
            ok(entry)
        }
        route("POST", "address_book/verify/{id}") { call ->
            val entry = call.entry()
            ok(mapOf("need_satoshi_test" to (entry["travel_rule_status"] == "unverified")))
        }
    }
}
