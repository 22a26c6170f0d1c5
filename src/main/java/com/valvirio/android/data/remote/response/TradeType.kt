/*
 * Pairs the buy, sell and swap trade types with lowercase direction strings.
 */
package com.valvirio.android.data.remote.response

enum class TradeType(val direction: String) {
    BUY("buy"),
    SELL("sell"),
    SWAP("swap")
}
