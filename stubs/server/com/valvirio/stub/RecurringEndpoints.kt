/*
 * Stand-in for the exchange backend: recurring buy plans (`dca/…`). A plan buys a coin for a fixed
 * fiat amount daily (cadence 1), weekly on a weekday (2, day 0 = Sunday), twice monthly on day d
 * and d + 14 (3) or monthly on day d (4), at 15:00 Singapore time. Orders are not taken in the
 * quarter hour before that time (the cut-off, error code 12345). The guides a user has seen are
 * kept on the account and reported by `users/info`.
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object RecurringEndpoints : EndpointFamily {

    class Plan(val id: Int, val base: String, val counter: String, val amount: BigDecimal, val cadence: Int, val day: Int,
               val createdAt: String, var active: Boolean = true)

    /** The least and most fiat one order may take. */
    val limits = mapOf("SGD" to (BigDecimal("20") to BigDecimal("10000")), "USD" to (BigDecimal("15") to BigDecimal("7500")))
    /** Fee of each order, as a share of its amount. */
    var fee = BigDecimal("0.01")
    /** Time the exchange says it is (tests may set it); null: the clock. */
    var now: (() -> ZonedDateTime)? = null
    private var nextId = 1

    private val weekdays = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    private val cadences = listOf("Daily", "Weekly", "Twice monthly", "Monthly")

    private fun time(): ZonedDateTime = now?.invoke() ?: ZonedDateTime.now(ZoneId.of("Asia/Singapore"))

    fun inCutOff(): Boolean = time().withZoneSameInstant(ZoneId.of("Asia/Singapore")).toLocalTime()
        .let { !it.isBefore(LocalTime.of(14, 45)) && it.isBefore(LocalTime.of(15, 0)) }

    private fun ordinal(day: Int) = "$day" + when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }

    /** The days a cadence can take, as the form's date sheet lists them. */
    private fun subOptions(cadence: Int): List<Map<String, Any>> = when (cadence) {
        2 -> weekdays.mapIndexed { i, name -> mapOf("label" to name, "value" to i) }
        3 -> (1..14).map { mapOf("label" to "${ordinal(it)} & ${ordinal(it + 14)}", "value" to it) }
        4 -> (1..28).map { mapOf("label" to ordinal(it), "value" to it) }
        else -> emptyList()
    }

    private fun dayName(cadence: Int, day: Int) = when (cadence) {
        2 -> weekdays[day]
        3 -> "${ordinal(day)} & ${ordinal(day + 14)}"
        4 -> ordinal(day)
        else -> ""
    }

    private fun Plan.json(state: ExchangeState): Map<String, Any?> {
        val name = state.currencies.first { it.symbol == base }.name
        val label = cadences[cadence - 1] + if (cadence == 1) "" else ", ${dayName(cadence, day)}"
        return mapOf(
            "id" to id.toString(), "title" to "$base/$counter", "subtitle" to name, "icon_url" to state.iconUrl(base),
            "is_active" to active, "amount" to amount.toPlainString(),
            "currency" to mapOf("code" to counter, "name" to name, "crypto" to base),
            "schedule" to mapOf("value" to label, "frequency" to mapOf(
                "type" to cadence, "value" to if (cadence == 1) cadences[0] else if (cadence == 2) cadences[1] else "$day,${day + 14}",
                "day" to mapOf("name" to dayName(cadence, day), "value" to day))),
            "total_pair" to "0 $base", "average_price" to "", "number_of_completed_orders" to "0", "order_count" to "0",
            "fee_amount" to amount.multiply(fee).toPlainString(), "threshold_amount" to "0", "threshold_percent" to "0",
            "created_at" to createdAt,
        )
    }

    private fun cutOffError(server: ExchangeServer) = server.json(422, mapOf(
        "message" to "Recurring buys are paused until the orders of 15:00 (GMT+8) are placed.",
        "error_type" to "cut_off_time", "error_code" to 12345))

    override fun register(server: ExchangeServer) = with(server) {
        fun ExchangeServer.Call.plan(): Plan = user().recurringPlans.firstOrNull { it.id.toString() == params["id"] }
            ?: throw ExchangeServer.ApiError(404, "Recurring plan not found.", "not_found")

        route("GET", "dca/configurations") { call ->
            call.user()
            ok(mapOf(
                "currency_options" to mapOf(
                    "base_currencies" to state.cryptos().filter { it.symbol in state.trade.dcaCoins }.map {
                        mapOf("code" to it.symbol, "name" to it.name, "symbol" to it.symbol, "icon_url" to state.iconUrl(it.symbol),
                            "decimal_places" to it.decimals, "counter_currencies" to limits.keys.toList())
                    },
                    "counter_currencies" to limits.map { (code, range) ->
                        val fiat = state.currencies.first { it.symbol == code }
                        mapOf("code" to code, "name" to fiat.name, "symbol" to code, "icon_url" to state.iconUrl(code),
                            "decimal_places" to fiat.decimals, "min_amount" to range.first, "max_amount" to range.second)
                    },
                ),
                "metadata" to (1..4).map { mapOf("label" to cadences[it - 1], "value" to it, "sub_options" to subOptions(it)) },
                "fee" to fee,
                "cut_off_time" to inCutOff(),
            ))
        }
        route("GET", "dca/recurring_plans") { call ->
            ok(mapOf("plans" to call.user().recurringPlans.map { it.json(state) }, "cut_off_time" to inCutOff()))
        }
        route("POST", "dca/recurring_plans") { call ->
            val user = call.user()
            if (inCutOff()) return@route cutOffError(this)
            val base = call.field("base").orEmpty()
            val counter = call.field("counter").orEmpty()
            val schedule = call.body.getAsJsonObject("recurring_schedule")
            val cadence = schedule?.get("frequency")?.asInt ?: 0
            val day = schedule?.get("sub")?.asInt ?: 0
            if (base !in state.trade.dcaCoins) throw ExchangeServer.ApiError(422, "Recurring buys of $base are not offered.", "invalid_currency")
            val (min, max) = limits[counter] ?: throw ExchangeServer.ApiError(422, "Recurring buys in $counter are not offered.", "invalid_currency")
            val amount = call.field("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (amount < min) throw ExchangeServer.ApiError(422, "The minimum amount is ${min.toPlainString()} $counter", "amount_too_low")
            if (amount > max) throw ExchangeServer.ApiError(422, "The maximum amount is ${max.toPlainString()} $counter", "amount_too_high")
            val valid = when (cadence) { 1 -> true; 2 -> day in 0..6; 3 -> day in 1..14; 4 -> day in 1..28; else -> false }
            if (!valid) throw ExchangeServer.ApiError(422, "Choose when the plan buys.", "invalid_schedule")
            val plan = Plan(nextId++, base, counter, amount, cadence, day, time().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")))
            user.recurringPlans += plan
            ok(plan.json(state))
        }
        route("PUT", "dca/recurring_plans/{id}") { call ->
            val plan = call.plan()
            if (inCutOff()) return@route cutOffError(this)
            plan.active = call.body.get("is_active")?.asBoolean ?: plan.active
            ok(plan.json(state))
        }
        route("DELETE", "dca/recurring_plans/{id}") { call ->
            val plan = call.plan()
            if (inCutOff()) return@route cutOffError(this)
            call.user().recurringPlans -= plan
            ok(mapOf("message" to "Your recurring buy has been removed."))
        }
        route("GET", "dca/faqs") { _ ->
            ok(listOf(
                mapOf("question" to "How often can a recurring buy run?", "answer" to cadences.joinToString(", ") + ", at 15:00 (GMT+8)."),
                mapOf("question" to "How much can each order be?", "answer" to limits.entries.joinToString("; ") { (code, range) ->
                    "${range.first.toPlainString()} to ${range.second.toPlainString()} $code" }),
                mapOf("question" to "Is there a fee?", "answer" to "${fee.movePointRight(2).stripTrailingZeros().toPlainString()}% of each order."),
            ))
        }
        route("POST", "dca/disable_feature_status") { call ->
            call.user().seenGuides += call.field("feature").orEmpty()
            ok(mapOf("message" to "OK"))
        }
    }
}
