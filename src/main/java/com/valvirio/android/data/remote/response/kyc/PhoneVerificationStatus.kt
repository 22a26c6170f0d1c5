/*
 * Phone verification state; Gson maps "phone_number_verified" to VERIFIED and
 * "phone_number_not_verified" to NOT_VERIFIED.
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class PhoneVerificationStatus{
    @SerializedName("phone_number_verified")
    VERIFIED,

    @SerializedName("phone_number_not_verified")
    NOT_VERIFIED
}
