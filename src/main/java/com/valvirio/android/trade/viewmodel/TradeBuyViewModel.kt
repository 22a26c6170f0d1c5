/*
 * Prices and validates buy orders, where the user types either the base amount or the counter
 * (fiat) amount and the other side is derived from a depth price. Each typed amount starts a
 * depth-price request combined with a server input check; both results are pushed to event holders
 * that the base class reads. For credit card payments the depth price is first raised by the card
 * fee. The fee formulas turn fiat into base and back. createOrderQuote later sends the latest
 * counter amount and depth price. Input validators publish (valid, message resource) pairs, with
 * -1 meaning no message.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BuyOrderUseCase
import com.valvirio.android.CheckTradeValidateInputUseCase
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.DepthPriceRequest
import com.valvirio.android.GetMessage2faEnableUseCase
import com.valvirio.android.GetTradeSpotPriceUseCase
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.PairUserInfo
import com.valvirio.android.SpotPrice
import com.valvirio.android.StringUtils
import com.valvirio.android.TradeDepthRequest
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import androidx.lifecycle.map
import com.valvirio.android.trade.R
import com.valvirio.android.trade.formatFiatThousandWithDecimal
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.log10
import kotlin.math.min

class TradeBuyViewModel(
    getTradeUserInfoUseCase: GetTradeUserInfoUseCase,
    private val useCaseGetDepthPriceBuy: BuyOrderUseCase,
    private val getTradeSpotPriceUseCase: GetTradeSpotPriceUseCase,
    private val createOrderQuoteUseCase: CreateOrderQuoteUseCase,
    private val checkTradeValidateInputUseCase: CheckTradeValidateInputUseCase,
    getMessage2faEnableUseCase: GetMessage2faEnableUseCase
) : BaseTradeViewModel(
    getTradeUserInfoUseCase,
    checkTradeValidateInputUseCase = checkTradeValidateInputUseCase,
    getMessage2faEnableUseCase = getMessage2faEnableUseCase
) {
    val isTradingByGrab: LiveData<Boolean> =
        mTradePaymentMethod.map { it == TradePaymentMethod.GRAB_PAY }.asLiveData()
    /**
     * validateCounterInputting compares this with true, so a null value before any emission counts
     * as not paying from the wallet and skips the balance cap.
     */
    val isTradingByCoihakoWallet: LiveData<Boolean> =
        mTradePaymentMethod.map {
            it == TradePaymentMethod.USER_BALANCES
        }.asLiveData()
    /**
     * Filled only by getSpotPrice on success.
     */
    val mSpotPrice = SingleEventLiveData<SpotPrice>()

    val userAvailableBalanceUI: LiveData<String> = mUserAvailableBalance.map {
        // Formats the balance with the current counter currency code and counterDecimal places.
        formatFiatThousandWithDecimal(it, mFlowCounterCurrencyValue, counterDecimal)
    }

    /**
     * Returns price × (1 − fee + fee×rate) / (1 − fee − cardFee + fee×rate), rounded up. The
     * promotion rate gives back part of the trading fee, so with fee 0.01, card 0.03 and rate 0.5
     * the factor is 0.995 / 0.965 ≈ 1.0311.
     */
    private fun calculatePrice2CreditCard(
        price: BigDecimal,
        tradingFee: BigDecimal,
        creditCardFee: BigDecimal,
        promotionReductionRate: BigDecimal
    ): BigDecimal {
        val chargedFee = tradingFee * promotionReductionRate
        val newCal = BigDecimal.ONE - tradingFee + chargedFee
        val originCal = BigDecimal.ONE - tradingFee - creditCardFee + chargedFee

        // The ratio scales the price up by the card fee. With tradingFee 0.01, creditCardFee 0.03
        // and no promotion: 0.99 / 0.96 = 1.03125, so 100 becomes 103.125. It is computed in
        // BigDecimal, so originCal must be non-zero: dividing by zero throws ArithmeticException.
        val calPrice =
            price.multiply(newCal).divide(originCal, MathContext.DECIMAL128)
        val pricePrecision = getPricePrecision(calPrice)
        // Rounding UP keeps the buffered price at or above the exact ratio. 103.125 has three
        // integer digits, so it keeps 3 decimals and stays 103.125.
        return calPrice.setScale(pricePrecision, RoundingMode.UP)
    }

    /**
     * Gives 6 minus the count of integer digits, capped at 4 digits, so larger prices keep fewer
     * decimals. 138.23 gives 3, 12345.6 gives 2 and 5.5 gives 5. Below 1 the log is negative: 0.05
     * gives 6 and 0.0005 gives 8.
     */
    private fun getPricePrecision(pricePrecision: BigDecimal): Int {
        val pricePrecisionWithoutLimit = pricePrecision.toDouble()
        // e.g., 138.2345678910
        // log10(pricePrecisionWithoutLimit) = 2
        // "+1" means convert from 0-based index to human-readable counting
        val pricePrecisionWithLimit = min(4, log10(pricePrecisionWithoutLimit).toInt() + 1)
        return 6 - pricePrecisionWithLimit
    }

    /**
     * Used by both depth-price methods when paying by card. Only a ReduceFee voucher lowers the
     * fee; any other or missing voucher uses rate zero. Fee percents come from the current pair
     * user info. The returned event carries only the new price.
     */
    fun bufferPriceForCreditCard(it: DepthPriceEvent): DepthPriceEvent {
        val promotionReductionRate =
            (mValidatePromoCode.value as? Voucher.ReduceFee)?.amount ?: BigDecimal.ZERO
        val price = it.price
        val tradingFee = ImageBindingAdapter.parseBigDecimal(
            mPairUserInfo.value?.tradingFeePercent
        )
        val creditCardFee = ImageBindingAdapter.parseBigDecimal(
            mPairUserInfo.value?.creditCardFeePercent
        )

        val newPrice = calculatePrice2CreditCard(
            price = price,
            tradingFee = tradingFee,
            creditCardFee = creditCardFee,
            promotionReductionRate = promotionReductionRate
        )

        return DepthPriceEvent(newPrice)
    }


    /**
     * Turns fiat into base: the fee is taken off the fiat, and the rest is divided by the price,
     * truncated to 8 decimals. Example: 100 fiat, fee 0.01, price 25 gives 99 / 25 = 3.96000000.
     */
    override fun calculate2FinalBase(
        counterAmount: BigDecimal,
        depthPriceBase: BigDecimal,
        mainFeePercent: BigDecimal
    ): BigDecimal {
        // Returns zero instead of dividing when the price is zero as judged by isNullOrZero.
        return if(DecimalUtils.isNullOrZero(depthPriceBase)){
             BigDecimal.ZERO
        } else {
            val mainFeeOnFiat = counterAmount.multiply(mainFeePercent)
            val amountFiatAfterFee = counterAmount.subtract(mainFeeOnFiat)
            amountFiatAfterFee.divide(depthPriceBase, 8, BigDecimal.ROUND_DOWN)
        }
    }

    /**
     * Turns base into fiat: base × price plus the fee on that product, not rounded. Example: 2 ×
     * 25 = 50, fee 0.01 gives 50.5.
     */
    override fun calculate2FinalCounter(
        baseAmount: BigDecimal,
        depthPriceCounter: BigDecimal,
        mainFeePercent: BigDecimal
    ): BigDecimal {
        // compareTo counts 0.00 as zero, which equals would not, since BigDecimal.equals also
        // compares scale.
        return if(depthPriceCounter.compareTo(BigDecimal.ZERO) == 0){
             BigDecimal.ZERO
        } else {
            val counterAmount = baseAmount.multiply(depthPriceCounter)
            val mainFeeOnFiat = counterAmount.multiply(mainFeePercent)
            counterAmount.add(mainFeeOnFiat)
        }
    }

    /**
     * With no user info the fee is zero. GrabPay uses its own fee percent. Every other method,
     * card included, uses the trading fee.
     */
    override fun calculateMainFeePercent(
        userInfo: PairUserInfo?,
        method: TradePaymentMethod?
    ): BigDecimal {
        return when {
            userInfo == null -> BigDecimal.ZERO
            method == TradePaymentMethod.GRAB_PAY -> ImageBindingAdapter.parseBigDecimal(
                userInfo.grabPayFeePercent
            )
            else -> ImageBindingAdapter.parseBigDecimal(userInfo.tradingFeePercent)
        }
    }

    /**
     * Sends a snapshot of the latest counter amount and depth price as plain strings. A missing
     * payment method or card id is sent as an empty string. isRequestExecuting follows the loading
     * state. The flow runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun createOrderQuote(cardUUID: String?) {
        ((createOrderQuoteUseCase.execute(
            CreateOrderQuoteRequest(
                baseCurrency = mFlowBaseCurrencyValue,
                counterCurrency = mFlowCounterCurrencyValue,
                amount = mCounterAmountLatest.toPlainString(),
                paymentMethod = mTradePaymentMethod.value?.method.orEmpty(),
                side = TradeType.BUY.direction,
                cardUUID = cardUUID.orEmpty(),
                price = mDepthPriceLatest.value.toPlainString()
            )
        ) injectLoadingLiveData (isRequestExecuting)) onSuccess {
            mapToTradeOrderModel(it)
        } onThrowable {
            // Errors go to mTradeOrderError rather than being thrown.
            mTradeOrderError.value = it
        }).launchIn(viewModelScope)
    }

    override fun getDepthPriceForBase(request: DepthPriceRequest) {
        // Zero amounts and a blank base pair make no request and publish nothing.
        if(request.amount.signum() != 0 && request.base.isNotBlank()){
            // The price is asked for in base currency, and validation also targets base. combine
            // emits only after both flows have emitted once, then again on each later emission
            // from either.
            useCaseGetDepthPriceBuy.execute(request.copy(currency = mFlowBaseCurrencyValue))
                .combine(checkTradeValidateInputUseCase.execute(
                    TradeDepthRequest(
                        base = request.base,
                        counter = request.counter, amount = request.amount,
                        operation = TradeType.BUY,
                        
                        targetCurrency = mFlowBaseCurrencyValue,
                        paymentMethod = mTradePaymentMethod.value?.method.orEmpty()
                    )
                )) { depthPrice, validateResult ->

                    depthPrice.data?.let {
                        if(isTradingByCreditCard()){
                            mDepthPriceBaseEvent.value =  bufferPriceForCreditCard(it)

                        } else {
                            mDepthPriceBaseEvent.value =  it
                        }
                    } ?: run {
                        // With no price data the last known depth price is re-sent, so observers
                        // still get an event.
                        mDepthPriceBaseEvent.value = DepthPriceEvent(mDepthPriceLatest.value)
                    }

                    validateResult.data?.let {
                        mAmountValidateResponseForBase.value = it
                    }

                }.onStart {
                    // Marks the base lookup as in flight and clears the counter flag before
                    // collection starts, so only one side shows as loading.
                    setApiDepthPriceCounterCalling(false)
                    setApiDepthPriceBaseCalling(true)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Counter-side twin of getDepthPriceForBase: same guard and combine, but the price and
     * validation target the counter currency and results go to the counter event holders.
     */
    override fun getDepthPriceForCounter(request: DepthPriceRequest) {
        if(request.amount.signum() != 0 && request.base.isNotBlank()){
            useCaseGetDepthPriceBuy.execute(request.copy(currency = mFlowCounterCurrencyValue))
                .combine(
                    checkTradeValidateInputUseCase.execute(
                        TradeDepthRequest(
                            base = request.base,
                            counter = request.counter, amount = request.amount,
                            operation = TradeType.BUY,
                            
                            targetCurrency = mFlowCounterCurrencyValue,
                            paymentMethod = mTradePaymentMethod.value?.method.orEmpty()
                        )
                    )
                ) { depthPrice, validateResult ->
                    depthPrice.data?.let {
                        if(isTradingByCreditCard()){
                            mDepthPriceCounterEvent.value =  bufferPriceForCreditCard(it)

                        } else {
                            mDepthPriceCounterEvent.value =  it
                        }
                    } ?: run {
                        mDepthPriceCounterEvent.value = DepthPriceEvent(mDepthPriceLatest.value)
                    }

                    validateResult.data?.let {
                        mAmountValidateResponseForCounter.value = it
                    }
                }.onStart {
                    // Flags are the reverse of the base case: counter in flight, base cleared.
                    setApiDepthPriceCounterCalling(true)
                    setApiDepthPriceBaseCalling(false)
                }.launchIn(viewModelScope)
        }
    }


    /**
     * Only success is handled; a failed spot-price call leaves mSpotPrice unchanged.
     */
    fun getSpotPrice(base: String, counter: String) {
        // spot price api
        (getTradeSpotPriceUseCase.execute(
            Pair(base, counter)
        ) onSuccess {
            mSpotPrice.value = it
        }).launchIn(viewModelScope)
    }

    override fun validateBaseInputting(input: String): BigDecimal {
        val inputValue = DecimalUtils.parseDecimal(input)
        // Only the literal text "0" is rejected. Other text, such as "0.00", goes on as whatever
        // parseDecimal returns.
        if (input == "0") {
            mValidateBaseInputtingResult.value =
                false to R.string.trading_text_enter_valid_number
            return BigDecimal.ZERO

        } else {
            mValidateBaseInputtingResult.value = true to -1
        }
        return inputValue
    }



    override fun validateCounterInputting(input: String): BigDecimal {
        // Checks run in order: the zero text first, then the balance cap.
        val inputValue = DecimalUtils.parseDecimal(input)
        when {
            input == "0" -> {
                mValidateCounterInputtingResult.value = false to
                        R.string.trading_text_enter_valid_number
                return BigDecimal.ZERO

            }

            // Strict greater-than, so an amount equal to the available balance passes. The cap
            // applies only when paying from the wallet.
            inputValue > mUserAvailableBalanceCal && isTradingByCoihakoWallet.value == true -> {
                mValidateCounterInputtingResult.value = false to
                        R.string.trading_text_insufficient_balance
                return BigDecimal.ZERO
            }

            else -> {
                mValidateCounterInputtingResult.value = true to -1
                return inputValue
            }
        }
    }

    /**
     * Reads the current payment method, so the card buffer depends on the method chosen when the
     * price arrives.
     */
    fun isTradingByCreditCard(): Boolean {
        return mTradePaymentMethod.value == TradePaymentMethod.CREDIT_CARD
    }
}
