package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.FiatWalletState
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.WalletBalances
import java.math.BigDecimal

// The trade view models' members under the accessor names some of them are called by.

fun BaseTradeViewModel.getMFlowBaseCurrencyValue(): String = mFlowBaseCurrencyValue

fun BaseTradeViewModel.getMFlowCounterCurrencyValue(): String = mFlowCounterCurrencyValue

fun BaseTradeViewModel.getMBaseAmountLatest(): BigDecimal = mBaseAmountLatest

fun BaseTradeViewModel.getMTradeOrderError(): SingleEventLiveData<Throwable> = mTradeOrderError

fun BaseTradeViewModel.setApiDepthPriceBaseCalling(isCalling: Boolean) {
    isApiDepthPriceBaseCalling = isCalling
}

fun BaseTradeViewModel.setApiDepthPriceCounterCalling(isCalling: Boolean) {
    isApiDepthPriceCounterCalling = isCalling
}

/** Sets [value] on this live data. */
fun <T> MutableLiveData<T>.emit(value: T) {
    this.value = value
}

/** The user's coin balances by currency. */
val WalletBalances.balances: Map<String, BigDecimal> get() = cryptoBalances.orEmpty()

/** The user's wallet of [fiat], with the cash in it. */
fun WalletBalances.toFiatWalletState(fiat: String): FiatWalletState? = fiatWallets?.firstOrNull { it.currency == fiat }

/** The cash in this fiat wallet. */
val FiatWalletState.totalBalance: BigDecimal get() = balance ?: BigDecimal.ZERO
