/*
 * Sets the balance title by formatting a string resource with the coin's display name from the
 * repository and its code.
 */
package com.valvirio.android.trading.ui.detail

import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.CoinRepository
import com.valvirio.trading.R
import kotlin.Unit

class CryptoBalanceTitleUpdater(
  private val binding: CoinDetailBinding,
  private val fragment: NewCoinDetailFragment
) : (String, String) -> Unit {

  override fun invoke(cryptoCurrency: String, fiatCurrency: String) {
    val coinName = CoinRepository.instance().displayName(cryptoCurrency)
    // For BTC the resource receives the repository's display name as its first format argument and
    // BTC as its second.
    binding.tvCoinBalanceTitle.text = fragment.getString(R.string.detail_coin_balance_title, coinName, cryptoCurrency)
  }
}
