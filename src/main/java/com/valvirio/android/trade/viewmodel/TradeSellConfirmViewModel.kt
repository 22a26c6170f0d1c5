/*
 * Drives the confirmation screen for a sell trade: it turns the order amount into display strings
 * for the base amount, gross fee, promotion discount and net total, and it can submit the order or
 * request a new quote. reloadConfirmUI seeds mBaseAmount from mTradeOrderModel. Each derived flow
 * combines that amount with the fee and lock-price values it reads, so the amount must be set
 * before the screen shows real numbers. createOrder stores a successful response in
 * mNewOrderResponse, and createAnotherOrder passes a fresh quote to updateOrderQuoteData.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.CreateTradeOrderUseCase
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.DecimalUtils
import com.valvirio.android.OrderRequest
import com.valvirio.android.Resource
import com.valvirio.android.trade.formatCryptoThousandValue
import com.valvirio.android.trade.formatFiatThousandWithDecimal
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class TradeSellConfirmViewModel constructor(
    private val createTradeSellOrderUseCase: CreateTradeOrderUseCase,
    private val createOrderQuoteUseCase: CreateOrderQuoteUseCase) :
        TradeConfirmViewModel(){

    /**
     * Starts at zero, so every value derived from it below stays zero until reloadConfirmUI sets
     * the real amount.
     */
    private val mBaseAmount = MutableStateFlow(BigDecimal.ZERO)
    val mBaseAmountUI = mBaseAmount.map { "${DecimalPercentFormatter.format(it.toPlainString())} $mFlowBaseCurrencyValue" }.asSingleLiveData()

    // Value of the sold amount at the locked price, minus the total fee
    private val _totalSpend = combine(mBaseAmount, mTotalFeeValue, mLockPrice){ amount, feeValue, price ->
        val amountBeforeFee = amount.multiply(price)
        // The fee value is used as a fraction: an amount of 2 at price 100 with a fee value of
        // 0.01 gives 200 - 2 = 198.
        val amountAfterFee = amountBeforeFee.multiply(feeValue)
        amountBeforeFee.subtract(amountAfterFee)
    }
    val mTotalSpendUI = _totalSpend.map { mTotal -> mTotal.formatFiatThousandWithDecimal(mFlowCounterCurrencyValue, counterDecimal) }.asSingleLiveData()

    /**
     * The gross fee in the counter currency is amount × price × rate, for example 2 × 100 × 0.01 =
     * 2. It uses mFeePercentCal, while the net total above uses mTotalFeeValue.
     */
    private val _feeAmount = combine(mBaseAmount, mFeePercentCal, mLockPrice){ amount, feeRate, price ->
        amount.multiply(price).multiply(feeRate)
    }
    val feeAmountUI = _feeAmount.map{ it.formatCryptoThousandValue(mFlowCounterCurrencyValue) }.asSingleLiveData()

    /**
     * mReduceFeePercent is not a flow, so it is read only when the fee amount emits, and a change
     * to it alone produces no new discount.
     */
    private val _promotionAmount = _feeAmount.map { it.multiply(mReduceFeePercent) }
    /**
     * The minus sign marks the discount as a deduction on screen.
     */
    val promotionAmountUI = _promotionAmount.map{ "-${it.formatCryptoThousandValue(mFlowCounterCurrencyValue)}" }.asSingleLiveData()


    override fun reloadConfirmUI() {
        super.reloadConfirmUI()
        // Setting this value makes every derived flow above recompute with the new amount.
        mBaseAmount.value = DecimalUtils.parseDecimal(mTradeOrderModel?.amount)
    }

    /**
     * A null order does nothing. isRequestExecuting tracks the loading state, and only a
     * successful call writes mNewOrderResponse.
     */
    override fun createOrder(order: OrderRequest?) {
        order?.let {
            createTradeSellOrderUseCase.execute(it)
                    .injectDefaultThrowable()
                    .injectLoadingLiveData(isRequestExecuting)
                    .onSuccess { order -> mNewOrderResponse.value = order }
                    .launchIn(viewModelScope)
        }
    }

    /**
     * Returns null when no trade model is loaded. The quote id is read from mOrderQuoteId, so it
     * is the latest value stored there.
     */
    fun tradeOrderRequestMapper(): OrderRequest? {
        return mTradeOrderModel?.let { tradeOrderModel ->
            OrderRequest(
                quoteId = mOrderQuoteId,
                baseCurrency = tradeOrderModel.baseCurrency,
                counterCurrency = tradeOrderModel.counterCurrency,
                amount = tradeOrderModel.amount,
                paymentMethod = tradeOrderModel.paymentMethod?.method,
                promotionCode = tradeOrderModel.promotionCode
            )
        }
    }

    /**
     * Builds the quote request from the model's quoteCurrency as base, baseCurrency as quote and
     * counterCurrency as action. Any missing field becomes an empty string, and the current lock
     * price is sent as plain text.
     */
    override fun createAnotherOrder() {
        mTradeOrderModel?.let { tradeOrderModel ->
            val amount = tradeOrderModel.amount ?: ""
            val baseCurrency = tradeOrderModel.quoteCurrency ?: ""
            val quoteCurrency = tradeOrderModel.baseCurrency ?: ""
            val paymentMethod = tradeOrderModel.paymentMethod?.method ?: ""
            val action = tradeOrderModel.counterCurrency ?: ""
            val lockPrice = mLockPrice.value.toPlainString()

            val quoteRequest = CreateOrderQuoteRequest(quoteCurrency, action, amount, paymentMethod, baseCurrency, tradeOrderModel.side.orEmpty(), lockPrice)
            createOrderQuoteUseCase.execute(quoteRequest)
                .onSuccess { resource ->
                    if(resource is Resource.Success){
                        // Only a Success result that carries an order quote updates state; any
                        // other result is ignored here.
                        resource.data?.orderQuote?.let { orderQuote -> updateOrderQuoteData(orderQuote) }
                    }
                }
                .injectDefaultThrowable()
                .launchIn(viewModelScope)
        }
    }
}
