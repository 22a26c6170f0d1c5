package com.valvirio.android

import com.google.gson.JsonObject
import java.math.BigDecimal

/**
 * Null-safe reads of Gson JSON objects for the deserializers: a missing object, key or JSON null
 * gives null (or 0 / false for numbers and flags).
 */
object JsonUtils {

    private fun value(obj: JsonObject?, key: String) = obj?.get(key)?.takeUnless { it.isJsonNull }

    @JvmStatic
    fun getString(obj: JsonObject?, key: String): String? =
        value(obj, key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /** As [getString], but a missing value gives "". */
    @JvmStatic
    fun getJsonValue(obj: JsonObject?, key: String): String = getString(obj, key) ?: ""

    @JvmStatic
    fun getInt(obj: JsonObject?, key: String): Int = value(obj, key)?.asString?.toIntOrNull() ?: 0

    @JvmStatic
    fun getBoolean(obj: JsonObject?, key: String): Boolean = value(obj, key)?.asBoolean ?: false

    /** [text] as the screens show it ("" for none). */
    @JvmStatic
    fun toDisplayText(text: CharSequence?): String = text?.toString().orEmpty()

    @JvmStatic
    fun getBigDecimal(obj: JsonObject?, key: String): BigDecimal? = value(obj, key)?.asString?.toBigDecimalOrNull()
}
