/*
 * Coin transfer kinds, each bound to its string type value.
 */
package com.valvirio.android.mvvm.common.enums

enum class TransferCoin(val type: String) {
    RECEIVE_COIN("receive_coin"),
    SEND_COIN("send_coin"),
    HIGH_RISK("high_risk");
}
