/*
 * Pairs each of three trade order kinds with its string value.
 */
package com.valvirio.android.data.trade

enum class TradeOrderType(val type: String) {
    ORDER_BUY("OrderBuy"),
    ORDER_SELL("OrderSell"),
    ORDER_SWAP("OrderSwap")
}
