/*
 * Turns a crash JSON object into a POST request to the /crashes endpoint, sending that same object
 * as the body. create first resolves an app token, taken from the JSON's application_token or else
 * from the early token in settings, and returns null if neither exists. It then rewrites the
 * feature flags in that object, in place, according to the configured mode.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.logError
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.featuresflags.HelperMethods
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.mappers.featuresFlagsAsJson
import com.instabug.library.networkv2.request.AppTokenProvider
import com.instabug.library.networkv2.request.Request
import com.instabug.library.settings.SettingsManager
import org.json.JSONArray
import org.json.JSONObject

internal class EarlyCrashRequestFactory(private val settingsManager: SettingsManager) :
    ParameterizedFactory<Request?, JSONObject> {

    override fun create(type: JSONObject): Request? {
        // Returning null here happens before feature-flag conversion, so the input JSON stays
        // unchanged when no token is found.
        val appTokenProvider = resolveAppToken(type) ?: return null
        // This mutates the caller's JSON before it becomes the body, so the caller sees the
        // rewritten object afterwards.
        convertFeatureFlags(type)

        return Request.Builder()
            .endpoint("/crashes")
            .method("POST")
            .tokenProvider(appTokenProvider)
            .setRequestBodyJsonObject(type)
            .build()
    }

    private fun resolveAppToken(json: JSONObject): AppTokenProvider? {
        // A missing or non-string application_token makes readString yield null, so the value from
        // settings is used instead.
        val appToken = readString(json, "application_token") ?: settingsManager.earlyAppToken

        if (appToken == null) {
            logError("Early crash request factory cannot resolve Instabug SDK app token")
            return null
        }

        return createTokenProvider(appToken)
    }

    private fun createTokenProvider(appToken: String): AppTokenProvider {
        return ConstantAppTokenProvider(appToken)
    }

    /**
     * Removes or restructures the feature flags according to the configured mode.
     */
    private fun convertFeatureFlags(json: JSONObject) {
        // Any exception is swallowed, so mode 1 without an ff array leaves the JSON as it was, and
        // a failure in mode 2 can leave it partly rewritten.
        try {
            // Modes other than 0, 1 and 2 leave the JSON untouched.
            when (FeaturesFlagServiceLocator.featuresFlagsConfigsProvider.mode) {
                0 -> {
                    // Remove feature flags from the request
                    json.remove("ff")
                }
                1 -> {
                    // Transform to JSON format
                    val featuresFlags = json.getJSONArray("ff").featuresFlagsAsJson()
                    json.put("ff", featuresFlags)
                }
                2 -> {
                    // Append to experiments
                    val featuresFlags = readJsonArray(json, "ff")
                    // Existing experiments are kept and flags are appended after them, so 2
                    // experiments and 3 flags give 5 entries.
                    val experiments = readJsonArray(json, "experiments")
                    for (i in 0 until featuresFlags.length()) {
                        val ff = featuresFlags.getJSONObject(i)
                        experiments.put(HelperMethods.formatFeaturesFlagList(ff))
                    }
                    // This is needed when experiments was absent, since readJsonArray then
                    // returned a new array that is not yet in the JSON.
                    json.put("experiments", experiments)
                    json.remove("ff")
                }
            }
        } catch (_: Throwable) {
            // ignore
        }
    }

    private fun readString(json: JSONObject, key: String): String? {
        return try {
            json.getString(key)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Falls back to an empty array, so mode 2 still runs when ff or experiments is absent.
     */
    private fun readJsonArray(json: JSONObject, key: String): JSONArray {
        return try {
            json.getJSONArray(key)
        } catch (_: Throwable) {
            JSONArray()
        }
    }

    companion object
}
