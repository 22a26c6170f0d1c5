/*
 * Repeats the EarnDisplayStatus states and adds OTHER as a catch-all product state.
 */
package com.valvirio.android.data.remote.response.earn

enum class EarnProductType {
    SOLD_OUT,
    EARN_NOW,
    CUTOFF_TIME,
    OUT_OF_QUOTA,
    COMING_SOON,
    ZERO_OR_MISSING_INTEREST,
    OTHER
}
