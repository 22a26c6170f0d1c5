/*
 * Swap processing model in which createSwapOrder submits the order through the buy-order use case.
 * It applies injectDefaultThrowable, sets isRequestExecuting during the call and emits the
 * response on mOrderResponse. Status polling comes from the inherited getOrderDetail.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.CreateTradeBuyOrderUseCase
import com.valvirio.android.GetTradeOrderDetailUseCase
import com.valvirio.android.OrderRequest
import com.valvirio.android.collectIn
import androidx.lifecycle.viewModelScope

class TradeSwapProcessingViewModel(
    private val createTradeBuyOrderUseCase: CreateTradeBuyOrderUseCase,
    private val getTradeOrderDetailUseCase: GetTradeOrderDetailUseCase,
) : TradeProcessingViewModel(getTradeOrderDetailUseCase) {

    fun createSwapOrder(order: OrderRequest) {
        (createTradeBuyOrderUseCase.execute(order).injectDefaultThrowable()
                .injectLoadingLiveData(isRequestExecuting).onSuccess {
                    mOrderResponse.emit(it)
                }).collectIn(viewModelScope)
    }
}
