/*
 * Filter dimensions for earn and redemption history lists, including the all-item choices.
 */
package com.valvirio.android.data.remote.response.earn

enum class FilterType {
    ALL,ALL_OF_EARN,ALL_OF_REDEMPTION,
    ASSET,TIME,
    TRANSACTION_TYPE,STATUS,
    REDEMPTION_TYPE
}
