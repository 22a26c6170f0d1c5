package com.valvirio.android.trading.ui.send

import com.google.gson.Gson
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.DialogHost
import com.valvirio.android.WarningMessage
import com.valvirio.android.mvvm.common.others.DialogActionType

/** The wallet settings of the user's country, as the wallet screen stores them ("wallet_data"); null before it has. */
object CoinInfoProvider {
    fun currentCoinInfo(): CurrencyInfo? =
        AppPreferences.preferences.getString("wallet_data", null)?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Gson().fromJson(it, CurrencyInfo::class.java) }.getOrNull() }
}

/** The wallet's country, as the send screen names its wallet. */
fun CurrencyInfo.formattedValue(): String = code.orEmpty()

/** The wallet's fiat. */
fun CurrencyInfo.unitName(): String = counterCurrency()

/** Whether the user finished identity verification. */
fun CurrencyInfo.isVerified(): Boolean = isVerified

/** A coin's code, as the send screen's picker names it. */
fun CryptoCurrency.code(): String = code.orEmpty()

/**
 * Shows the exchange's [warning] of a send; the user's answer comes back to the screen as the
 * navigation result "hake_wise_message_user_response" (true: go on).
 */
fun BaseBindingFragment<*>.onWarningMessage(warning: WarningMessage?) {
    warning ?: return
    (this as? DialogHost)?.openDefaultDialog(warning.content?.title, warning.content?.message) { action ->
        navController.currentBackStackEntry?.savedStateHandle?.set("hake_wise_message_user_response", action == DialogActionType.OK)
    }
}
