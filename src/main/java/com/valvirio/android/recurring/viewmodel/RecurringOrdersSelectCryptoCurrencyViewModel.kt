/*
 * Filters a list of base currencies by a search query. Callers write queryString and
 * mBaseCurrencies, and mFinalList emits the matching list as LiveData.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.asLiveData
import com.valvirio.android.BaseCurrency
import com.valvirio.android.BaseApiViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class RecurringOrdersSelectCryptoCurrencyViewModel : BaseApiViewModel() {

    val queryString = MutableStateFlow("")
    val mBaseCurrencies = MutableStateFlow(emptyList<BaseCurrency>())

    /**
     * Updates arriving within 400 ms collapse to the latest one, and a result equal to the
     * previous one is not emitted again.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val mFinalList = queryString.combine(mBaseCurrencies) { str, list ->
        if (str.isNotBlank()) {
            // Matching is a case-insensitive substring test on name or symbol, so the query "bt"
            // keeps a currency with symbol "BTC". A null name or symbol is treated as empty, and a
            // blank query returns the whole list.
            list.filter {
                with(it) {
                    this.name.orEmpty().lowercase().contains(str.lowercase()) ||
                        this.symbol.orEmpty().lowercase().contains(str.lowercase())
                }
            }
        } else {
            list
        }
    }
        .debounce(400)
        .distinctUntilChanged()
        .asLiveData()
}
