/*
 * Names the KYC flow types along with their string values.
 */
package com.valvirio.android.account.ui.kyc.base

enum class KYCType(val type: String) {
    GENERAL("general"),
    INCOME("income")
}
