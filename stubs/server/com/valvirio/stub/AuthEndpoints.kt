/*
 * Stand-in for the exchange backend: sign-up (with its referral and campaign codes), sign-in (with
 * the 2FA step when the account has an authenticator), sign-out, password reset and change. A sign-in opens a session whose API key the app then sends as
 * X-CHK-APIKEY.
 */
package com.valvirio.stub

import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AuthEndpoints : EndpointFamily {

    override fun register(server: ExchangeServer) = with(server) {
        route("POST", "auth/sign_up") { call ->
            val email = call.field("email")?.trim()?.lowercase().orEmpty()
            val password = call.field("password").orEmpty()
            if (!email.contains('@') || password.length < 8) {
                throw ExchangeServer.ApiError(422, "Enter a valid email and a password of 8 or more characters.", "invalid_params")
            }
            if (email in state.accounts) throw ExchangeServer.ApiError(422, "This email is already registered.", "email_taken")
            call.field("referral_code")?.let { referrer(state, it) }
            call.field("campaign_code")?.let { campaign(state, it) }
            state.signUp(email, password, call.field("country_code") ?: "SG")
            ok(mapOf("email" to email, "message" to "Your account has been created."))
        }
        route("POST", "auth/login") { call ->
            val account = checkPassword(state, call)
            if (account.twoFactorSecret != null) {
                val authTmp = UUID.randomUUID().toString()
                state.pendingTwoFactor[authTmp] = account
                ok(mapOf("two_factor_required" to true, "auth_tmp" to authTmp))
            } else {
                ok(mapOf("token" to state.openSession(account), "two_factor_required" to false))
            }
        }
        route("POST", "auth/login_with_2fa") { call ->
            val account = checkPassword(state, call)
            val authTmp = call.field("auth_tmp")
            // The app sends the email, password and code again; a temporary value, when sent, must be this sign-in's.
            if (account.twoFactorSecret == null || authTmp != null && state.pendingTwoFactor[authTmp] !== account) {
                throw ExchangeServer.ApiError(401, "Your sign-in has expired. Please sign in again.", "auth_expired")
            }
            if (!Totp.accepts(account.twoFactorSecret!!, call.field("two_factor_token").orEmpty())) {
                throw ExchangeServer.ApiError(422, "The 2FA code is not valid.", "invalid_2fa")
            }
            state.pendingTwoFactor.values.removeAll { it === account }
            ok(mapOf("api_key" to state.openSession(account), "api_secret" to UUID.randomUUID().toString()))
        }
        route("POST", "auth/logout") { call ->
            val account = call.user()
            val key = call.request.getHeader("X-CHK-APIKEY")
            if (call.body.get("disconnect_all_session")?.asBoolean == true) {
                state.sessions.values.removeAll { it === account }
            } else {
                state.sessions.remove(key)
            }
            ok(mapOf("message" to "Signed out."))
        }
        route("POST", "auth/forgot_password") { call ->
            val email = call.field("email")?.trim()?.lowercase().orEmpty()
            if (!email.contains('@')) throw ExchangeServer.ApiError(422, "Enter a valid email.", "invalid_params")
            // The reply is the same whether or not the account exists.
            state.accounts[email]?.let { state.passwordResets[UUID.randomUUID().toString()] = it }
            ok(mapOf("message" to "If an account exists for this email, a reset link has been sent."))
        }
        route("PUT", "users/update_password") { call ->
            val account = call.user()
            if (account.password != call.field("current_password")) {
                throw ExchangeServer.ApiError(422, "The current password is not correct.", "invalid_password")
            }
            val password = call.field("new_password").orEmpty()
            if (password.length < 8) throw ExchangeServer.ApiError(422, "Use a password of 8 or more characters.", "invalid_params")
            account.password = password
            ok(mapOf("message" to "Your password has been changed."))
        }
        route("GET", "referral/code_validations/{code}") { call ->
            ok(mapOf("valid" to (state.accounts.values.any { it.referralCode == call.params["code"] })))
        }
        route("GET", "sign_up_campaign/campaign_info/{code}") { call ->
            val code = call.params.getValue("code")
            ok(mapOf("code" to code, "name" to campaign(state, code)))
        }
    }

    private fun referrer(state: ExchangeState, code: String): ExchangeState.Account =
        state.accounts.values.firstOrNull { it.referralCode == code }
            ?: throw ExchangeServer.ApiError(422, "This referral code is not valid.", "invalid_referral_code")

    private fun campaign(state: ExchangeState, code: String): String =
        state.campaigns[code] ?: throw ExchangeServer.ApiError(404, "This campaign does not exist.", "not_found")

    private fun checkPassword(state: ExchangeState, call: ExchangeServer.Call): ExchangeState.Account {
        val account = state.accounts[call.field("email")?.trim()?.lowercase()]
        if (account == null || account.password != call.field("password")) {
            throw ExchangeServer.ApiError(401, "Incorrect email or password.", "invalid_credentials")
        }
        if (account.locked) throw ExchangeServer.ApiError(403, "This account is locked. Contact support to unlock it.", "account_locked")
        return account
    }
}

/** Time-based one-time codes (RFC 6238: 30 s steps, 6 digits, HMAC-SHA1), as authenticator apps make them. */
object Totp {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun code(secret: String, time: Long = System.currentTimeMillis()): String {
        var buffer = 0L
        var bits = 0
        val key = java.io.ByteArrayOutputStream()
        secret.uppercase().filter { it in ALPHABET }.forEach { c ->
            buffer = (buffer shl 5) or ALPHABET.indexOf(c).toLong()
            bits += 5
            if (bits >= 8) {
                key.write((buffer shr (bits - 8)).toInt() and 0xff)
                bits -= 8
            }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(time / 30_000).array())
        val offset = hash.last().toInt() and 0x0f
        val value = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return "%06d".format(value % 1_000_000)
    }

    /** The code of this step or of the one before or after it, for clocks a little apart. */
    fun accepts(secret: String, code: String, time: Long = System.currentTimeMillis()) =
        (-1..1).any { code(secret, time + it * 30_000L) == code }
}
