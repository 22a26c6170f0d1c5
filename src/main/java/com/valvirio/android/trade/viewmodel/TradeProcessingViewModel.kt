/*
 * Polls a trade order's detail and turns its status into one-shot LiveData events. getOrderDetail
 * runs the detail use case in viewModelScope. Status 6 posts the detail on mOrderCompleted, and -1
 * posts mOrderFail. Any other status re-posts the order id on mRequestOrderDetailAgain after 3000
 * ms.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.GetTradeOrderDetailUseCase
import com.valvirio.android.collectIn
import com.valvirio.android.launchAfterDelay

abstract class TradeProcessingViewModel(
    private val getTradeOrderDetailUseCase: GetTradeOrderDetailUseCase,
) : BaseApiViewModel() {
    /**
     * Nothing in this class sets this; the swap subclass emits the created order's response on it.
     */
    val mOrderResponse = com.valvirio.android.SingleEventLiveData<com.valvirio.android.OrderResponse>()
    val mRequestOrderDetailAgain = com.valvirio.android.SingleEventLiveData<Int>()
    val mOrderCompleted = com.valvirio.android.SingleEventLiveData<com.valvirio.android.TradeOrderDetail>()
    val mOrderFail = com.valvirio.android.SingleEventLiveData<Unit>()

    fun getOrderDetail(orderId: Int) {
        (getTradeOrderDetailUseCase.execute(orderId).onSuccess {
                when (it.status) {
                    6 -> {
                        // SUCCESSFUL
                        mOrderCompleted.setValue(it)
                    }

                    -1 -> {
                        // FAIL
                        mOrderFail.setValue(Unit)
                    }

                    else -> {
                        // PROCESSING
                        launchAfterDelay(viewModelScope, delayTime = 3000) {
                            // Only the id is re-posted, so polling continues only if an observer
                            // calls getOrderDetail again with it.
                            mRequestOrderDetailAgain.setValue(orderId)
                        }
                    }
                }
            }).collectIn(viewModelScope)
    }
}
