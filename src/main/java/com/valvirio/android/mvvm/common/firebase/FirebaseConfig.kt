/*
 * Pulls boolean feature flags from Firebase Remote Config into FeatureFlags, keeping one Remote
 * Config instance for staging and one for production. Both instances are built and configured when
 * a FirebaseConfig is constructed. Every read goes through getRemoteConfig, which picks an
 * instance by the current environment. fetch fetches and activates values, then either stores them
 * as JSON in AppPreferences and applies them, or, when the active set is empty, loads the stored
 * JSON as defaults and applies those.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.AppPreferences
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.FeatureFlags
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.EnvironmentType
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FirebaseConfig {

    /**
     * Serves as both fetch's cache expiration and each instance's minimum fetch interval, so
     * values fetched less than this long ago come from the cache instead of the server.
     */
    private val fetchTimeMillis = 43200L // 12 hours, in seconds

    /**
     * Created eagerly at construction, like the production instance. setConfigSettingsAsync is not
     * awaited, so the settings task may still be running when fetch is first called.
     */
    private val stagingRemoteConfig = getRemoteConfigInstance(EnvironmentType.STAGING)
        .apply {
            setConfigSettingsAsync(remoteConfigSettings(EnvironmentType.STAGING))
        }

    private val productionRemoteConfig = getRemoteConfigInstance(EnvironmentType.PRODUCTION)
        .apply {
            setConfigSettingsAsync(remoteConfigSettings(EnvironmentType.PRODUCTION))
        }

    private fun asBoolean(it: FirebaseRemoteConfigValue): Boolean = try {
        Gson().fromJson(it.asString(), object : TypeToken<Boolean>() {}.type)
    } catch (e: Exception) {
        false
    }

    /**
     * Returns the already initialized FirebaseApp for the environment, or null when no registered
     * app has the expected name.
     */
    private fun findCurrentFirebaseApp(environment: EnvironmentType) =
        FirebaseApp.getApps(AppApplication.sAppContext).firstOrNull {
            // The environment whose applicationId is "com.valvirio" uses the default FirebaseApp.
            // Every other environment's app is named by its applicationId.
            val name = if ("com.valvirio" == environment.applicationId) "[DEFAULT]" else environment.applicationId
            it.name == name
        }

    /**
     * Resolved on every call rather than cached, so each read follows whatever EnvironmentConfig
     * reports at that moment.
     */
    private fun getRemoteConfig() = when (EnvironmentConfig.currentEnvironment()) {
        EnvironmentType.STAGING -> stagingRemoteConfig
        EnvironmentType.PRODUCTION -> productionRemoteConfig
    }

    /**
     * Reuses the environment's registered FirebaseApp, or else initializes the one
     * EnvironmentConfig.appFor supplies, and returns the Remote Config bound to that app.
     */
    private fun getRemoteConfigInstance(environment: EnvironmentType) =
        Firebase.remoteConfig(findCurrentFirebaseApp(environment) ?: EnvironmentConfig.appFor(environment).initialize(AppApplication.sAppContext))

    /**
     * Writes each listed key from the active config into FeatureFlags, and a key whose lookup
     * throws is written as false. It is called only after activation or after stored defaults are
     * applied.
     */
    private fun updateFlags() {
        FeatureFlags.apply {
            setFlag("flutter_select_coin", getRemoteConfig().getValueNullSafety("flutter_select_coin").asBoolOrFalse())
            setFlag("super_wallet_sellprice_enabled", getRemoteConfig().getValueNullSafety("super_wallet_sellprice_enabled").asBoolOrFalse())
            setFlag("flutter_portfolio", getRemoteConfig().getValueNullSafety("flutter_portfolio").asBoolOrFalse())
            setFlag("flutter_default_currency", getRemoteConfig().getValueNullSafety("flutter_default_currency").asBoolOrFalse())
            setFlag("ixrerex", getRemoteConfig().getValueNullSafety("ixrerex").asBoolOrFalse())
            setFlag("flutter_new_kyc_myinfo", getRemoteConfig().getValueNullSafety("flutter_new_kyc_myinfo").asBoolOrFalse())
            setFlag("flutter_portfolio", getRemoteConfig().getValueNullSafety("flutter_portfolio").asBoolOrFalse())
            setFlag("flutter_new_order_screen", getRemoteConfig().getValueNullSafety("flutter_new_order_screen").asBoolOrFalse())
            setFlag("flutter_superwallet", getRemoteConfig().getValueNullSafety("flutter_superwallet").asBoolOrFalse())
            setFlag("flutter_new_setting", getRemoteConfig().getValueNullSafety("flutter_new_setting").asBoolOrFalse())
            setFlag("flutter_select_bank_account", getRemoteConfig().getValueNullSafety("flutter_select_bank_account").asBoolOrFalse())
            setFlag("wallet_history_flow", getRemoteConfig().getValueNullSafety("wallet_history_flow").asBoolOrFalse())
            setFlag("flutter_coin_detail", getRemoteConfig().getValueNullSafety("flutter_coin_detail").asBoolOrFalse())
        }
    }

    /**
     * A null value, such as getValueNullSafety returns on failure, maps to false.
     */
    private fun FirebaseRemoteConfigValue?.asBoolOrFalse(): Boolean {
        return this?.asBoolean() ?: false
    }

    /**
     * Catches any exception from the lookup, so one bad key yields null instead of aborting the
     * whole flag update.
     */
    private fun FirebaseRemoteConfig.getValueNullSafety(key: String): FirebaseRemoteConfigValue? = try {
        this[key]
    } catch (e: Exception) {
        null
    }

    private fun remoteConfigSettings(environment: EnvironmentType): FirebaseRemoteConfigSettings = remoteConfigSettings {
        setMinimumFetchIntervalInSeconds(
            when (environment) {
                EnvironmentType.STAGING -> fetchTimeMillis
                EnvironmentType.PRODUCTION -> fetchTimeMillis
            }
        )
    }

    /**
     * Each step runs in the previous task's completion listener whether that task succeeded or
     * not. So activate is still attempted after a failed fetch, and the branches below still run
     * after a failed activate.
     */
    fun fetch() {
        getRemoteConfig().fetch(fetchTimeMillis)
            .addOnCompleteListener {
                getRemoteConfig().activate()
                    .addOnCompleteListener {
                        val all = getRemoteConfig().all
                        // Stores every value that converts to a boolean as a JSON map, for example
                        // {"ixrerex":true}. A value whose conversion throws is left out.
                        if (all.isNotEmpty()) {
                            HashMap<String, Boolean>().apply {
                                getRemoteConfig().all.forEach { (key, value) ->
                                    runCatching { this[key] = value.asBoolOrFalse() }
                                }
                                AppPreferences.put("KEY_REMOTE_CONFIG", Json.encodeToString(this))
                            }
                            updateFlags()
                        } else {
                            // Fall back to the last stored remote config as defaults
                            val it = AppPreferences.preferences.getString("KEY_REMOTE_CONFIG", null)
                            if (it.isNotNullOrEmpty()) {
                                // The decoded map becomes the defaults. updateFlags waits for
                                // setDefaultsAsync to complete, so the flags read those defaults.
                                Json.decodeFromString<Map<String, Boolean>>(it!!).apply {
                                    getRemoteConfig().setDefaultsAsync(this).addOnCompleteListener { updateFlags() }
                                }
                            }
                        }
                    }
            }
    }
}
