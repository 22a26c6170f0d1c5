/*
 * Streams bid and ask prices for one crypto/fiat pair from a Firebase Realtime Database node and
 * passes each complete update to the priceEventListener callback as a SpotPrice. Callers set the
 * callback, then call subscribePriceEvent to attach the shared listener to prices/<crypto><fiat>.
 * unSubscribe detaches that same listener instance.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.SpotPrice
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.math.BigDecimal

class RealTimeDatabase(
    private val cryptoCurrency: String,
    private val fiatCurrency: String
) {

    private var database: FirebaseDatabase? = null
    var priceEventListener: ((SpotPrice) -> Unit)? = null

    private val listenerPriceEvent: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            databaseError.code
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // An update missing either side is dropped rather than sent as a partial quote, so the
            // callback only ever sees both prices.
            if (dataSnapshot.child("buy").value == null || dataSnapshot.child("sell").value == null) {
                return
            }
            // "buy" maps to bid and "sell" to ask; converting through the value's text keeps the
            // decimal digits, e.g. 27123.45 becomes BigDecimal 27123.45, while non-numeric text
            // would throw NumberFormatException.
            val bidPrice = BigDecimal(dataSnapshot.child("buy").value.toString())
            val askPrice = BigDecimal(dataSnapshot.child("sell").value.toString())
            val spotPrice = SpotPrice(cryptoCurrency, fiatCurrency, bidPrice, askPrice)
            priceEventListener?.invoke(spotPrice)
        }
    }

    fun subscribePriceEvent() {
        database = FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
        // The node key joins the codes with no separator, e.g. BTC and EUR give prices/BTCEUR.
        database?.getReference("prices")?.child("$cryptoCurrency$fiatCurrency")?.addValueEventListener(listenerPriceEvent)
    }

    fun unSubscribe() {
        // Before any subscribe, database is still null and this call does nothing.
        database?.getReference("prices")?.child("$cryptoCurrency$fiatCurrency")?.removeEventListener(listenerPriceEvent)
    }

}
