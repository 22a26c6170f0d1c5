/*
 * Turns a feature-flag JSON payload into a FeatureFlagResponse, whether the payload is a bare
 * object or one wrapped in a "data" member. deserialize reads the top-level keys. It sends each of
 * the seven keys named in FeatureFlagResponse.keys to its own property and treats every other key
 * as a group of four sub-flags stored through putSettings. parseFlag builds one FlagState per flag
 * object. readFlag reads each boolean and falls back to true when a value is absent or unreadable.
 * parseFlag also writes each note into the shared response, so later flags overwrite earlier
 * notes.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.FlagState
import com.valvirio.android.FlagSettings
import com.valvirio.android.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FlagResponseDeserializer : JsonDeserializer<FeatureFlagResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeatureFlagResponse {
        val featureFlagResponse = FeatureFlagResponse()

        // asJsonObject throws if the root is not an object. A "data" member that is an object
        // replaces the root, so wrapped and unwrapped payloads take the same path; without one,
        // the root is used as is.
        var flagDataJson = json?.asJsonObject
        flagDataJson?.getAsJsonObject("data")?.let { data ->
            flagDataJson = data
        }

        // The map is used only for its keys; each value is read again from flagDataJson below.
        // Every top-level value must be an object for this conversion to succeed, and HashMap
        // gives no fixed iteration order.
        val flagResponse: HashMap<String, JsonObject> =
                Gson().fromJson(flagDataJson, FlagMapTypeToken().type)

        flagResponse.entries.forEach { entry ->
            when (entry.key) {
                FeatureFlagResponse.keys.first -> {
                    val flagsJson = flagDataJson?.getAsJsonObject(
                        FeatureFlagResponse.keys.first
                    )
                    val flags = parseFlag(featureFlagResponse, flagsJson)
                    featureFlagResponse.first = flags

                }
                FeatureFlagResponse.keys.second -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.second)
                    )
                    featureFlagResponse.second = flags
                }
                FeatureFlagResponse.keys.third -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.third)
                    )
                    featureFlagResponse.third = flags
                }
                FeatureFlagResponse.keys.fourth -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.fourth)
                    )
                    featureFlagResponse.fourth = flags
                }
                FeatureFlagResponse.keys.fifth -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.fifth)
                    )
                    featureFlagResponse.fifth = flags
                }
                FeatureFlagResponse.keys.sixth -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.sixth)
                    )
                    featureFlagResponse.sixth = flags
                }
                FeatureFlagResponse.keys.seventh -> {
                    val flags = parseFlag(
                        featureFlagResponse,
                        flagDataJson?.getAsJsonObject(FeatureFlagResponse.keys.seventh)
                    )
                    featureFlagResponse.seventh = flags
                }
                else -> {
                    // Any other key holds a group of four flags
                    val data = flagDataJson?.getAsJsonObject(entry.key)
                    // A sub-object missing from the group arrives as null, and readFlag then
                    // yields true for both of its switches.
                    val fieldOne = parseFlag(
                        featureFlagResponse,
                        data?.getAsJsonObject(FeatureFlagResponse.keys.fieldOne)
                    )
                    val fieldTwo = parseFlag(
                        featureFlagResponse,
                        data?.getAsJsonObject(FeatureFlagResponse.keys.fieldTwo)
                    )
                    val fieldThree = parseFlag(
                        featureFlagResponse,
                        data?.getAsJsonObject(FeatureFlagResponse.keys.fieldThree)
                    )
                    val fieldFour = parseFlag(
                        featureFlagResponse,
                        data?.getAsJsonObject(FeatureFlagResponse.keys.fieldFour)
                    )
                    featureFlagResponse.putSettings(
                        entry.key, FlagSettings(
                            fieldOne, fieldTwo, fieldThree, fieldFour
                        )
                    )
                }
            }
        }

        return featureFlagResponse
    }

    /**
     * Reads "enable_admin" into enableAdmin and "enable" into default through readFlag, so a null
     * data object gives a FlagState with both set to true.
     */
    fun parseFlag(response: FeatureFlagResponse, data: JsonObject?): FlagState {
        val enableAdmin =
            readFlag(data, "enable_admin")
        val enable =
            readFlag(data, "enable")
        val note = JsonUtils.getString(data, "note")
        // Each call overwrites the response-level note. After deserialize it holds the note of
        // whichever flag was parsed last in the map's iteration order.
        response.note = note
        return FlagState(
            enableAdmin = enableAdmin,
            default = enable,
            note = note
        )
    }

    /**
     * A null object, a missing key and a JSON null all give true; only a readable value can give
     * false.
     */
    fun readFlag(obj: JsonObject?, key: String): Boolean {
        if (obj == null) {
            return true //default value if group or data is not present in json response
        } else {
            val jsonFlag = obj[key]
            return if (jsonFlag == null || jsonFlag is JsonNull) {
                true
            } else {
                // For a primitive, asBoolean returns a JSON boolean directly and otherwise
                // compares the text with "true", ignoring case. So "True" gives true, while "1" or
                // "no" give false. A nested object throws UnsupportedOperationException, which is
                // caught and treated as true.
                try {
                    obj[key].asBoolean
                } catch (e: UnsupportedOperationException) {
                    true
                }
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic map type at runtime, so Gson decodes each value as a
     * JsonObject.
     */
    class FlagMapTypeToken : TypeToken<HashMap<String, JsonObject>>()
}
