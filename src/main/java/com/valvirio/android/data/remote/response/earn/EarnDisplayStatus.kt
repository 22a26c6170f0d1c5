/*
 * Display states of an earn product as received in JSON; the serialized names equal the constant
 * names, so Gson reads the upper-case strings unchanged.
 */
package com.valvirio.android.data.remote.response.earn

import com.google.gson.annotations.SerializedName

enum class EarnDisplayStatus {
    @SerializedName("SOLD_OUT")
    SOLD_OUT,
    @SerializedName("EARN_NOW")
    EARN_NOW,
    @SerializedName("COMING_SOON")
    COMING_SOON,
    @SerializedName("CUTOFF_TIME")
    CUTOFF_TIME,
    @SerializedName("OUT_OF_QUOTA")
    OUT_OF_QUOTA,
    @SerializedName("ZERO_OR_MISSING_INTEREST")
    ZERO_OR_MISSING_INTEREST
}
