/*
 * Drives a sell-side swap screen on top of BaseTradeViewModel by turning its base and counter
 * currency flows and latest depth price into display LiveData for icons, the rate line and the
 * available balance. fetchUserWalletBalance fills userWalletBalance and mUserAvailableBalance,
 * which in turn drives userAvailableBalanceUI. createOrderQuote builds a SELL quote request from
 * the current currencies, amount, payment method and price, then hands the result to
 * mapToTradeOrderModel or the error to mTradeOrderError.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.CheckTradeValidateInputUseCase
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.GetMessage2faEnableUseCase
import com.valvirio.android.GetTradeSellPriceUseCase
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.GetWalletBalancesWithFiatUseCase
import com.valvirio.android.PriceFormatter
import com.valvirio.android.WalletBalances
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trade.formatCryptoThousandValue
import com.valvirio.android.trade.formatThousandInputValue
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import java.math.BigDecimal

class TradeSwapViewModel(
  getTradeUserInfoUseCase: GetTradeUserInfoUseCase,
  useCaseGetTradeSellPrice: GetTradeSellPriceUseCase,
  checkTradeValidateInputUseCase: CheckTradeValidateInputUseCase,
  private val createOrderQuoteUseCase: CreateOrderQuoteUseCase,
  private val getWalletBalancesWithFiatUseCase: GetWalletBalancesWithFiatUseCase,
  getMessage2faEnableUseCase: GetMessage2faEnableUseCase
) : BaseTradeViewModel(
  getTradeUserInfoUseCase,
  useCaseGetTradeSellPrice,
  checkTradeValidateInputUseCase,
  getMessage2faEnableUseCase
) {

  val userWalletBalance = MutableLiveData<WalletBalances>()

  /**
   * Each currency code the flows emit is mapped to a freshly loaded bitmap, so a currency change
   * updates the icon.
   */
  val mBaseIconUI = BaseIconFlow(mFlowBaseCurrency).asSingleLiveData()
  val mCounterIconUI = CounterIconFlow(mFlowCounterCurrency).asSingleLiveData()
  /**
   * combine emits only after all three flows have emitted once, then again on any change; for
   * example BTC, USDT and 65,000 give "1 BTC ≈ 65,000 USDT".
   */
  val mRateUI = combine(
    mFlowBaseCurrency,
    mFlowCounterCurrency,
    mDepthPriceLatestFormatted
  ) { base, counter, price ->
    "1 $base ≈ $price $counter"
  }.asSingleLiveData()
  /**
   * The currency suffix is read only when the balance changes, so switching currency alone does
   * not refresh this text.
   */
  val userAvailableBalanceUI = mUserAvailableBalance.map { availableBalance ->
    "${PriceFormatter.format(availableBalance.toPlainString())} $mFlowBaseCurrencyValue"
  }

  fun createOrderQuote() {
    // A missing payment method becomes an empty string, and toPlainString keeps amount and price
    // out of exponent form, so 1E+3 is sent as 1000.
    val createQuoteRequest = CreateOrderQuoteRequest(
      baseCurrency = mFlowBaseCurrencyValue,
      counterCurrency = mFlowCounterCurrencyValue,
      amount = mBaseAmountLatest.toPlainString(),
      paymentMethod = mTradePaymentMethod.value?.method ?: "",
      side = TradeType.SELL.direction,
      quoteCurrency = "",
      price = mDepthPriceLatest.value.toPlainString()
    )
    // Runs in viewModelScope, so clearing the ViewModel cancels it, and isRequestExecuting is
    // handed to injectLoadingLiveData for the request's duration.
    createOrderQuoteUseCase.execute(createQuoteRequest)
      .injectLoadingLiveData(isRequestExecuting)
      .onSuccess { model ->
        mapToTradeOrderModel(model)
      }
      .onThrowable {
        mTradeOrderError.setValue(it)
      }
      .launchIn(viewModelScope)
  }

  fun fetchUserWalletBalance() {
    getWalletBalancesWithFiatUseCase.getBalances(mFlowBaseCurrencyValue)
      .onSuccess {
        userWalletBalance.setValue(it)
        // The balance is looked up by the base currency code in the returned balances, and a code
        // absent from them yields null.
        mUserAvailableBalance.setValue(it.balances[mFlowBaseCurrencyValue])
      }.launchIn(viewModelScope)
  }

  override fun formatCounterDecimalInput(finalCounterCal: String): String {
    return formatThousandInputValue(finalCounterCal, 8)
  }

  /**
   * counterCurrency is ignored here, so every counter total gets the same crypto thousand
   * formatting.
   */
  override fun formatFinalCounterDecimalUI(finalCounterCal: BigDecimal, counterCurrency: String): String {
    return formatCryptoThousandValue(finalCounterCal)
  }

}
