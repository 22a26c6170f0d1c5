/*
 * Four frequency choices; parcels store each one by name, so renaming breaks reads.
 */
package com.valvirio.android.recurring.data

enum class FrequencyType {
    DAILY, WEEKLY, TWICE_MONTHLY, MONTHLY
}
