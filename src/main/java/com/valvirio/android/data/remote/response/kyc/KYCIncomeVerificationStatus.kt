/*
 * Income verification stages read by Gson; each JSON string has an "income_verification_" prefix
 * that the constant names drop, e.g. "income_verification_re_request" becomes RE_REQUEST.
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class KYCIncomeVerificationStatus{
    @SerializedName("income_verification_request")
    REQUEST,

    @SerializedName("income_verification_re_request")
    RE_REQUEST,

    @SerializedName("income_verification_submitted")
    SUBMITTED,

    @SerializedName("income_verification_submitted_require")
    SUBMITTED_REQUIRE,

    @SerializedName("income_verification_rejected")
    REJECTED,

    @SerializedName("income_verification_rejected_require")
    REJECTED_REQUIRE
}
