/*
 * Replaces the fragment's arguments with the selected item's coin code and the given fiat
 * currency, rebinds the view, then refreshes prices.
 */
package com.valvirio.android.trading.ui.detail

import androidx.core.os.bundleOf
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import kotlin.Unit

class FiatCurrencySelectHandler(
  private val fragment: NewCoinDetailFragment,
  private val model: TradeCryptoItemModel
) : (String, String) -> Unit {

  override fun invoke(cryptoCurrency: String, fiatCurrency: String) {
    // The crypto code comes from the model, not the cryptoCurrency argument, and is null when the
    // model has no currency.
    val coinArgs = bundleOf(
      "crypto_currency" to model.currency?.code,
      "fiat_currency" to fiatCurrency
    )

    // Assigning a new bundle drops every other argument the fragment held.
    fragment.arguments = coinArgs
    fragment.onViewBindingCreated()

    NewCoinDetailFragment.onRefreshPrices(fragment)
  }
}
