/*
 * Stand-in for the exchange backend: prices, worked out from the state's mid-market prices with the
 * exchange's spread (buy above, sell below), and the app settings and flags the price screens read.
 */
package com.valvirio.stub

object PriceEndpoints : EndpointFamily {

    override fun register(server: ExchangeServer) = with(server) {
        fun spot(base: String, counter: String) = mapOf(
            "base_currency" to base, "counter_currency" to counter,
            "buy_price" to state.buyPrice(base, counter), "sell_price" to state.sellPrice(base, counter),
            "price" to state.scale(state.mid(base, counter), counter),
        )
        route("GET", "price/price") { call ->
            ok(spot(call.query("base_currency").orEmpty(), call.query("counter_currency").orEmpty()))
        }
        route("GET", "price/price_by_fiat") { call ->
            val fiat = call.query("currency").orEmpty()
            ok(state.cryptos().map { spot(it.symbol, fiat) })
        }
        route("GET", "price/all_prices_for_mobile") { call ->
            val fiat = call.query("counter_currency").orEmpty()
            ok(state.cryptos().map {
                mapOf("symbol" to it.symbol, "name" to it.name, "currency" to fiat,
                    "price" to state.buyPrice(it.symbol, fiat).toPlainString(), "icon_url" to "icons/${it.symbol.lowercase()}.png")
            })
        }
        route("POST", "configs/{flag}") { call ->
            json(200, mapOf("is_enabled" to (state.settings[call.params["flag"]] ?: false), "is_editable" to false, "default_value" to ""))
        }
    }
}
