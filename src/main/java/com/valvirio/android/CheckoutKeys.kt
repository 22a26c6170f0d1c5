package com.valvirio.android

import android.content.Context
import com.valvirio.android.mvvm.EnvironmentType
import java.util.UUID

/**
 * What the device keeps of the app lock, in the app's private preferences: the hash of the user's
 * PIN (the auth session id), the salt of that hash, and whether biometrics unlock the app.
 */
object CheckoutKeys {
    private const val FILE = "checkout_keys"
    private const val AUTH_SESSION_ID = "auth_session_id"
    private const val AUTH_ENABLED = "auth_enabled"
    private const val PIN_SALT = "pin_salt"

    private val preferences get() = EnvironmentConfig.context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getAuthSessionId(): String? = preferences.getString(AUTH_SESSION_ID, null)

    fun setAuthSessionId(pinHash: String?) {
        preferences.edit().putString(AUTH_SESSION_ID, pinHash).apply()
    }

    /** The stored PIN hash, the same value as [getAuthSessionId]. */
    fun getPinCode(): String? = getAuthSessionId()

    fun isAuthEnabled(): Boolean = preferences.getBoolean(AUTH_ENABLED, false)

    fun setAuthEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(AUTH_ENABLED, enabled).apply()
    }

    /** Whether the app is unlocked with biometrics, the same flag as [isAuthEnabled]. */
    val isFingerprintEnabled: Boolean get() = isAuthEnabled()

    /** The salt of the PIN hashes, made once per install. */
    fun getPinSalt(): String = preferences.getString(PIN_SALT, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(PIN_SALT, it).apply() }

    /** The card processor's (Checkout Frames) public key of the current environment. */
    val publicKey: String
        get() = if (EnvironmentConfig.currentConfig().type == EnvironmentType.PRODUCTION) "CHECKOUT_PUBLIC_KEY" else "CHECKOUT_SANDBOX_PUBLIC_KEY"

    fun defaultKey(): String = publicKey
}
