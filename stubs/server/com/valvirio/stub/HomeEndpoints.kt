/*
 * Stand-in for the exchange backend: what the home screen loads besides the wallet — the card
 * schemes it takes, the daily check-in of the points system (each day's check-in brings
 * POINTS_PER_DAY points), its consecutive-day awards, and the devices' push tokens.
 */
package com.valvirio.stub

import java.time.LocalDate

object HomeEndpoints : EndpointFamily {
    private const val POINTS_PER_DAY = 10

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "credit_cards/info") { call ->
            call.user()
            ok(mapOf("supported_schemes" to listOf("visa", "mastercard"), "cards" to listOf(mapOf("name" to "VISA"), mapOf("name" to "MASTERCARD"))))
        }
        route("POST", "mobile/firebase/register_token") { call ->
            val token = call.field("firebase_token") ?: throw ExchangeServer.ApiError(422, "The token is missing.", "invalid_params")
            call.user().pushTokens += token
            ok(mapOf("message" to "The token is registered."))
        }
        route("POST", "ps/daily_logins/today") { call ->
            val user = call.user()
            val today = LocalDate.now().toString()
            val hadCheckedIn = today in user.checkIns
            val first = user.checkIns.isEmpty()
            if (!hadCheckedIn) user.checkIns += today
            ok(mapOf("has_checked_in" to hadCheckedIn, "is_first_check_in" to first))
        }
        route("GET", "ps/daily_logins/recently_transactions", version = "v3") { call -> ok(transactions(call.user())) }
        route("GET", "ps/daily_logins/recently_transactions", version = "v4") { call ->
            ok(mapOf("transactions" to transactions(call.user()), "groups" to emptyList<Any>()))
        }
        route("GET", "ps/awards/consecutive") { call ->
            call.user()
            ok(listOf(3, 7).map { mapOf("days" to it, "points" to (it * POINTS_PER_DAY * 2).toString()) })
        }
    }

    /** The check-ins of the last week, newest last. */
    private fun transactions(user: ExchangeState.Account): List<Map<String, Any>> {
        val since = LocalDate.now().minusDays(6).toString()
        return user.checkIns.filter { it >= since }.map {
            mapOf("title" to "Daily check-in", "amount" to POINTS_PER_DAY.toString(), "date" to it, "is_positive" to true)
        }
    }
}
