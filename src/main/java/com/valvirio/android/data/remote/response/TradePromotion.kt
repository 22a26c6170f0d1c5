/*
 * Pairs buy and sell promotions with a signed direction of 1 or -1.
 */
package com.valvirio.android.data.remote.response

enum class TradePromotion(val direction: Int) {
    SERVER_BUY(1),
    SERVER_SELL(-1)
}
