/*
 * Holds state for a trade screen: a feature-flag lookup for a crypto currency, base and counter
 * currencies merged into one debounced pair, the local trade state, and one-shot checkout and
 * payment results. Callers write the two currency flows and observe the derived LiveData, while
 * clearTradeState swaps in a fresh trade state.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.FeatureFlagUseCase
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trade.data.TradeStateLocal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn

class ShareEventTradeViewModel(
    private val featureFlagUseCase: FeatureFlagUseCase
) : BaseApiViewModel() {
    val mFeatureFlagResponse = MutableLiveData<FeatureFlagResponse>()
    /**
     * Both currencies start empty, so observers first get ("", "") unless a currency is set within
     * 250 ms.
     */
    val mFlowBaseCurrency = MutableStateFlow("")
    val mFlowCounterCurrency = MutableStateFlow("")

    // Emits the latest base/counter currency pair once both have been stable for 250 ms.
    val mTriggerFlowCurrencyChanged = mFlowBaseCurrency.combine(
        mFlowCounterCurrency
    ) { base, counter -> Pair(base, counter) }.debounce(250).asLiveData()

    /**
     * The default pays from user balances, and clearTradeState keeps that default while setting
     * the trade type.
     */
    var mTradeState = TradeStateLocal(tradePaymentMethod = TradePaymentMethod.USER_BALANCES)
    var mTriggerVoucherChanged = MutableLiveData<Voucher?>()
    val mCheckOutSessionID = SingleEventLiveData<String?>()
    val mTradeGrabResult = SingleEventLiveData<GrabPaymentResult?>()

    fun checkBuySellSwapAvailableOrNot(cryptoCurrency: String) {
        // The collection runs in viewModelScope, so it stops when the ViewModel is cleared, and
        // only successful results reach mFeatureFlagResponse.
        featureFlagUseCase.execute(cryptoCurrency).injectDefaultThrowable().injectLoadingLiveData(isRequestExecuting)
            .onSuccess { data -> mFeatureFlagResponse.value = data }.launchIn(viewModelScope)
    }

    fun clearTradeState(tradeType: TradeType) {
        // The state object is replaced, not changed, so a reference to the old state keeps its old
        // values.
        mTradeState = TradeStateLocal(tradePaymentMethod = TradePaymentMethod.USER_BALANCES, tradeType = tradeType)
    }
}
