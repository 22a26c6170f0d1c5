/*
 * Address verification state; Gson recognizes only the rejected string here.
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class KYCAddressVerificationStatus {
    @SerializedName("address_verification_rejected")
    REJECTED
}
