/*
 * Verification states, each paired with its lowercase status string.
 */
package com.valvirio.android.mvvm.common.enums

enum class SatoshiVerifyStatus(val status: String) {
    PENDING("pending"),
    COMPLETED("completed"),
    NEW_REQUEST("new_request"),
    EXPIRED("expired");
}
