/*
 * Builds a map from transaction type code to display label out of the "filters" array of a JSON
 * object, acting as its own Gson deserializer.
 */
package com.valvirio.android.data.remote.response.history

import com.valvirio.android.JsonUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable
import java.lang.reflect.Type
import java.util.HashMap

/**
 * deserialize fills this instance's types map and returns this same object, so repeated parses
 * through one instance share and overwrite one map.
 */
class TransactionTypes(val types: HashMap<String, String> = HashMap()): JsonDeserializer<TransactionTypes>, Serializable {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TransactionTypes {
        // Null or non-object JSON skips parsing and returns the map as it already stands.
        if (json is JsonObject) {
            val result = (json as JsonElement).asJsonObject

            result.entrySet().forEach { (key, value) ->
                when (key) {
                    "filters" -> {
                        // Clears earlier entries so a new parse does not keep codes missing from
                        // the new list; keys other than "filters" are ignored.
                        types.clear()
                        value.asJsonArray.forEach {
                            val filterObj = it.asJsonObject
                            val code = JsonUtils.getJsonValue(filterObj, "transaction_type")
                            val label = JsonUtils.getJsonValue(filterObj, "label")

                            // A duplicate code keeps the label from its last array entry, e.g. two
                            // "deposit" entries leave the second label.
                            types[code] = label
                        }
                    }
                }
            }
        }

        return this
    }
}
