/*
 * Carries withdrawal confirmation details, read and written by Gson under the listed JSON keys and
 * Java-serializable so it can be put in Bundles or Intent extras.
 */
package com.valvirio.android.data.flutter_model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so the no-argument form is valid and absent JSON
 * keys stay null; amounts, fees and percentage are kept as strings.
 */
data class ConfirmationWithdrawalRequest(

        @SerializedName("currency") val currency: String? = null,
        @SerializedName("percentage") val percentage: String? = null,
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("transactionFee") val transactionFee: String? = null,
        @SerializedName("receivedAmount") val receivedAmount: String? = null,
        @SerializedName("requestId") val requestId: String? = null,
        @SerializedName("accountNumber") val accountNumber: String? = null,
        @SerializedName("bankName") val bankName: String? = null,
        @SerializedName("bankId") val bankId: Int? = null,

        ) : Serializable
