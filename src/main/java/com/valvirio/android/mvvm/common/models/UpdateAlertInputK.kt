/*
 * Request body for updating a price alert, written with Gson under the listed JSON keys; alertID
 * travels with the object but is kept out of the JSON.
 */
package com.valvirio.android.mvvm.common.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlin.jvm.Transient

/**
 * Every JSON field is nullable, and Gson's default settings leave null fields out of the output.
 * alertID defaults to -1 and is a transient JVM field, which Gson skips by default.
 */
data class UpdateAlertInputK(
        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("higher")
        var higher: Boolean? = null,

        @SerializedName("price")
        var price: BigDecimal? = null,

        @SerializedName("enabled")
        var enabled: Boolean? = null,

        @SerializedName("persistent")
        var persistent: Boolean? = null,

        @Transient
        var alertID: Int = -1
)
