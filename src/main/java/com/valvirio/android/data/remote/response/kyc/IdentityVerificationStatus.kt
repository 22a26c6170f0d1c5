/*
 * Identity document states from JSON; "id_rejected" maps to the plain constant REJECTED.
 */
package com.valvirio.android.data.remote.response.kyc

import com.google.gson.annotations.SerializedName

enum class IdentityVerificationStatus {
    @SerializedName("id_not_submitted")
    ID_NOT_SUBMITTED,

    @SerializedName("id_submitted")
    ID_SUBMITTED,

    @SerializedName("id_rejected")
    REJECTED,
}
