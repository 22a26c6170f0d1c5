/*
 * Exposes Firebase-driven events to the UI. One listener on the notifications timestamp is kept
 * per checkNotificationChange call, stored so onCleared can detach it, and each real change is
 * pushed through firebaseNotificationChange. getUpdater loads updater data through the repository
 * into mUpdater. syncFirebaseToken fetches the messaging token, registers it through the
 * repository and stores it in AppPreferences, falling back to the stored token when fetching
 * fails.
 */
package com.valvirio.android.mvvm.common.firebase

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.SingleEventLiveData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseViewModel(private val repo: FirebaseDBRepository) : BaseApiViewModel(){
    val mUpdater = SingleEventLiveData<FBUpdater>()
    private val firebaseDatabaseInstance by lazy { FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp()) }
    /**
     * One flag for the whole instance, shared by every listener checkNotificationChange registers.
     */
    private var firstTimeCalled = true
    private val notificationListeners = mutableListOf<ValueEventListener>()

    fun checkNotificationChange() {
        notificationListeners += firebaseDatabaseInstance.getReference("/notifications/mobile/last_updated_at")
            .addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(data: DataSnapshot) {
                    // The first callback only delivers the current value, not a change
                    if (firstTimeCalled) {
                        firstTimeCalled = false
                        return
                    }
                    firebaseNotificationChange.value = Unit
                }
            })
    }

    /**
     * removeEventListener needs the same listener objects saved at registration, which is why they
     * are kept in notificationListeners.
     */
    override fun onCleared() {
        notificationListeners.forEach {
            firebaseDatabaseInstance.getReference("/notifications/mobile/last_updated_at").removeEventListener(it)
        }
        notificationListeners.clear()
        super.onCleared()
    }

    fun getUpdater() {
        executeAPI { repo.getUpdater() }
            .onSuccess { _, mo -> mo?.let { mUpdater.value = it } }
            .hasShowLoading()
            .execute()
    }

    fun syncFirebaseToken() {

        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful || task.result.isEmpty()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("chk_silent_push")
                    AppPreferences.get<String>("firebase_token")?.let { token ->
                        executeAPI { repo.registerFirebaseToken(token) }.execute()
                    }
                    return@OnCompleteListener
                }
                val firebaseToken = task.result as String
                executeAPI { repo.registerFirebaseToken(firebaseToken) }.execute()
                // Saving the token here is what lets the fallback branch reuse it on a later
                // failed fetch.
                AppPreferences.put("firebase_token", firebaseToken)
            })
    }

    /**
     * Carries Unit only, so observers learn that the timestamp changed, not its new value.
     */
    val firebaseNotificationChange = MutableLiveData<Unit>()
}
