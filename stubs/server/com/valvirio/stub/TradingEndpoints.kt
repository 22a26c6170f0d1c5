/*
 * Stand-in for the exchange backend: the trading module's coin calls — the user's watchlist
 * (`user_crypto_currency_favorites/favorite`, kept on the account) and a coin's notices
 * (`crypto_announcements`, kept per state) — and the user's receiving addresses (`addresses`, kept
 * per account and coin; a new one is made up from the account, the coin and its number; a label is
 * renamed with `addresses/{id}/rename`), and a coin's sending and receiving rules (`crypto_currencies/{currency}`).
 */
package com.valvirio.stub

object TradingEndpoints : EndpointFamily {

    private val announcements = java.util.WeakHashMap<ExchangeState, MutableMap<String, MutableList<Map<String, String>>>>()

    /** The notices of [currency] that `crypto_announcements` lists. */
    fun announcements(state: ExchangeState, currency: String): MutableList<Map<String, String>> =
        announcements.getOrPut(state) { mutableMapOf() }.getOrPut(currency.uppercase()) { mutableListOf() }

    private val addresses = java.util.WeakHashMap<ExchangeState.Account, MutableMap<String, MutableList<Map<String, Any?>>>>()

    /** The receiving addresses of [currency] that [account] has. */
    fun addresses(account: ExchangeState.Account, currency: String): MutableList<Map<String, Any?>> =
        addresses.getOrPut(account) { mutableMapOf() }.getOrPut(currency.uppercase()) { mutableListOf() }

    /** The receiving addresses of every coin that [account] has. */
    fun addressesOf(account: ExchangeState.Account): List<Map<String, Any?>> = addresses[account]?.values?.flatten().orEmpty()

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "addresses") { call ->
            val currency = call.query("currency")?.uppercase() ?: throw ExchangeServer.ApiError(422, "Choose a coin.", "invalid_currency")
            json(200, mapOf("status" to 200, "code" to 0, "error_code" to 0, "data" to addresses(call.user(), currency),
                "protocols_info" to mapOf("protocols" to listOf(currency), "note" to null)))
        }
        route("POST", "addresses") { call ->
            val currency = call.query("currency")?.uppercase() ?: throw ExchangeServer.ApiError(422, "Choose a coin.", "invalid_currency")
            val account = call.user()
            val list = addresses(account, currency)
            val id = list.size + 1
            val address = mapOf("id" to id, "currency" to currency, "label" to call.field("label"),
                "network" to (call.field("network") ?: currency),
                "address" to "%s%08x%04d".format(currency.lowercase(), "${account.email}/$currency".hashCode(), id))
            list += address
            ok(address)
        }
        route("PUT", "addresses/{id}/rename") { call ->
            val id = call.params["id"]?.toIntOrNull()
            val list = addresses[call.user()]?.values?.firstOrNull { l -> l.any { it["id"] == id } }
            val index = list?.indexOfFirst { it["id"] == id } ?: -1
            if (list == null || index < 0) throw ExchangeServer.ApiError(404, "This address is not yours.", "not_found")
            list[index] = list[index] + ("label" to call.query("label"))
            ok(list[index])
        }
        route("GET", "crypto_currencies/{currency}") { call ->
            val currency = call.params["currency"].orEmpty().uppercase()
            ok(mapOf("currency" to currency, "name" to currency, "is_multiple_addresses_supported" to true))
        }
        route("POST", "user_crypto_currency_favorites/favorite") { call ->
            val currency = call.field("currency")?.uppercase() ?: throw ExchangeServer.ApiError(422, "Choose a coin.", "invalid_currency")
            state.mid(currency, "SGD")
            val list = call.user().favorites
            if (call.body.get("is_favorite")?.asBoolean == true) list += currency else list -= currency
            ok(mapOf("currency" to currency, "is_favorite" to (currency in list)))
        }
        route("GET", "crypto_announcements") { call ->
            ok(mapOf("announcements" to announcements(state, call.query("currency").orEmpty())))
        }
    }
}
