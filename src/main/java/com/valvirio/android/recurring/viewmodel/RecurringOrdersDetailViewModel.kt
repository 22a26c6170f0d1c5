/*
 * Shows one recurring-orders plan on screen: a caller puts the plan into mRecurringOrdersPlan, and
 * each derived LiveData reformats one of its fields whenever the plan changes. The delete and
 * status-update actions read the plan's id when they are called, collect their use-case flows in
 * viewModelScope, and post the result to the matching result LiveData. The plan should be set
 * first, or those actions send an empty id.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.DateFormatter
import com.valvirio.android.DeletePlanUseCase
import com.valvirio.android.ObservableValue
import com.valvirio.android.PriceFormatter
import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.UpdatePlanStatusRequest
import com.valvirio.android.UpdateStatusPlanUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull

class RecurringOrdersDetailViewModel(
        val updateStatusPlanRequest : UpdateStatusPlanUseCase,
        val deletePlanUseCase : DeletePlanUseCase
) : BaseApiViewModel() {

    val mRecurringOrdersPlan = MutableStateFlow<RecurringOrdersPlan?>(null)
    /**
     * The elvis fallback means nothing is filtered, so the initial null plan emits an empty
     * string.
     */
    val mCrypto: LiveData<String> = mRecurringOrdersPlan.mapNotNull { it?.currencyInfo?.crypto ?: "" }.asLiveData()
    val mAmount : LiveData<String> = mRecurringOrdersPlan.mapNotNull {
        "${PriceFormatter.format(it?.amount, (it?.currencyInfo?.currency ?: ""))} ${it?.currencyInfo?.currency ?: ""}"
    }.asLiveData()
    /**
     * A null plan or null totalPair is skipped, so observers keep the last value they got.
     */
    val mTotalPair: LiveData<String> = mRecurringOrdersPlan.mapNotNull { it?.totalPair }.asLiveData()
    val mFrequency: LiveData<String> = mRecurringOrdersPlan.mapNotNull { it?.frequency }.asLiveData()
    val mCreatedDate: LiveData<String> = mRecurringOrdersPlan
        .mapNotNull { DateFormatter.format("MMM dd, yyyy", it?.createdAt) }.asLiveData()

    val avgPriceFormatted: ObservableValue<String> =  mRecurringOrdersPlan.mapNotNull {
        val avgPrice = it?.averagePrice
        val currency: String = it?.currencyInfo?.currency ?: ""
        // A null or empty averagePrice shows "-"; any other value shows the formatted price, a
        // space, then the currency code.
        when {
            avgPrice.isNullOrEmpty() -> "-"
            else -> "${PriceFormatter.format(avgPrice, currency)} $currency"
        }
    }.asSingleLiveData()

    val mActiveUI: MutableLiveData<Boolean> = MutableLiveData()
    val mUpdateStatusPlanResult: MutableLiveData<Boolean> = MutableLiveData()
    val mDeletePlanResult: MutableLiveData<ApiMessage> = MutableLiveData()

    /**
     * Falls back to an empty string while no plan is set.
     */
    private val orderID: String
        get() = mRecurringOrdersPlan.value?.id ?: ""

    val numberOfCompletedOrders: String
        get() = mRecurringOrdersPlan.value?.numberOfCompletedOrders ?: "0"

    fun deletePlan() {
        // The flow runs only once launchIn collects it, and it stops when viewModelScope is
        // cancelled.
        deletePlanUseCase.execute(orderID)
            .injectDefaultThrowable()
            .onSuccess {
                // setValue is allowed here because viewModelScope collects on the main dispatcher.
                mDeletePlanResult.setValue(it)
            }.launchIn(viewModelScope)
    }

    fun updateStatusPlan(isActive: Boolean) {
        updateStatusPlanRequest.execute(UpdatePlanStatusRequest(orderID, isActive))
            .injectDefaultThrowable()
            .onSuccess {
                mUpdateStatusPlanResult.setValue(it)
            }.launchIn(viewModelScope)
    }

}
