/*
 * Strips JSON null members from an object tree before handing it to a Gson instance, so the result
 * is built as if those keys were absent. deserialize prunes the tree in place and then delegates
 * to the supplied gson with the requested type.
 */
package com.valvirio.android.data.remote

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type

class NullSafetyDeserializer<T>(
    val gson: Gson
) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        // Throws if json is null or is not an object.
        val tree = json as JsonObject
        removeNullValues(tree)
        return gson.fromJson(tree, typeOfT)
    }


    // Removes null members, recursing into nested objects.
    fun removeNullValues(json: JsonObject) {
        val entries = json.entrySet().iterator()
        while (entries.hasNext()) {
            // Entries are removed through the iterator so the set can shrink during the loop.
            // Arrays are not entered, so nulls inside them remain.
            val jsonObj = json.get(entries.next().key)
            when (jsonObj) {
                is JsonObject -> removeNullValues(jsonObj)
                is JsonNull -> entries.remove()
            }
        }
    }
}
