/*
 * KYC flow steps and end states that Gson reads from lowercase JSON names, declared in the order
 * phone, identity, questionnaire, address, income, then processing and outcomes.
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class KYCStep {
    @SerializedName("phone_number")
    PHONE_NUMBER,

    @SerializedName("identity")
    IDENTITY,

    @SerializedName("questionnaire")
    QUESTIONNAIRE,

    @SerializedName("address")
    ADDRESS,

    @SerializedName("income")
    INCOME,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("finished")
    FINISHED,

    @SerializedName("rejected")
    REJECTED,

    @SerializedName("submitted")
    SUBMITTED;

    /**
     * The empty companion object lets other code attach extension functions to KYCStep.Companion.
     */
    companion object
}
