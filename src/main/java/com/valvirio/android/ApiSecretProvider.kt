package com.valvirio.android

import android.content.Context

/**
 * The session the sign-in leaves: the API key the exchange hands out (sent as X-CHK-APIKEY) and
 * its secret, kept in the app's private preferences until sign-out.
 */
object ApiSecretProvider {
    private const val FILE = "api_session"
    private const val KEY = "api_key"
    private const val SECRET = "api_secret"

    private val preferences get() = EnvironmentConfig.context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    val apiKey: String? get() = preferences.getString(KEY, null)

    /** The secret, or the key where the sign-in gave none: empty while nobody is signed in. */
    fun getSecret(): String? = preferences.getString(SECRET, null) ?: apiKey

    fun store(apiKey: String?, secret: String?) {
        preferences.edit().putString(KEY, apiKey).putString(SECRET, secret).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
