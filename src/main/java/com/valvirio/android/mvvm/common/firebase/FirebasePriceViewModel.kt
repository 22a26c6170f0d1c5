package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.BaseViewModel2
import com.valvirio.android.LiveData2
import java.math.BigDecimal

class FirebasePriceViewModel : BaseViewModel2() {

  val mSellPrice = LiveData2<BigDecimal>()

  /**
   * Each call replaces mSellPrice with the price passed to the repository callback.
   */
  fun getSellPrice(crypto: String, fiat: String) {
    FirebaseRepository.getSellPriceState(crypto, fiat) { price -> mSellPrice.value = price }
  }
}
