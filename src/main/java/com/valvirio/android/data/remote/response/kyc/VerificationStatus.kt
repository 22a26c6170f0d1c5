/*
 * Overall verification outcome parsed by Gson; status repeats each serialized name so the raw
 * string is at hand, e.g. NOT_SUBMITTED.status is "not_submitted".
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class VerificationStatus(val status: String) {
    @SerializedName("rejected")
    REJECTED("rejected"),

    @SerializedName("submitted")
    SUBMITTED("submitted"),

    @SerializedName("approved")
    APPROVED("approved"),

    @SerializedName("not_submitted")
    NOT_SUBMITTED("not_submitted")
}
