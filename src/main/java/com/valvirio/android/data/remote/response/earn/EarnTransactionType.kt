/*
 * Earn transaction kinds; symbol repeats each JSON name so code can use the raw string, e.g.
 * REDEMPTION.symbol is "redemption".
 */
package com.valvirio.android.data.remote.response.earn

import com.google.gson.annotations.SerializedName

enum class EarnTransactionType(val symbol: String) {
    @SerializedName("subscription")
    SUBSCRIPTION("subscription"),
    @SerializedName("interest")
    INTEREST("interest"),
    @SerializedName("redemption")
    REDEMPTION("redemption")
}
