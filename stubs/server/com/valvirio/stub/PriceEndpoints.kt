/*
 * Stand-in for the exchange backend: prices, worked out from the state's mid-market prices with the
 * exchange's spread (buy above, sell below), the app settings and flags the price screens read, and
 * the currencies' icons: plain placeholders, a disc in a colour of its own for each file name.
 */
package com.valvirio.stub

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okio.Buffer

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
                    "price" to state.buyPrice(it.symbol, fiat).toPlainString(), "icon_url" to state.iconUrl(it.symbol))
            })
        }
        route("GET", "icons/{file}") { call ->
            val colour = Color.HSBtoRGB((call.params.getValue("file").hashCode() and 0xFFFF) / 65536f, 0.6f, 0.85f)
            val image = BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB)
            val r = ICON_SIZE / 2.0
            for (x in 0 until ICON_SIZE) for (y in 0 until ICON_SIZE) {
                if ((x + 0.5 - r) * (x + 0.5 - r) + (y + 0.5 - r) * (y + 0.5 - r) <= r * r) image.setRGB(x, y, colour)
            }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
        route("POST", "configs/{flag}") { call ->
            json(200, mapOf("is_enabled" to (state.settings[call.params["flag"]] ?: false), "is_editable" to false, "default_value" to ""))
        }
    }

    private const val ICON_SIZE = 64
}
