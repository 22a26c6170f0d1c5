/*
 * Drives the buy-order confirmation screen. It holds the amount being spent as a state flow and
 * derives two displays from it: the formatted spend, and the net base-currency amount, which also
 * uses the fee rate and locked price from the base class. reloadConfirmUI must run before the
 * displays reflect the order, because it loads the amount from mTradeOrderModel.
 * tradeOrderRequestMapper joins the model with the current quote id into the request that
 * createOrder submits, while createAnotherOrder fetches a fresh quote for the same order fields.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.CreateTradeBuyOrderUseCase
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.DecimalUtils
import com.valvirio.android.ObservableValue
import com.valvirio.android.OrderRequest
import com.valvirio.android.Resource.Success
import com.valvirio.android.trade.formatCryptoThousandValue
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class TradeBuyConfirmViewModel(
    private val createOrderQuoteUseCase: CreateOrderQuoteUseCase,
    private val createTradeBuyOrderUseCase: CreateTradeBuyOrderUseCase,
) : TradeConfirmViewModel() {
    /**
     * Starts at zero and is replaced on each reloadConfirmUI; every change re-emits both the spend
     * text and the base amount.
     */
    private val mCounterAmount: MutableStateFlow<BigDecimal> = MutableStateFlow(BigDecimal.ZERO)

    val mTotalSpendUI: ObservableValue<String> = mCounterAmount
        .map { DecimalPercentFormatter.format(it.toPlainString()) }
        .asSingleLiveData()

    // Base amount = (counter amount - fee) / locked price, rounded down to 8 decimals
    private val _baseAmountUI: Flow<BigDecimal> = combine(
        mCounterAmount,
        mTotalFeeValue,
        mLockPrice
    ) { counterAmount, totalFee, lockPrice ->
        if (DecimalUtils.isNullOrZero(lockPrice)) return@combine BigDecimal.ZERO

        // The fee value is applied as a rate, not an absolute amount; for example, spending 100 at
        // a fee of 0.01 with price 3 gives fee 1, net 99 and base 33.00000000.
        val feeAmount = counterAmount.multiply(totalFee)
        val netAmount = counterAmount.subtract(feeAmount)

        return@combine netAmount.divide(lockPrice, 8, RoundingMode.DOWN)
    }

    val mBaseAmountUI: ObservableValue<String> = _baseAmountUI
        .map { formatCryptoThousandValue(it, mFlowBaseCurrencyValue) }
        .asSingleLiveData()

    /**
     * Requests a new quote from the current order fields and the locked price, sending empty
     * strings for missing fields. Nothing happens when there is no order model, and only a Success
     * response carrying an orderQuote updates the quote data.
     */
    override fun createAnotherOrder() {
        mTradeOrderModel?.let {
            val amount = it.amount ?: ""
            val quoteCurrency = it.quoteCurrency ?: ""
            val baseCurrency = it.baseCurrency ?: ""
            val counterCurrency = it.counterCurrency ?: ""
            val methodName = it.paymentMethod?.method ?: ""
            val lockPrice = mLockPrice.value.toPlainString()
            val side = it.side ?: ""
            val params = CreateOrderQuoteRequest(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency,
                amount = amount,
                paymentMethod = methodName,
                quoteCurrency = quoteCurrency,
                side = side,
                price = lockPrice
            )

            createOrderQuoteUseCase.execute(params)
                .onSuccess { response ->
                    if (response is Success) {
                        response.data?.let {
                            it.orderQuote?.let { orderQuote ->
                                updateOrderQuoteData(orderQuote)
                            }
                        }
                    }
                }.injectDefaultThrowable()
                .launchIn(viewModelScope)
        }
    }

    /**
     * A null request, which tradeOrderRequestMapper returns when there is no order model, is
     * ignored without any error.
     */
    override fun createOrder(order: OrderRequest?) {
        if (order == null) {
            return
        }
        createTradeBuyOrderUseCase.execute(order).injectDefaultThrowable()
            .injectLoadingLiveData(isRequestExecuting)
            .onSuccess {
                mNewOrderResponse.value = it
            }
            .catch {
                // Reset the creating flag when the order request fails
                isCreatingNewOrder.value = false
            }
            .launchIn(viewModelScope)
    }

    override fun reloadConfirmUI() {
        super.reloadConfirmUI()

        // Parsing after the base-class refresh feeds the new amount into both derived displays.
        mCounterAmount.value = DecimalUtils.parseDecimal(mTradeOrderModel?.amount)
    }

    fun tradeOrderRequestMapper(): OrderRequest? {
        val order = mTradeOrderModel ?: return null
        return OrderRequest(
            quoteId = mOrderQuoteId,
            baseCurrency = order.baseCurrency,
            counterCurrency = order.counterCurrency,
            amount = order.amount,
            paymentMethod = order.paymentMethod?.method,
            type = order.type,
            side = order.side
        )
    }
}
