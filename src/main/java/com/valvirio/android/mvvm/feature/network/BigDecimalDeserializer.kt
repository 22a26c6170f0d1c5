/*
 * Gson deserializer that turns JSON values into BigDecimal and tolerates thousands separators and
 * bad input.
 */
package com.valvirio.android.mvvm.feature.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.math.BigDecimal

class BigDecimalDeserializer : JsonDeserializer<BigDecimal> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BigDecimal {

        return try {
            // Commas are stripped, so "1,234.50" becomes 1234.50; null or unparsable text yields
            // zero.
            json?.asString?.replace(",", "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }
}
