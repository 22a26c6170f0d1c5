/*
 * Asks FirebaseRepository for the sell price of one crypto and fiat pair and republishes each
 * delivered price as a single event.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.SingleEventLiveData
import java.math.BigDecimal

class FirebasePriceViewModel : BaseApiViewModel() {

  val mSellPrice = SingleEventLiveData<BigDecimal>()

  fun getSellPrice(crypto: String, fiat: String) {
    FirebaseRepository.getSellPriceState(crypto, fiat) { price -> mSellPrice.value = price }
  }
}
