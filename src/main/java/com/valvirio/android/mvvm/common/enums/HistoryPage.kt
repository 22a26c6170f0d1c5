/*
 * The two history tabs, each with its title string resource.
 */
package com.valvirio.android.mvvm.common.enums

import com.valvirio.R

enum class HistoryPage(val titleRes: Int) {
    TRADING(R.string.history_text_trade_history),
    WALLET(R.string.history_text_wallet_history)
}
