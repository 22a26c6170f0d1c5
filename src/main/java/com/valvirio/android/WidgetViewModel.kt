/*
 * Keeps the widget's chosen price rows in memory, seeded in init from the saved JSON list, and
 * marks loaded price rows as checked when they match one. A row is identified by its symbol and
 * currency together, both when marking rows and in addItem and removeItem. Each LiveData is held
 * privately and exposed read-only through its accessor.
 */
package com.valvirio.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvirio.android.data.remote.service.WidgetService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The widget list editor's view model: the user's country (from the wallet), the prices of the
 * chosen counter currency (`price/all_prices_for_mobile`) and the rows the user checked, which
 * start from the widget's saved list (`widget_filtered_list`).
 */
class WidgetViewModel(private val walletRepository: WalletRepository, private val widgetService: WidgetService) : BaseApiViewModel() {
    private val country = SingleEventLiveData<String>()
    private val tabsHidden = SingleEventLiveData<Boolean>()
    private val listPrices = SingleEventLiveData<List<PriceInfo>>()
    private val loading = SingleEventLiveData<Boolean>()
    /**
     * Through addItem this list holds at most one entry per symbol and currency pair.
     */
    private val selected = mutableListOf<PriceInfo>()
    /**
     * Public so the addTo extension can register subscriptions here; they are all disposed in
     * onCleared.
     */
    val disposables = CompositeDisposable()

    init {
        // A missing key, or JSON that fails to parse, leaves the selection empty.
        AppPreferences.preferences.getString("widget_filtered_list", null)?.let { json ->
            runCatching { Gson().fromJson<List<PriceInfo>>(json, object : TypeToken<List<PriceInfo>>() {}.type) }
                .getOrNull()?.let(selected::addAll)
        }
    }

    fun countryData(): LiveData<String> = country

    /** True when the country can't be known: only USD prices are offered. */
    fun tabsHiddenData(): LiveData<Boolean> = tabsHidden

    fun listPricesData(): LiveData<List<PriceInfo>> = listPrices

    fun loadingData(): LiveData<Boolean> = loading

    /**
     * Empty until the wallet data has arrived, and also when its code is null.
     */
    fun selectedCountry(): String = country.value.orEmpty()

    /**
     * Returns a copy, so callers can't change the selection.
     */
    fun selectedItems(): List<PriceInfo> = selected.toList()

    fun getWalletData(countryCode: String) {
        executeAPI { walletRepository.getWalletData(countryCode) }
            .onSuccess { _, data -> country.value = data?.code.orEmpty() }
            .onError { tabsHidden.value = true }
            .execute()
    }

    fun selectUsd() = selectCurrency("USD")

    fun selectCurrency(counterCurrency: String) {
        loading.value = true
        viewModelScope.launch {
            // A failed request, or a null body or data, gives an empty list, which is still
            // posted.
            val prices = runCatching { widgetService.getPriceForMobile(counterCurrency).body()?.data }.getOrNull().orEmpty()
            // For example, if the selection holds BTC in USD, loading USD prices checks the BTC
            // row and unchecks every other row.
            prices.forEach { price -> price.isChecked = selected.any { it.isSameRow(price) } }
            listPrices.value = prices
            // Reached even when the request failed, because runCatching caught the failure, so the
            // spinner always stops.
            loading.value = false
        }
    }

    fun addItem(item: PriceInfo) {
        // Removing first and then appending means re-adding a row replaces its old object and
        // moves it to the end.
        selected.removeAll { it.isSameRow(item) }
        selected += item
    }

    fun removeItem(item: PriceInfo) {
        selected.removeAll { it.isSameRow(item) }
    }

    private fun PriceInfo.isSameRow(other: PriceInfo) = symbol == other.symbol && currency == other.currency

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
