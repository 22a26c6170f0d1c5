/*
 * Reads values from the Firebase Realtime Database instance returned by
 * EnvironmentConfig.firebaseApp() and hands them to caller callbacks instead of returning them.
 * Prices, version info and the newest-version text are read once per call. The notification flag
 * and the tag label use persistent listeners, which fire again on every later change and are not
 * removed here. When data is missing, of the wrong type or the read is cancelled, most methods
 * fall back to a default value; the two persistent readers stay silent on cancel.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.ErrorResponse
import com.valvirio.android.VersionState
import com.valvirio.android.mvvm.common.logs.LogCacheManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.math.BigDecimal

object FirebaseRepository {

    /**
     * Kotlin string templates insert null as the text "null", so a null crypto or fiat still
     * yields a path rather than failing.
     */
    fun getSellPriceState(crypto: String?, fiat: String?, callback: (BigDecimal) -> Unit) {

        // The path is the two codes joined with no separator, e.g. crypto "BTC" and fiat "USD"
        // read "prices/BTCUSD".
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
            .getReference("prices/$crypto$fiat")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    callback.invoke(BigDecimal.ZERO)
                }

                override fun onDataChange(data: DataSnapshot) {
                    try {
                        // A missing "sell" child gives zero; otherwise the raw value is turned to
                        // text first, so a stored number 123.45 becomes "123.45" and then
                        // BigDecimal 123.45.
                        val sellPrice = if (data.child("sell").value != null) {
                            data.child("sell").value.toString().toBigDecimal()
                        } else { BigDecimal.ZERO }
                        callback.invoke(sellPrice)
                    } catch (ex: NumberFormatException) {
                        callback.invoke(BigDecimal.ZERO)
                    }
                }
            })
    }

    fun getVersionState(callback: (VersionState) -> Unit) {
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
            .getReference("/updater/android")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    // A cancelled read still answers with a non-mandatory "1.0.0" state, and the
                    // callback runs before the error is logged.
                    callback(VersionState(explicitlyMandatoryUpdate = false,
                        newestVersion = "1.0.0",
                        remindedVersion = "1.0.0"))
                    LogCacheManager.pushNonFatalException(ErrorResponse(
                        databaseError.code,
                        status = -1,
                        cause = databaseError.toException(),
                        message = databaseError.message
                    ))
                }

                override fun onDataChange(data: DataSnapshot) {
                    // The as? casts give null instead of throwing, so a field stored with another
                    // type (e.g. a numeric version) reaches VersionState as null.
                    callback(VersionState(data.child("mandatory").value as? Boolean,
                        data.child("version").value as? String,
                        data.child("remind_version").value as? String)
                    )
                }
            })
    }

    /**
     * Reads the same "/updater/android" node as getVersionState but returns only the remind
     * version and the nested "desc"/"value" text.
     */
    fun getNewestVersion(callback: (String?, String?) -> Unit) {
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
            .getReference("/updater/android")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    callback.invoke(null, null)
                }

                override fun onDataChange(data: DataSnapshot) {
                    callback.invoke(data.child("remind_version").value as? String,
                        data.child("desc").child("value").value as? String)
                }
            })
    }

    fun checkNotificationShow(callback: (Boolean) -> Unit) {
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
            .getReference("/notifications/mobile/is_show")
            .addValueEventListener(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {}
                // Missing or non-Boolean values count as true, so notifications show by default.
                override fun onDataChange(data: DataSnapshot) {
                    callback.invoke(data.value as? Boolean ?: true)
                }
            })
    }

    fun travelRulesDestinationTagLabelBackUp(callback: ((String) -> Unit)) {
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
            .getReference("/travel_rules/tag_label")
            .addValueEventListener(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {}
                override fun onDataChange(data: DataSnapshot) {
                    // A missing or non-text label is passed on as an empty string.
                    callback.invoke(data.value as? String ?: "")
                }
            })
    }
}
