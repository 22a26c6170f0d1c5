/*
 * Stand-in for the exchange backend: the trading module's coin calls — the user's watchlist
 * (`user_crypto_currency_favorites/favorite`, kept on the account) and a coin's notices
 * (`crypto_announcements`, kept per state).
 */
package com.valvirio.stub

object TradingEndpoints : EndpointFamily {

    private val announcements = java.util.WeakHashMap<ExchangeState, MutableMap<String, MutableList<Map<String, String>>>>()

    /** The notices of [currency] that `crypto_announcements` lists. */
    fun announcements(state: ExchangeState, currency: String): MutableList<Map<String, String>> =
        announcements.getOrPut(state) { mutableMapOf() }.getOrPut(currency.uppercase()) { mutableListOf() }

    override fun register(server: ExchangeServer) = with(server) {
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
