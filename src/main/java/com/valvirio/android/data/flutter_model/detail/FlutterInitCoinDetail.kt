/*
 * Holds the coin, fiat, icon URL, name and default-currency flag as one value.
 */
package com.valvirio.android.data.flutter_model.detail

data class FlutterInitCoinDetail(
    val coin: String,
    val fiat: String,
    val coinIconUrl: String,
    val coinName: String,
    val defaultCurrencyEnabled: Boolean
)
