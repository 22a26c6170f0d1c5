/*
 * Holds the base and counter currency as LiveData that default to BTC and SGD, and derives display
 * values from them for binding. The getters fall back to the same defaults when a value is null.
 */
package com.valvirio.android.pricealert.ui.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.ObservableData
import com.valvirio.android.mvvm.common.others.combineLatest

class PriceAlertDetailViewModel : BaseApiViewModel() {

    var observePriceAlertTitle: ObservableData<String> = ObservableData()

    val mBaseCurrency = MutableLiveData("BTC")
    val mCounterCurrency = MutableLiveData("SGD")
    /**
     * An unknown code has no repository entry, so the result is only the code in parentheses.
     */
    val baseCurrencyName = mBaseCurrency.map {
        val cryptoCurrency = CoinRepository.getInstance().getCryptoCurrency(it)
        "${cryptoCurrency?.name
                ?: ""} (${getBaseCurrency()})"
    }
    /**
     * A case-insensitive match, so "sgd" also gives true.
     */
    val fiatSGDSelected = mCounterCurrency.map { currency ->
        currency.equals("SGD", ignoreCase = true)
    }
    val baseAndCounterCurrencyLive = combineLatest(mBaseCurrency, mCounterCurrency)

    fun getBaseCurrency() = mBaseCurrency.value ?: "BTC"
    fun getCounterCurrency() = mCounterCurrency.value ?: "SGD"

    fun setBaseCurrency(value: String) {
        mBaseCurrency.value = value
    }

    fun setCounterCurrency(value: String) {
        // The equality guard stops a re-tap of the selected fiat from notifying mCounterCurrency
        // observers again.
        if (mCounterCurrency.value != value) {
            mCounterCurrency.value = value
        }
    }

    fun fetchPriceAlertList() {
        // Re-posts the current value so everything derived from mBaseCurrency runs again;
        // postValue also works from a background thread.
        mBaseCurrency.postValue(getBaseCurrency())
    }
}
