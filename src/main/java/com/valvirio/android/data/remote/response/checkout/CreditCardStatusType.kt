/*
 * Card availability states that Gson maps from lowercase JSON strings; Gson yields null for a
 * string outside these four.
 */
package com.valvirio.android.data.remote.response.checkout

import com.google.gson.annotations.SerializedName

enum class CreditCardStatusType {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("blocked")
    BLOCKED,

    @SerializedName("expired")
    EXPIRED,

    @SerializedName("error")
    ERROR
}
