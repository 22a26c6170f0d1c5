/*
 * Opens the dialogTradingAction destination through AppNavigator for a coin and fiat pair, passing
 * them as bundle arguments under the keys crypto_currency and fiat_currency.
 */
package com.valvirio.android.trading.ui.detail

import androidx.core.os.bundleOf
import com.valvirio.R as AppR
import com.valvirio.android.AppNavigator
import kotlin.jvm.functions.Function2

class TradingActionNavigator(private val fragment: NewCoinDetailFragment) :
    Function2<String, String, Unit> {

    override fun invoke(coin: String, fiat: String) {
        AppNavigator.navigate(
            fragment = fragment,
            destinationId = AppR.id.dialogTradingAction,
            args = bundleOf(
                "crypto_currency" to coin,
                "fiat_currency" to fiat,
            ),
        )
    }
}
