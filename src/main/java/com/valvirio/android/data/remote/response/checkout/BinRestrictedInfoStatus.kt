/*
 * Active or inactive state of a BIN restriction, read by Gson from lowercase JSON strings.
 */
package com.valvirio.android.data.remote.response.checkout

import com.google.gson.annotations.SerializedName

enum class BinRestrictedInfoStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("inactive")
    INACTIVE
}
