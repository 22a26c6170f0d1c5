/*
 * Listens to the prices node of the environment's Firebase database and turns each snapshot into a
 * list of new or changed spot prices. Each child key is a crypto id followed by a fiat suffix, and
 * each child holds buy and sell values. Every priced pair is registered with CryptoPriceManager
 * and compared with the prices it last stored, and only differing pairs are posted through
 * mPriceEvents. isFlagUpdate keeps two snapshots from being parsed at once. clearObserve detaches
 * the listener, and onCleared calls it.
 */
package com.valvirio.android.mvvm.common.firebase

import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.fiatScale
import com.valvirio.android.SpotPrice
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirebasePriceEventViewModel : BaseApiViewModel() {

  val mPriceEvent = SingleEventLiveData<SpotPrice>()
  val mPriceEvents = SingleEventLiveData<MutableList<SpotPrice>>()

  /**
   * Is true while a snapshot is being parsed, and is reset when the parsing coroutine completes,
   * including when it is cancelled.
   */
  var isFlagUpdate = false

  var job: Job? = null

  /**
   * Once the list holds more than 10 entries, the oldest entry is dropped before appending, so the
   * list never grows past 11. Duplicates are kept.
   */
  fun registerObserveCryptoChanged(crypto: String) {
    if (cryptos.size > 10) {
      cryptos.removeFirst()
    }
    cryptos.add(crypto)
  }

  private val listenerPriceEvents =
    object : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A snapshot that arrives while another is being parsed is dropped rather than queued.
        if (!isFlagUpdate) {
          isFlagUpdate = true
          observeDataSnapshot(dataSnapshot)
        }
      }

      override fun onCancelled(databaseError: DatabaseError) {
        databaseError.code
      }
    }

  private var database: FirebaseDatabase? = null

  private val cryptos = mutableListOf<String>()

  override fun onCleared() {
    super.onCleared()
    clearObserve()
  }

  fun clearObserve() {
    database?.getReference("prices")?.removeEventListener(listenerPriceEvents)
    database = null
  }

  fun observePriceEventsChanged() {
    database = FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
    database?.getReference("prices")?.addValueEventListener(listenerPriceEvents)
  }

  private fun observeDataSnapshot(snapshot: DataSnapshot) {
    viewModelScope
      .launch {
        withContext(Dispatchers.Default) {
          if (snapshot.exists()) {
            val updatedCryptos = mutableListOf<SpotPrice>()
            snapshot.children.forEach { data ->
              data.key?.let { key ->
                data.child("sell").value?.let { sell ->
                  data.child("buy").value?.let { buy ->
                    val buyValue = buy.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                    // A buy or sell value whose text does not parse as a decimal becomes zero
                    // rather than skipping the pair.
                    val sellValue = sell.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                    var fiat = ""

                    // The suffix checks all run, and a later match wins: for example, "BTCSGD"
                    // gives fiat "SGD" and cryptoId "BTC". A key with no known suffix leaves fiat
                    // empty and is skipped.
                    if (key.endsWith("USD")) {
                      fiat = "USD"
                    }

                    if (key.endsWith("VNDT")) {
                      fiat = "VNDT"
                    }

                    if (key.endsWith("SGD")) {
                      fiat = "SGD"
                    }

                    val cryptoId = key.removeSuffix(fiat)

                    if (fiat.isNotEmpty()) {
                      CryptoPriceManager.addSupportPriceCrypto(cryptoId)

                      // The price the coin detail shows: the middle of buy and sell, to the fiat's decimals as the exchange's spot price.
                      val midValue = (buyValue + sellValue).divide(BigDecimal(2), fiatScale(fiat), RoundingMode.HALF_UP)
                      val currentPrice = SpotPrice(cryptoId, fiat, buyValue, sellValue, midValue)

                      // skip prices that have not changed since the last snapshot
                      if (CryptoPriceManager.getBuyPrice(cryptoId, fiat) == buyValue &&
                        CryptoPriceManager.getSellPrice(cryptoId, fiat) == sellValue
                      ) {
                        // This leaves only the innermost let, so an unchanged pair is neither
                        // listed nor stored again.
                        return@let
                      }

                      updatedCryptos.add(currentPrice)
                      // The stored prices are updated only after the comparison, so the next
                      // snapshot is compared against these values.
                      CryptoPriceManager.addBuyPrice(cryptoId, fiat, buyValue)
                      CryptoPriceManager.addSellPrice(cryptoId, fiat, sellValue)
                    }
                  }
                }
              }
            }
            // The list is posted even when it is empty, and postValue is needed because this runs
            // on Dispatchers.Default.
            mPriceEvents.postValue(updatedCryptos)
          }
        }
      }
      .invokeOnCompletion { isFlagUpdate = false }
  }
}
