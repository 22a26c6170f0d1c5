/*
 * Sell screen model built on BaseTradeViewModel. getUserWalletBalance fills mUserAvailableBalance
 * with the base-currency balance, and userAvailableBalanceUI maps it to a formatted value.
 * createOrderQuote builds a sell quote request from the inherited flow currencies, latest base
 * amount, payment method and depth price. It sets isRequestExecuting while the request runs, sends
 * success to mapToTradeOrderModel and sends errors to the trade order error LiveData.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.CheckTradeValidateInputUseCase
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.GetMessage2faEnableUseCase
import com.valvirio.android.GetTradeSellPriceUseCase
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.GetWalletBalancesWithFiatUseCase
import com.valvirio.android.collectIn
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trade.formatCryptoThousandValue

class TradeSellViewModel(
    getTradeUserInfoUseCase: GetTradeUserInfoUseCase,
    useCaseGetTradeSellPrice: GetTradeSellPriceUseCase,
    checkTradeValidateInputUseCase: CheckTradeValidateInputUseCase,
    private val createOrderQuoteUseCase: CreateOrderQuoteUseCase,
    private val getWalletBalancesWithFiatUseCase: GetWalletBalancesWithFiatUseCase,
    getMessage2faEnableUseCase: GetMessage2faEnableUseCase
) :
    BaseTradeViewModel(
        getTradeUserInfoUseCase = getTradeUserInfoUseCase,
        useCaseGetTradeSellPrice = useCaseGetTradeSellPrice,
        checkTradeValidateInputUseCase = checkTradeValidateInputUseCase,
        getMessage2faEnableUseCase
    ) {

    /**
     * Recomputed on each balance change, using the base currency as read at that moment.
     */
    val userAvailableBalanceUI = mUserAvailableBalance.map {
        formatCryptoThousandValue(
            it,
            getMFlowBaseCurrencyValue()
        )
    }

    fun createOrderQuote() {

        // Amount and price go out as plain decimal strings, since toPlainString avoids exponent
        // notation. A null payment method becomes an empty string, and the side is always SELL.
        val orderQuoteRequest =
            com.valvirio.android.CreateOrderQuoteRequest(
                baseCurrency = getMFlowBaseCurrencyValue(),
                counterCurrency = getMFlowCounterCurrencyValue(),
                amount = getMBaseAmountLatest().toPlainString(),
                paymentMethod = mTradePaymentMethod.value?.method.orEmpty(),
                side = TradeType.SELL.direction,
                quoteCurrency = "",
                price = mDepthPriceLatest.value.toPlainString()
            )

        (createOrderQuoteUseCase.execute(orderQuoteRequest).injectLoadingLiveData(isRequestExecuting)
                .onSuccess { mapToTradeOrderModel(it) }
                .onThrowable { getMTradeOrderError().setValue(it) }).collectIn(viewModelScope)
    }

    fun getUserWalletBalance() {
        (getWalletBalancesWithFiatUseCase.getBalances(getMFlowCounterCurrencyValue()).onSuccess {
                // Looks up the base currency in the returned balances map; if it is absent, null
                // is posted.
                mUserAvailableBalance.setValue(it.balances[getMFlowBaseCurrencyValue()])
            }).collectIn(viewModelScope)
    }
}
