/*
 * Gson matches these four constants by their exact names, since none has @SerializedName.
 */
package com.valvirio.android.data.remote.response.travel_rule

enum class VASPStatus {
    REFUND,
    VERIFY,
    VERIFY_SUBMITTED,
    NONE,
}
