/*
 * Looks up follow-up offers for a traded coin: its Earn product group id, published through
 * mEarnProductGroupIdResponse, and DCA support, signalled once through mDCASupport. Callers either
 * pass the coin straight to getEarnGroupIdByCryptoCurrency or call track first and refresh
 * afterwards.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.DcaUseCase
import com.valvirio.android.EarnUseCase
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.collectIn
import com.valvirio.android.scopeOf

class TradeOrderSuccessViewModel(
    private val earnUseCase: EarnUseCase,
    private val dcaUseCase: DcaUseCase
) : BaseApiViewModel() {
    val mEarnProductGroupIdResponse = MutableLiveData<String>()
    val mDCASupport = SingleEventLiveData<Unit>()
    /** The coin whose Earn product [refresh] looks up, as the legacy success screen sets it. */
    private var trackedCoin: String? = null

    /** The legacy success screen's form of the calls below: `priceTracker().track(coin)`, then `refresh()`. */
    fun priceTracker(): TradeOrderSuccessViewModel = this

    fun track(coin: String) {
        trackedCoin = coin
    }

    /**
     * Without an earlier track call trackedCoin is null, so the lookup does nothing.
     */
    fun refresh() = getEarnGroupIdByCryptoCurrency(trackedCoin)

    fun checkDCASupport(base: String) {
        dcaUseCase
            .getDcaPromoStatus(base)
            .onSuccess {
                // Only a supported coin emits; an unsupported one sends observers nothing at all.
                if (it.isSupported) mDCASupport.setValue(Unit)
            }
            .collectIn(scopeOf(this))
    }
    fun getEarnGroupIdByCryptoCurrency(baseCurrency: String?) {
        // A null coin skips the request entirely; a successful reply without a group id still
        // publishes an empty string.
        baseCurrency?.let {
            earnUseCase
                .getEarnGroupId(baseCurrency)
                .onSuccess {
                    mEarnProductGroupIdResponse.setValue(it.groupId ?: "")
                }
                .injectLoadingLiveData(isRequestExecuting)
                .collectIn(scopeOf(this))
        }
    }
}
