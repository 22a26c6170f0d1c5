/*
 * Collects string keys and action labels as compile-time constants inside one annotation type.
 */
package com.valvirio.android.data.flutter_model.detail

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention keeps the annotation out of compiled classes, while each const value is still
 * inlined where it is used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NewCoinDetailKey {
    companion object {
        const val FLUTTER_INIT = "flutterInit"
        const val COIN_SYMBOL = "coinSymbol"
        const val PRICE_ALERT_TYPE = "priceAlertType"
        const val ACTION_TYPE = "action"
        const val BACK_TYPE = "backType"
        /**
         * From here on the values are display-style labels with spaces and capitals, unlike the
         * camel-case keys above.
         */
        const val CLOSE_DIALOG = "Close Dialog"
        const val SELL_TYPE = "Sell"
        const val BUY_TYPE = "Buy"
        const val SWAP_TYPE = "Swap"
        const val SWAP_FIAT_TYPE = "Swap Fiat"
        const val SEND_TYPE = "Send"
        const val DCA_TYPE = "Set Recurring Buy"
        const val RECEIVE_TYPE = "Receive"
    }
}
