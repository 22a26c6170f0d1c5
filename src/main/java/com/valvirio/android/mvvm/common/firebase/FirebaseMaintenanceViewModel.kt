/*
 * Watches the boolean at updater/maintenance in the environment's Firebase database and
 * republishes it as a single event. observeMaintenanceSystem attaches the listener and keeps the
 * database handle. clearObserve detaches the listener through that handle and drops it, and
 * onCleared calls clearObserve. Values that are absent or not Boolean are ignored.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.SingleEventLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class FirebaseMaintenanceViewModel : BaseApiViewModel() {

  val mHasMaintenance = SingleEventLiveData<Boolean>()

  private val listenerPriceEvents =
    object : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.value != null) {
          (dataSnapshot.value as? Boolean)?.let { booleanValue -> mHasMaintenance.value = booleanValue }
        }
      }

      override fun onCancelled(databaseError: DatabaseError) {
        databaseError.code
      }
    }

  private var database: FirebaseDatabase? = null

  override fun onCleared() {
    super.onCleared()
    clearObserve()
  }

  fun clearObserve() {
    // The path must match the one in observeMaintenanceSystem, because removing the listener from
    // any other reference leaves it attached.
    database?.getReference("updater")?.child("maintenance")?.removeEventListener(listenerPriceEvents)
    database = null
  }

  fun observeMaintenanceSystem() {
    database = FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
    database
      ?.getReference("updater")
      ?.child("maintenance")
      ?.addValueEventListener(listenerPriceEvents)
  }
}
