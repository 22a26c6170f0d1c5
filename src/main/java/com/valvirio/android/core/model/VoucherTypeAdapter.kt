/*
 * Gson deserializer for the sealed Voucher type. It reads the JSON "type" string and matches it
 * against the names from PromoCodeResponse.voucherTypeNames to choose ReduceFee or Promotion. It
 * then hands the same JSON to the context for that concrete class.
 */
package com.valvirio.android.core.model

import com.valvirio.android.PromoCodeResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.math.BigDecimal

class VoucherTypeAdapter : JsonDeserializer<Voucher> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Voucher {
        // A null element or a missing "type" leaves type null, which matches neither name and
        // reaches the throw below.
        val jsonObject = json?.asJsonObject
        val type = jsonObject?.get("type")?.asString
        val voucherType: Type? = when (type) {
            PromoCodeResponse.voucherTypeNames.reduceFeeName() -> Voucher.ReduceFee::class.java
            PromoCodeResponse.voucherTypeNames.promotionName() -> Voucher.Promotion::class.java
            else -> throw JsonParseException("Unknown Voucher type")
        }
        // Falls back to an empty voucher of the same type when Gson yields nothing
        @Suppress("USELESS_CAST")
        return context?.deserialize(json, voucherType) as Voucher?
            ?: when (voucherType) {
                // A null context also lands here, because the safe call yields null. The
                // placeholders use empty strings, zero counts, false and BigDecimal.ZERO.
                Voucher.Promotion::class.java -> Voucher.Promotion("", "", "", 0, false, "", "", "", BigDecimal.ZERO)
                Voucher.ReduceFee::class.java -> Voucher.ReduceFee("", "", "", 0, false, "", "", "", BigDecimal.ZERO, BigDecimal.ZERO)
                else -> throw JsonParseException("Unknown Voucher type")
            }
    }
}
