/*
 * Holds the currently applied voucher and validates promo codes against a set of trade parameters.
 * Codes passed to validatePromoCode go through a channel into voucherResults, where each becomes a
 * request built from currentParams and goes to the use case. Call updateParams before validating,
 * because the request reads the params only when the code leaves the channel. Attaching to a
 * lifecycle makes its destruction clear the voucher and restore the default params.
 */
package com.valvirio.android.core.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvirio.android.Resource
import com.valvirio.android.ValidatePromoCodeUseCase
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradePromotion

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectVoucherViewModel(
  private val validatePromoCodeUseCase: ValidatePromoCodeUseCase
) : ViewModel(), DefaultLifecycleObserver {

  private var currentParams = DEFAULT_PARAMS

  data class RequestParams(
    val baseCurrency: String,
    val counterCurrency: String,
    val direction: TradePromotion,
    val paymentMethod: TradePaymentMethod
  )

  private val selectedVoucherState = MutableStateFlow<Voucher?>(null)
  val selectedVoucher: StateFlow<Voucher?> = selectedVoucherState

  /**
   * A rendezvous channel: send suspends until voucherResults is being collected, so with no
   * collector the launched sender waits.
   */
  private val promoCodeRequests = Channel<String>()
  @OptIn(ExperimentalCoroutinesApi::class)
  val voucherResults: Flow<Resource<Voucher>> = promoCodeRequests
    .receiveAsFlow()
    .flatMapLatest { code -> validatePromoCodeUseCase(buildValidateRequest(code)) }

  private fun buildValidateRequest(code: String): ValidatePromoCodeUseCase.ValidatePromoCodeRequest {
    return ValidatePromoCodeUseCase.ValidatePromoCodeRequest(
      code,
      currentParams.baseCurrency,
      currentParams.counterCurrency,
      currentParams.direction.direction,
      currentParams.paymentMethod.method
    )
  }

  fun resetState() {
    selectedVoucherState.value = null
    currentParams = DEFAULT_PARAMS
  }

  /**
   * Returns false when no voucher is selected, because null never equals a String code.
   */
  fun isAppliedCode(code: String): Boolean = selectedVoucher.value?.code == code

  fun attach(lifecycleOwner: LifecycleOwner) = observeLifecycle(lifecycleOwner)

  fun observeLifecycle(lifecycleOwner: LifecycleOwner) = with(lifecycleOwner.lifecycle) {
    // Removing before adding leaves a single registration on this lifecycle even if attach is
    // called again.
    removeObserver(this@SelectVoucherViewModel)
    addObserver(this@SelectVoucherViewModel)
  }

  fun setSelectedVoucher(voucher: Voucher) = selectedVoucherState.update { voucher }

  fun setAppliedVoucher(voucher: Voucher) = setSelectedVoucher(voucher)

  /** The user chose "use later" on the voucher with [code]: it is no longer applied. */
  fun selectVoucherCode(code: String) = clearIfApplied(code)

  fun updateParams(
    baseCurrency: String,
    counterCurrency: String,
    direction: TradePromotion,
    paymentMethod: TradePaymentMethod
  ) {
    currentParams = RequestParams(baseCurrency, counterCurrency, direction, paymentMethod)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    // The voucher and params are cleared when the observed owner is destroyed, not when this
    // ViewModel is cleared.
    resetState()
  }

  fun clearIfApplied(code: String) {
    // Only the applied code is cleared; any other code leaves the selection untouched.
    if (selectedVoucherState.value?.code == code) {
      selectedVoucherState.update { null }
    }
  }

  fun validatePromoCode(code: String) {
    viewModelScope.launch {
      // Blank input, such as whitespace only, is dropped before reaching the channel.
      if (code.isBlank()) return@launch
      promoCodeRequests.send(code)
    }
  }

  companion object {
    private val DEFAULT_PARAMS =
      RequestParams("BTC", "SGD", TradePromotion.SERVER_BUY, TradePaymentMethod.USER_BALANCES)
  }
}
