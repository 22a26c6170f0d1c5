/*
 * Trading transaction kinds: buys, sells, order payments, order payouts and swaps.
 */
package com.valvirio.android.history.model

enum class TradingTransactionType {
    UNSPECIFIED,
    BUY,
    SELL,
    BUY_ORDER_PAYMENT,
    SELL_ORDER_PAYMENT,
    SELL_ORDER_PAYOUT,
    SWAP,
}
