/*
 * Plain holder for one wallet crypto row, with balances and buy and sell prices kept as strings.
 */
package com.valvirio.android.mvvm.common.models

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class RoomWalletCrypto(
    var cryptoTicker: String = "",
    var fiatTicker: String = "",
    var cryptoBalance: String = "",
    var fiatBalance: String = "",
    var buy: String = "",
    var sell: String = "",
    var iconUrl: String? = "",
    var isSupportPrice: Boolean = false
)
