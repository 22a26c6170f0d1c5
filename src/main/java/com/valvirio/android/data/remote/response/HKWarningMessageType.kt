/*
 * Maps the critical and warning JSON strings to enum constants through Gson.
 */
package com.valvirio.android.data.remote.response

import com.google.gson.annotations.SerializedName

enum class HKWarningMessageType {
    @SerializedName("critical")
    CRITICAL,

    @SerializedName("warning")
    WARNING
}
