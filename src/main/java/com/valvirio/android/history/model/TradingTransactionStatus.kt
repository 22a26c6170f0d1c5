/*
 * Trading transaction states: UNSPECIFIED, then pending, completed and cancelled.
 */
package com.valvirio.android.history.model

enum class TradingTransactionStatus {
    UNSPECIFIED,
    PENDING,
    COMPLETED,
    CANCELLED,
}
