/*
 * Loads the user's price alerts, groups them by underlying currency and exposes only the alerts
 * whose base matches a selectable counter currency, which defaults to "SGD". Results reach the
 * view model through the use case's own result LiveData rather than a callback. From there they
 * flow through grouping, filtering and an emptiness flag. A separate path fetches wallet balances
 * for a given fiat and publishes success or failure as one-shot events. Nothing loads until
 * getPriceAlertList or getUserWalletBalances is called.
 */
package com.valvirio.android.pricealert.ui.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseViewModel
import com.valvirio.android.EventLiveData
import com.valvirio.android.FiatWalletState
import com.valvirio.android.GetWalletBalancesWithFiatUseCase
import com.valvirio.android.ObservableValue
import com.valvirio.android.PriceAlertEntry
import com.valvirio.android.PriceAlertGeneralItem
import com.valvirio.android.Resource
import com.valvirio.android.WalletBalances
import com.valvirio.android.toObservableValue
import com.valvirio.android.mvvm.common.others.combineLatest
import com.valvirio.android.pricealert.usecase.GetPriceAlertListUseCase
import kotlinx.coroutines.flow.launchIn

import java.util.ArrayList

class PriceAlertGeneralViewModel(
    private val getPriceAlertListUseCase: GetPriceAlertListUseCase,
    private val walletBalancesUseCase: GetWalletBalancesWithFiatUseCase
) : BaseViewModel() {

    private val mCounterCurrency = MutableLiveData("SGD")

    /**
     * The cast requires the use case to expose a MutableLiveData at runtime; any other type makes
     * construction throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private val priceAlertListResult =
        getPriceAlertListUseCase.result as MutableLiveData<Resource<List<PriceAlertEntry>>>
    val alertPriceLoading = MutableLiveData(false)
    val priceAlertError: ObservableValue<Boolean> = priceAlertListResult.map { it.isError() }.toObservableValue()

    // Groups the alerts by underlying currency; alerts without one are dropped
    private val priceAlertList = priceAlertListResult.map { result ->
        result.data?.groupBy { it.priceAlert?.underlying }
            ?.mapNotNull { (currency, alerts) ->
                currency?.let {
                    // Each group keeps its non-null alerts in their original order, so two alerts
                    // with underlying BTC become one item holding both.
                    PriceAlertGeneralItem(
                        ArrayList(alerts.mapNotNull { alert -> alert.priceAlert }),
                        currency
                    )
                }
            }
            ?: mutableListOf()
    }.toObservableValue()

    val priceListFilterByCounter: LiveData<List<PriceAlertGeneralItem>> =
        priceAlertList.combineLatest(mCounterCurrency).map { (priceAlertList, targetCurrency) ->
            priceAlertList.mapNotNull {
                // With counter "SGD", a group holding alerts with bases SGD and USD keeps only the
                // SGD one.
                val filteredAlerts = ArrayList(it.items.filter { priceAlert ->
                    priceAlert.base == targetCurrency
                })
                // Groups with nothing left are removed, so the list never holds an empty group.
                if (filteredAlerts.isEmpty()) {
                    null
                } else {
                    PriceAlertGeneralItem(filteredAlerts, it.currencyPair)
                }
            }
        }

    /**
     * A result without data maps to an empty list, so this is also true after an error.
     */
    val isEmptyPriceAlert: LiveData<Boolean> = priceListFilterByCounter.map { it.isEmpty() }

    private val userWalletBalancesLoading = MutableLiveData<Boolean>()
    fun getUserWalletBalancesLoading() = userWalletBalancesLoading
    val userWalletBalancesData: EventLiveData<WalletBalances> = EventLiveData()
    val userWalletBalancesError = EventLiveData<Pair<Int?, String>>()

    fun getPriceAlertList() {
        // Progress is reported through alertPriceLoading, and the fetched data arrives via
        // priceAlertListResult.
        getPriceAlertListUseCase
            .injectLoadingLiveData(alertPriceLoading)
            .invoke(Unit).launchIn(viewModelScope)
    }

    fun getUserWalletBalances(fiat: String) {
        walletBalancesUseCase.invoke(fiat)
            .injectLoadingLiveData(userWalletBalancesLoading)
            .onSuccess {
                userWalletBalancesData.setEvent(it)
            }
            .onError {
                // A null message becomes an empty string, and the code may stay null.
                userWalletBalancesError.setEvent(it.code to it.message.orEmpty())
            }
            .launchIn(viewModelScope)
    }

    fun setCounterCurrency(value: String) {
        // Skipping equal values avoids re-running the filter when the currency has not changed.
        if (mCounterCurrency.value != value) {
            mCounterCurrency.value = value
        }
    }

    val counterCurrency: String get() = mCounterCurrency.value ?: "SGD"

    val availableFiatWallets: ArrayList<FiatWalletState>? get() {
        // Stays null until a balances event has been set.
        return userWalletBalancesData.value?.walletEntities
    }

}
