/*
 * Tracks payment status after a buy order, through either a checkout session id or a
 * GrabPaymentResult. Both paths run their use case in viewModelScope, toggle the shared
 * isRequestExecuting loading flag and publish the status to the same live data, while order
 * details come from the base class.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvirio.android.BuyProcessingUseCase
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.GetTradeOrderDetailUseCase
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.SwapProcessingUseCase
import kotlinx.coroutines.flow.launchIn

class TradeBuyProcessingViewModel(
    private val getTradeOrderDetailUseCase: GetTradeOrderDetailUseCase,
    private val getCheckOutPaymentStatusUseCase: BuyProcessingUseCase,
    private val getGrabPaymentStatusUseCase: SwapProcessingUseCase
) : TradeProcessingViewModel(getTradeOrderDetailUseCase) {

    /**
     * Both status checks write here, so observers see the latest result without knowing which path
     * produced it.
     */
    val mPaymentStatusLiveData = SingleEventLiveData<CheckoutPaymentStatus>()

    fun checkOutPaymentStatus(ssID: String) {
        getCheckOutPaymentStatusUseCase
            .execute(ssID)
            .injectDefaultThrowable()
            .injectLoadingLiveData(isRequestExecuting)
            .onSuccess {
                mPaymentStatusLiveData.value = it
            }
            .launchIn(viewModelScope)
    }

    fun grabPaymentStatus(tradeGrabResult: GrabPaymentResult) {
        getGrabPaymentStatusUseCase
            .execute(tradeGrabResult)
            .injectDefaultThrowable()
            .injectLoadingLiveData(isRequestExecuting)
            .onSuccess {
                mPaymentStatusLiveData.value = it
            }
            .launchIn(viewModelScope)
    }

}
