/*
 * Holds the fields of a price alert for Gson, with each nullable property mapped to the snake_case
 * JSON key in its @SerializedName.
 */
package com.valvirio.android.mvvm.common.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The price is a BigDecimal, so Gson writes it as an exact decimal rather than a rounded double.
 */
data class PriceAlertInputK(
    @SerializedName("base_currency")
    var baseCurrency: String? = null,

    @SerializedName("counter_currency")
    val counterCurrency: String? = null,

    @SerializedName("higher")
    var higher: Boolean? = null,

    @SerializedName("price")
    var price: BigDecimal? = null,

    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @SerializedName("persistent")
    var persistent: Boolean? = null
)
