/*
 * Subscription result that Gson reads from the upper-case strings PENDING or SUCCESS.
 */
package com.valvirio.android.data.remote.response.earn

import com.google.gson.annotations.SerializedName

enum class EarnSubscribeStatus {
    @SerializedName("PENDING")
    PENDING,
    @SerializedName("SUCCESS")
    SUCCESS
}
