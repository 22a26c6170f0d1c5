/*
 * Backs the confirm screen of a swap trade on top of TradeConfirmViewModel's locked price, fee
 * percentages and order model. reloadConfirmUI copies the order amount into mBaseAmount. Combined
 * flows turn that amount into receive, fee and promotion figures, shown as formatted strings.
 * createAnotherOrder asks for a fresh quote at the locked price. createOrder submits an
 * OrderRequest, such as the one tradeOrderRequestMapper builds with the stored quote id.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.ObservableValue
import com.valvirio.android.OrderRequest
import com.valvirio.android.Resource
import com.valvirio.android.SwapQuoteUseCase
import com.valvirio.android.combineLatest
import com.valvirio.android.toDecimal
import com.valvirio.android.trade.formatCryptoThousandValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import java.math.BigDecimal

class TradeSwapConfirmViewModel(
    private val createTradeSwapOrderUseCase: SwapQuoteUseCase,
    private val createOrderQuoteUseCase: CreateOrderQuoteUseCase
) : TradeConfirmViewModel() {

    /**
     * Holds zero until reloadConfirmUI runs, so the derived figures start from a zero amount.
     */
    private val mBaseAmount = MutableStateFlow<BigDecimal>(BigDecimal.ZERO)
    val mBaseAmountUI: ObservableValue<String> = mBaseAmount.map {
        val amount = it.toPlainString()
        DecimalPercentFormatter.format(amount) + " ${mFlowBaseCurrencyValue}"
    }.asSingleLiveData()

    // Converted amount minus the fee part of it.
    private val _totalReceive: Flow<BigDecimal> =
        combine(mBaseAmount, mTotalFeeValue, mLockPrice) { t1: BigDecimal, t2: BigDecimal, t3: BigDecimal ->
            val amountBeforeFee = t1.multiply(t3)
            // Despite its name this is the fee share. For example, base 2, price 100 and fee 0.01
            // give 200 × 0.01 = 2, so the result is 198.
            val amountAfterFee = amountBeforeFee.multiply(t2)
            return@combine amountBeforeFee.subtract(amountAfterFee)
        }
    val mTotalReceiveUI: ObservableValue<String> = _totalReceive.map {
        formatCryptoThousandValue(it, mFlowCounterCurrencyValue)
    }.asSingleLiveData()

    /**
     * combine emits only once all three sources have a value, and recomputes when any of them
     * changes. The result is in the counter currency.
     */
    private val _feeAmount: Flow<BigDecimal> =
        combine(mBaseAmount, mFeePercentCal, mLockPrice) { t1: BigDecimal, t2: BigDecimal, t3: BigDecimal ->
            return@combine t1.multiply(t3)
                .multiply(t2)
        }

    val feeAmountUI: ObservableValue<String> = _feeAmount.map {
        formatCryptoThousandValue(it, mFlowCounterCurrencyValue)
    }.asSingleLiveData()

    /**
     * While the price is expired, the rate shows "--" instead of the locked price.
     */
    val mRateUI: LiveData<String> = mLockPriceUI.combineLatest(
        isPriceExpired
    ).map {
        val price = it.first
        val isPriceExpired = it.second
        return@map if (isPriceExpired) {
            "1 ${mFlowBaseCurrencyValue} ≈ -- ${mFlowCounterCurrencyValue}"
        } else {
            "1 ${mFlowBaseCurrencyValue} ≈ $price ${mFlowCounterCurrencyValue}"
        }
    }

    private val _promotionAmount: Flow<BigDecimal> =
        _feeAmount.map {
            // mReduceFeePercent is read as each fee amount arrives, so changing it alone emits
            // nothing new.
            it.multiply(mReduceFeePercent)
        }

    /**
     * Prefixed with a minus sign because it is shown as a deduction.
     */
    val promotionAmountUI: ObservableValue<String> = _promotionAmount.map {
        "-" + formatCryptoThousandValue(it, mFlowCounterCurrencyValue)
    }.asSingleLiveData()

    override fun createAnotherOrder() {
        // Does nothing when there is no order model. Missing fields are sent as empty strings.
        mTradeOrderModel?.apply {
            val amount = this.amount.orEmpty()
            val counterAmount = this.counterAmount.orEmpty()
            val fromCurrency = this.fromCurrency.orEmpty()
            val toCurrency = this.toCurrency.orEmpty()
            val wallet = this.paymentMethod?.method.orEmpty()
            // Requests the new quote at the currently locked price.
            val price = mLockPrice.value.toPlainString()
            val request = CreateOrderQuoteRequest(
                fromCurrency, toCurrency, amount, wallet, quoteCurrency.orEmpty(), side.orEmpty(), price = price
            )
            createOrderQuoteUseCase.execute(request).onSuccess {
                // Only a success carrying a non-null orderQuote updates the quote data. Errors go
                // to the default throwable handling.
                if (it is Resource.Success) {
                    it.data?.orderQuote?.let { orderQuote ->
                        updateOrderQuoteData(orderQuote)
                    }
                }
            }.injectDefaultThrowable().launchIn(viewModelScope)
        }
    }

    override fun createOrder(order: OrderRequest?) {
        // A null order is ignored without any feedback.
        if (null == order) return

        createTradeSwapOrderUseCase.execute(order)
            .injectDefaultThrowable()
            .injectLoadingLiveData(isRequestExecuting)
            .onSuccess {
                mNewOrderResponse.value = it
            }
            .launchIn(viewModelScope)
    }

    override fun reloadConfirmUI() {
        // The parent refreshes its state first. Resetting mBaseAmount then makes every derived
        // figure recompute.
        super.reloadConfirmUI()
        mBaseAmount.value = mTradeOrderModel?.amount.toDecimal()
    }

    /**
     * Returns null without an order model. It uses mOrderQuoteId, so it carries whatever quote id
     * is currently stored.
     */
    fun tradeOrderRequestMapper(): OrderRequest? {
        return mTradeOrderModel?.let {
            OrderRequest(
                quoteId = mOrderQuoteId,
                baseCurrency = it.fromCurrency,
                counterCurrency = it.toCurrency,
                amount = it.amount,
                paymentMethod = it.paymentMethod?.method,
                side = it.orderType
            )
        }
    }

}
