/*
 * Holds the loaded coin list and derives a search-filtered view of it from the query text. Loading
 * replaces the list contents in place and then resets the query to empty, so the mapping reruns
 * and observers receive the full new list.
 */
package com.valvirio.android.pricealert.ui.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.GetCryptoListUseCase
import kotlinx.coroutines.flow.launchIn
import java.util.Locale

class PriceAlertCryptoListViewModel(
    private val mGetCryptosUseCase: GetCryptoListUseCase
): BaseApiViewModel() {

    /**
     * Mutated in place, so the mapping below always reads the latest contents.
     */
    private val cryptoCurrencies = arrayListOf<CryptoCurrency>()
    val queryString = MutableLiveData("")
    val isEmptyList = MutableLiveData(false)

    val currenciesLive: LiveData<List<CryptoCurrency>> =
        queryString.map { query ->
            if (query == null || query.isBlank()) cryptoCurrencies
            else {
                // Keeps symbols containing the query in any case, then puts those starting with it
                // first, keeping the earlier order otherwise; for "bt" over [ABT, BTC] this gives
                // [BTC, ABT].
                val currencies =
                    cryptoCurrencies
                        .filter { (it.symbol ?: "").lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH), ignoreCase = true) }
                        .sortedWith(compareByDescending { it.symbol?.startsWith(query, ignoreCase = true) ?: false })
                currencies
            }
        }

    fun getAllCryptos(fiat: String) {
        // Coins are sorted by symbol and then, with a stable sort, BTC, ETH and BCH are moved to
        // the front, so [XRP, ETH, ADA, BTC] becomes [BTC, ETH, ADA, XRP].
        onSuccess(mGetCryptosUseCase.execute(fiat)) { spotPrices ->
            val result = spotPrices.map { CryptoCurrency(symbol = it.symbol) }
                .sortedWith(compareBy { it.symbol })
                .sortedWith(compareBy {
                    (!it.symbol.equals("BTC") && !it.symbol.equals("ETH") && !it.symbol.equals(
                        "BCH"
                    ))
                })


            cryptoCurrencies.clear()
            cryptoCurrencies.addAll(result)
            // Setting the query is what pushes the new list to observers.
            queryString.setValue("")
        }.launchIn(viewModelScope)
    }

}
