package com.valvirio.android

import android.content.Context
import android.content.SharedPreferences

/** The app's settings and cached values, kept in its private preferences. */
object AppPreferences {
    /** The key of the user's country code (SG, VN) that the wallet stores. */
    fun countryKey(): String = "widget_counter_currency"

    private const val FILE = "valvirio_preferences"
    private const val SESSION_CREATED_TIME = "SESSION_CREATED_TIME"
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    val preferences: SharedPreferences
        get() = (appContext ?: EnvironmentConfig.context).getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** Keeps [value] under [key]; null removes the key. */
    fun put(key: String, value: Any?) {
        preferences.edit().apply {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type: ${value::class.java}")
            }
        }.apply()
    }

    /** The value kept under [key], or null when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = preferences.all[key] as T?

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun getInt(key: String, default: Int?): Int? =
        if (preferences.contains(key)) preferences.getInt(key, 0) else default

    /** Remembers that the app asked the user for [permission]. */
    fun markRequested(permission: String) = put("PERMISSION_REQUESTED_$permission", true)

    /** The int kept under [key], or [default]. */
    fun readPreference(key: String?, default: Int): Int = key?.let { getInt(it, default) } ?: default

    /** Where the wallet settings the wallet screen stores (`wallet_data`) are read from in Koin. */
    fun preferencesQualifier(): org.koin.core.qualifier.Qualifier = org.koin.core.qualifier.named("preferences")

    /** The fiat the user chose for the wallet. */
    fun getCurrencyPreference(): String? = getString("SELECTED_FIAT", null)

    fun getLocalCurrencyCode(): String? = getCurrencyPreference()

    fun hasBeenRequested(permission: String): Boolean = preferences.getBoolean("PERMISSION_REQUESTED_$permission", false)

    /** Turns the app lock on; the splash screen does so while no PIN is stored. */
    fun setLockEnabled() = put("LOCK_ENABLED", true)

    fun isLockEnabled(): Boolean = preferences.getBoolean("LOCK_ENABLED", false)

    /** Ends the signed-in session kept on the device. */
    fun logOutUser() {
        ApiSecretProvider.clear()
        put(SESSION_CREATED_TIME, null)
    }
}
