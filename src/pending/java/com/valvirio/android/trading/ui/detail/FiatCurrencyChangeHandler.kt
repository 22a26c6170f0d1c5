/*
 * Toggles the detail screen between two fiat currencies, pushes the choice into the shared view
 * model and the fragment arguments, rebinds and re-observes the screen, then posts a change event
 * naming the destination.
 */
package com.valvirio.android.trading.ui.detail

import com.valvirio.android.EventBus
import com.valvirio.android.FiatCurrencyChangedEvent
import kotlin.Unit

class FiatCurrencyChangeHandler(private val fragment: NewCoinDetailFragment) : (String, String) -> Unit {

  override fun invoke(cryptoCurrency: String, fiatCurrency: String) {
    // Only SGD maps to USD; any other value, including USD or a third currency, maps to SGD.
    val newCurrency = if (fiatCurrency == "SGD") {
      "USD"
    } else {
      "SGD"
    }
    NewCoinDetailFragment.getCoinDetailViewModelFrom(fragment).run {
      this.fiatCurrency.update(newCurrency)
    }
    fragment.arguments?.putString("fiat_currency", newCurrency)
    fragment.onViewBindingCreated()
    fragment.setupViewModel()

    EventBus.post(FiatCurrencyChangedEvent(newCurrency, fragment.destinationName))
  }
}
