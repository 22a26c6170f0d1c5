/*
 * Stand-in for the exchange backend: the signed-in user's price alerts (`price_alerts`), kept on
 * the account in the state. An alert is a coin, the fiat its target price is given in, that price,
 * whether it fires above or below it, whether it is on and whether it repeats.
 */
package com.valvirio.stub

import java.math.BigDecimal

object PriceAlertEndpoints : EndpointFamily {

    class Alert(val id: Int, val base: String, val counter: String, var price: BigDecimal, var higher: Boolean,
                var enabled: Boolean, var persistent: Boolean)

    private fun Alert.json() = mapOf("price_alert" to mapOf(
        "id" to id, "base_currency" to base, "counter_currency" to counter, "price" to price,
        "higher" to higher, "enabled" to enabled, "persistent" to persistent,
    ))

    override fun register(server: ExchangeServer) = with(server) {
        fun ExchangeServer.Call.price(): BigDecimal {
            val price = field("price")?.toBigDecimalOrNull()
            if (price == null || price <= BigDecimal.ZERO) throw ExchangeServer.ApiError(422, "Enter a target price.", "invalid_price")
            return price
        }
        fun ExchangeServer.Call.alert(): Alert {
            val id = params["alert_id"]?.toIntOrNull()
            return user().priceAlerts.firstOrNull { it.id == id } ?: throw ExchangeServer.ApiError(404, "Price alert not found.", "not_found")
        }
        route("GET", "price_alerts") { call -> ok(call.user().priceAlerts.map { it.json() }) }
        route("POST", "price_alerts") { call ->
            val user = call.user()
            val base = call.field("base_currency").orEmpty()
            val counter = call.field("counter_currency").orEmpty()
            state.mid(base, counter)
            val alert = Alert(state.nextPriceAlertId++, base, counter, call.price(), call.body.get("higher")?.asBoolean ?: true,
                call.body.get("enabled")?.asBoolean ?: true, call.body.get("persistent")?.asBoolean ?: false)
            user.priceAlerts += alert
            ok(alert.json())
        }
        route("DELETE", "price_alerts/delete_all") { call ->
            val base = call.query("base_currency")
            val counter = call.query("counter_currency")
            call.user().priceAlerts.removeAll { it.base == base && it.counter == counter }
            ok(mapOf("message" to "Your price alerts have been deleted."))
        }
        route("PUT", "price_alerts/{alert_id}") { call ->
            val alert = call.alert()
            alert.price = call.price()
            call.body.get("higher")?.let { alert.higher = it.asBoolean }
            call.body.get("enabled")?.let { alert.enabled = it.asBoolean }
            ok(alert.json())
        }
        route("DELETE", "price_alerts/{alert_id}") { call ->
            val alert = call.alert()
            call.user().priceAlerts -= alert
            ok(mapOf("message" to "Your price alert has been deleted."))
        }
    }
}
