/*
 * Fixed or flexible earn terms parsed by Gson, with symbol holding the same lowercase string.
 */
package com.valvirio.android.data.remote.response.earn

import com.google.gson.annotations.SerializedName

enum class EarnType(val symbol: String) {
    @SerializedName("fixed")
    FIXED("fixed"),
    @SerializedName("flexible")
    FLEXIBLE("flexible")
}
