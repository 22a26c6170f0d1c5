/*
 * Loads the user's recurring plans through a use-case flow collected in viewModelScope and
 * publishes them for the list screen. On success it records in mIsCutOffTime whether cut-off time
 * applies. During cut-off it puts a message-only plan item first before posting the list, and
 * callers read the result through getMRecurringOrdersPlans.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.GetRecurringPlansUseCase
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.RecurringOrdersPlan
import kotlinx.coroutines.flow.launchIn

class RecurringOrdersListViewModel(
    private val getRecurringPlansUseCase: GetRecurringPlansUseCase
) : BaseApiViewModel() {
    private val mRecurringOrdersPlans = SingleEventLiveData<List<RecurringOrdersPlan>>()
    var mIsCutOffTime = MutableLiveData(false)

    fun getRecurringPlans() {
        getRecurringPlansUseCase(
            ""
        ).injectDefaultThrowable().onSuccess { planData ->
            val list = planData.plans?.let { plan ->
                plan.toMutableList()
            }

            // A null cutOffTime counts as false.
            val isCutOffTime = planData.cutOffTime == true

            mIsCutOffTime.value = planData.cutOffTime == true

            // During cut-off time a message item is placed at the top of a non-empty list
            if (isCutOffTime && !list.isNullOrEmpty()) list.add(
                0,
                RecurringOrdersPlan(
                    showMessage = true
                )
            )
            // Null plans publish an empty list, and two plans during cut-off publish three items
            // with the message item first.
            mRecurringOrdersPlans.value = list ?: emptyList()
        }.launchIn(viewModelScope)
    }

    fun getMRecurringOrdersPlans(): SingleEventLiveData<List<RecurringOrdersPlan>> = mRecurringOrdersPlans
}
