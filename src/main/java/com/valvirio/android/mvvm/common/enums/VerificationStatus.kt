package com.valvirio.android.mvvm.common.enums

/** Whether the exchange verified a bank account of the user ([status] as the exchange gives it). */
enum class VerificationStatus(val status: String) {
    PENDING("pending"),
    VERIFIED("verified"),
}
