/*
 * Stores the currency of the item picked in the coin selector as the view model's selected
 * currency, which the fragment observes.
 */
package com.valvirio.android.trading.ui.trade

import com.valvirio.android.TradeBuyCreditCardViewModel
import com.valvirio.android.views.adapters.TradeCryptoItemModel

class SelectedCurrencyHandler(
  private val viewModel: TradeBuyCreditCardViewModel
) : (TradeCryptoItemModel) -> Unit {
  override fun invoke(currency: TradeCryptoItemModel) {
    viewModel.selectedCurrency.value = currency.currency
  }
}
