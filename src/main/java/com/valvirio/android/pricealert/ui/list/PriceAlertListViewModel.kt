/*
 * Holds the price alert screen state. The list use case's result holder is mapped into an error
 * flag and a flat list of alert items. The update, delete and delete-all actions each run a use
 * case in viewModelScope, then edit that list in place or rebuild it. Update and single delete
 * leave the list alone until loadPriceAlertList has given it a value, and both deletions post
 * analytics events.
 */
package com.valvirio.android.pricealert.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.AnalyticsEvent
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.DeleteAllPriceAlertParams
import com.valvirio.android.EventBus
import com.valvirio.android.toObservableValue
import com.valvirio.android.ObservableValue
import com.valvirio.android.PriceAlert
import com.valvirio.android.PriceAlertItem
import com.valvirio.android.PriceAlertUpdateInput
import com.valvirio.android.Resource
import com.valvirio.android.TradeStrings
import com.valvirio.android.dataOrNull
import androidx.lifecycle.map
import com.valvirio.android.pricealert.usecase.DeleteAllPriceAlertUseCase
import com.valvirio.android.pricealert.usecase.DeletePriceAlertUseCase
import com.valvirio.android.pricealert.usecase.GetPriceAlertListUseCase
import com.valvirio.android.pricealert.usecase.UpdatePriceAlertUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PriceAlertListViewModel(internal val updatePriceAlertUseCase: UpdatePriceAlertUseCase,
                              private val getPriceAlertListUseCase: GetPriceAlertListUseCase,
                              private val deletePriceAlertUseCase: DeletePriceAlertUseCase,
                              private val deleteAllPriceAlertUseCase: DeleteAllPriceAlertUseCase
) : BaseApiViewModel() {

    /**
     * This is the use case's own result holder, so anything the use case writes to it feeds
     * priceAlertError and priceAlertList.
     */
    private val priceAlertListResult: MutableLiveData<Resource<List<PriceAlert>>> =
            getPriceAlertListUseCase.result as MutableLiveData<Resource<List<PriceAlert>>>
    val priceAlertError: ObservableValue<Boolean> =
            priceAlertListResult.map { it.isError() }.toObservableValue()
    val priceAlertList: ObservableValue<ArrayList<PriceAlertItem>> =
            priceAlertListResult.map {
                val priceAlerts = ArrayList<PriceAlertItem>()
                it.dataOrNull()?.mapNotNull{it.priceAlert}?.let {
                    priceAlerts.addAll(it)
                }
                return@map priceAlerts
            }.toObservableValue()

    val priceAlertSize: MutableLiveData<Int> = MutableLiveData()

    /**
     * True only when the last size posted is 0, and it stays unset until something posts a size.
     */
    val isEmptyPriceAlert: LiveData<Boolean> = priceAlertSize.map { it == 0 }

    var baseCurrency = "BTC"

    /**
     * Counter matching is case-sensitive, and baseCurrency is read when the lambda is called, not
     * when it is created.
     */
    val filterByCounter: (PriceAlertItem, String) -> Boolean = { item, counter ->
        item.counter() == counter && item.baseCurrency() == baseCurrency
    }

    fun deleteAllPriceAlert(counter: String) {
        viewModelScope.launch {
            val params = DeleteAllPriceAlertParams().apply {
                this.baseCurrency = this@PriceAlertListViewModel.baseCurrency
                this.counterCurrency = counter
            }
            val result = deleteAllPriceAlertUseCase.invoke(param = params)
            // The list is only trimmed on success, but the analytics event below is posted
            // whatever the result.
            if (result.isSuccess == true) {
                val listUpdate = ArrayList<PriceAlertItem>()
                // Keeps only items whose counter differs ignoring case, so counter "usdt" also
                // removes "USDT" rows. Items with a null counter give null, which is not false, so
                // they are dropped too.
                priceAlertList.value?.filter { it.counter()?.equals(counter, ignoreCase = true) == false }?.let {
                    listUpdate.addAll(it)
                }
                priceAlertList.value = listUpdate
            }
            // Analytics event for the deletion
            runCatching {
                EventBus.post(
                    AnalyticsEvent(
                        "",
                        baseCurrency,
                        counter,
                        TradeStrings.priceAlertDeleteAll()
                    )
                )
            }
        }
    }

    fun updatePriceAlert(price: PriceAlertItem) {
        viewModelScope.launch {
            val params = PriceAlertUpdateInput(mBaseCurrency = price.baseCurrency(),
                    mPrice = price.targetPrice(), mCounter = price.quoteCurrency(),
                    mIsAbove = price.isAbove(), mIsEnabled = price.isEnabled(), mPriceAlertId = price.id())

            // Any result other than Success is ignored, and the list stays as it was.
            when (val result = updatePriceAlertUseCase.invoke(param = params)) {
                is Resource.Success -> {
                    // If the returned data is not a PriceAlertItem, the list is left unchanged.
                    val priceAlert = result.data as? PriceAlertItem ?: return@launch
                    priceAlertList.value?.let { list ->
                        list.forEachIndexed { index, item ->
                            if (priceAlert.id() == item.id()) {
                                // Replaces every entry with the same id, editing the current list
                                // object in place before it is reassigned below.
                                list[index] = priceAlert
                            }
                        }
                        priceAlertList.value = list
                    }
                }
                else -> Unit
            }
        }
    }

    fun loadPriceAlertList(){
        // The use case is handed isRequestExecuting to report loading, and the returned flow is
        // collected in viewModelScope until the ViewModel is cleared.
        getPriceAlertListUseCase.injectLoadingLiveData(this.isRequestExecuting)
                .invoke(Unit)
                .launchIn(viewModelScope)
    }

    fun deletePriceAlert(alertID: Int) {
        viewModelScope.launch {
            val result = deletePriceAlertUseCase.invoke(alertID)
            if (result.isSuccess) {
                val listAlert = priceAlertList.value ?: return@launch
                // indexOfFirst returns -1 when no alert has this id, which the range check below
                // turns into a no-op.
                val index = listAlert.indexOfFirst { it.id() == alertID }
                val priceAlert = listAlert.firstOrNull { it.id() == alertID }

                // Analytics event for the deletion
                if (priceAlert != null) {
                    runCatching {
                        EventBus.post(AnalyticsEvent(
                                if (priceAlert.isAbove()) TradeStrings.buy() else TradeStrings.sell(),
                                priceAlert.baseCurrency() ?: "",
                                priceAlert.counter() ?: "",
                                TradeStrings.priceAlertDelete()
                        ))
                    }
                }

                if (index <= (listAlert.size - 1) && index >= 0) {
                    listAlert.removeAt(index)
                    priceAlertList.value = listAlert
                }
            }
        }
    }
}
