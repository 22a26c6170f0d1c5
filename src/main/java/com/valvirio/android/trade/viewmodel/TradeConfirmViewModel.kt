/*
 * Holds the state behind a trade confirmation screen and runs the countdown that expires the
 * locked price. reloadConfirmUI copies a cached TradeOrderModel into state flows, fields and
 * single-event LiveData. updateOrderQuoteData applies a fresh quote and restarts the countdown.
 * counterTime lowers a shared counter once per second in viewModelScope, and isPriceExpired
 * watches that counter together with isCreatingNewOrder. When the counter reaches zero,
 * isPriceExpired calls the subclass's createAnotherOrder unless isCreatingNewOrder is true.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.ObservableValue
import com.valvirio.android.OrderQuote
import com.valvirio.android.OrderRequest
import com.valvirio.android.OrderResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TradeOrderModel
import com.valvirio.android.TradePaymentMethodUiModel
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.decimalPlaces
import com.valvirio.android.toDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import java.math.BigDecimal

abstract class TradeConfirmViewModel : BaseApiViewModel() {
    var mTradeOrderModel: TradeOrderModel? = null
    var mOrderQuoteId: String? = null
    var mRemainingSeconds: Long? = null
    var mTradePaymentMethodUIModel: TradePaymentMethodUiModel? = null

    private val mFlowBaseCurrency = MutableStateFlow("")
    val mFlowBaseCurrencyValue: String
        get() = mFlowBaseCurrency.value

    private val mFlowCounterCurrency = MutableStateFlow("")
    val mFlowCounterCurrencyValue: String
        get() = mFlowCounterCurrency.value

    private val mFlowPairUserInfo = MutableStateFlow<PairUserInfo?>(null)
    /**
     * Null is filtered out, so observers see pair info only once a non-null value has been set;
     * the initial null is never delivered.
     */
    val mPairUserInfo = mFlowPairUserInfo.transform {
        if (it != null) emit(it)
    }.asSingleLiveData()

    val mTradePaymentMethod = MutableStateFlow<TradePaymentMethod?>(null)
    val mTradePaymentMethodChangedEvent =
        mTradePaymentMethod.transform {
            if (it != null) emit(it)
        }.asSingleLiveData()

    val mFeeTitleUI = SingleEventLiveData<String>()
    val mFeeValueUI = SingleEventLiveData<String>()
    val mPromotionTitleUI = SingleEventLiveData<String>()
    val mPromotionValueUI = SingleEventLiveData<Pair<Boolean, String>>()
    val mTotalFeeValue = MutableStateFlow(BigDecimal.ZERO)
    val mFeePercentCal = MutableStateFlow(BigDecimal.ZERO)

    private val remainingSecondsDefault: Long = 15
    private var countdownJob: Job? = null
    var mReduceFeePercent: BigDecimal = BigDecimal.ZERO

    /**
     * Computed once on first access from whatever counter currency is set at that moment; later
     * changes to the counter currency do not update it.
     */
    val counterDecimal by lazy {
        decimalPlaces(mFlowCounterCurrencyValue)
    }

    val mLockPrice = MutableStateFlow(BigDecimal.ZERO)
    val mLockPriceUI: ObservableValue<String> =
        mLockPrice.transform {
            // Every lock price, including the initial zero, is formatted from its plain string
            // form, which avoids exponent notation.
            emit(PriceFormatter.format(it.toPlainString()))
        }.asSingleLiveData()

    private val _flowCounterTimeToRequestPrice = MutableStateFlow(remainingSecondsDefault)
    val mCounterTimeToRequestPrice: ObservableValue<Long> =
        _flowCounterTimeToRequestPrice.asSingleLiveData()

    val isCreatingNewOrder = MutableStateFlow(false)

    // Once the countdown reaches zero the price is expired; a new order is requested unless one is already being created.
    val isPriceExpired: LiveData<Boolean> = combine(isCreatingNewOrder, _flowCounterTimeToRequestPrice) { isCreating, time ->
        if (time == 0L && !isCreating) createAnotherOrder()
        // The combine reruns whenever either flow changes. A restarted countdown turns this back
        // to false. If isCreatingNewOrder goes from true to false while the count is still 0,
        // createAnotherOrder is called at that point.
        time == 0L
    }.asLiveData()

    val mNewOrderResponse: SingleEventLiveData<OrderResponse> = SingleEventLiveData()

    open fun reloadConfirmUI() {
        mTradeOrderModel?.run {
            mFlowBaseCurrency.value = baseCurrency ?: ""
            mFlowCounterCurrency.value = counterCurrency ?: ""
            mFlowPairUserInfo.value = pairUserInfo
            mTradePaymentMethod.value = paymentMethod
            mLockPrice.value = toDecimal(lockPrice)
            mRemainingSeconds = remainingSeconds
            // An already known quote id is kept, so an id set by updateOrderQuoteData survives a
            // later reload from the cached model.
            if (mOrderQuoteId.isNullOrEmpty()) {
                mOrderQuoteId = orderQuoteId
            }
            mFeeValueUI.value = feeValue
            mFeeTitleUI.value = feeTitle
            mPromotionTitleUI.value = promotionTitle
            mPromotionValueUI.value = promotionValue
            mTotalFeeValue.value = totalFeeValue
            mReduceFeePercent = ImageBindingAdapter.toBigDecimal(reduceFeePercent)
            mFeePercentCal.value = cachedFeePercentCal
            mTradePaymentMethodUIModel = paymentMethodUiModel
        }
    }

    fun updateOrderQuoteData(tradeOrderAttributes: OrderQuote) {
        mLockPrice.value = toDecimal(tradeOrderAttributes.lockPrice)
        mOrderQuoteId = tradeOrderAttributes.orderQuoteId
        // A quote without remainingSeconds falls back to the 15-second default.
        mRemainingSeconds = tradeOrderAttributes.remainingSeconds ?: remainingSecondsDefault
        counterTime()
    }

    fun counterTime() {
        // The counter is reset before the loop starts. For example, 30 remaining seconds counts
        // down to 0 after about 30 seconds, and isPriceExpired then emits true. A null value
        // starts at 15.
        _flowCounterTimeToRequestPrice.value = mRemainingSeconds ?: remainingSecondsDefault
        // Cancelling the previous job keeps a single loop running; two live loops would each
        // subtract one per second.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (_flowCounterTimeToRequestPrice.value > 0) {
                // The delay comes before the decrement, so each value stays visible for about a
                // second. The loop stops once the value is no longer above zero.
                delay(1000)
                _flowCounterTimeToRequestPrice.value -= 1
            }
        }
    }

    abstract fun createOrder(order: OrderRequest?)
    abstract fun createAnotherOrder()
}
