/*
 * Stand-in for the exchange backend: what the home screen loads besides the wallet — the card
 * schemes it takes, the daily check-in of the points system (each day's check-in brings
 * POINTS_PER_DAY points), its consecutive-day awards, the devices' push tokens and the user's Braze token.
 */
package com.valvirio.stub

import java.time.LocalDate

object HomeEndpoints : EndpointFamily {
    private const val POINTS_PER_DAY = 10
    private val BRAZE_KEY = "stand-in braze signing key".toByteArray()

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
        // Braze's SDK authentication: a JWT (HS256) naming the user, signed with the stand-in's own key.
        route("GET", "braze/jwt_token") { call ->
            val userId = call.user().id.toString()
            val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
            val content = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
                encoder.encodeToString("""{"sub":"$userId","iat":${System.currentTimeMillis() / 1000}}""".toByteArray())
            val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(BRAZE_KEY, "HmacSHA256")) }
            ok(mapOf("externalUserId" to userId, "token" to content + "." + encoder.encodeToString(mac.doFinal(content.toByteArray()))))
        }
        route("POST", "ps/daily_logins/today") { call ->
            val user = call.user()
            val today = LocalDate.now().toString()
            val hadCheckedIn = today in user.checkIns
            val first = user.checkIns.isEmpty()
            if (!hadCheckedIn) user.checkIns += today
            ok(mapOf("has_checked_in" to hadCheckedIn, "is_first_check_in" to first, "enabled" to true, "reward" to mapOf("amount" to POINTS_PER_DAY)))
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
