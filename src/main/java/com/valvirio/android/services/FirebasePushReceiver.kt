/*
 * Receives Firebase push messages and tokens. Each message is first checked for a remote-config
 * force-refresh flag, then offered to Braze; only messages Braze does not handle reach the app's
 * own notification code. Titles containing "Price Alert" also go out as a local broadcast carrying
 * the message data as JSON. New tokens are stored in AppPreferences under "firebase_token".
 */
package com.valvirio.android.services

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.braze.push.BrazeFirebaseMessagingService
import com.valvirio.android.AppPreferences
import com.valvirio.android.NotificationHelper
import com.valvirio.android.mvvm.AppApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class FirebasePushReceiver : FirebaseMessagingService() {
    fun handleForceRefresh(messageData: Map<String, String>) {
        // Only the exact value "force_refresh" sets "ffrc" to true; nothing here ever sets it back
        // to false.
        if (messageData["action"] == "force_refresh") {
            AppPreferences.put("ffrc", true)
        }
    }

    fun handleRemoteConfigMessage(messageData: Map<String, String>) {
        // Gating on type keeps an "action" key from other message types from setting the flag.
        if (messageData["type"] == "remote_config") {
            handleForceRefresh(messageData)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Runs before the Braze check, so a config message is acted on even when Braze then
        // consumes it.
        handleRemoteConfigMessage(remoteMessage.data)

        // Handle Braze Push messages first if they come from Braze
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                this,
                remoteMessage
            )
        ) {
            // Message came from Braze and has been handled, return
            return
        }

        // Message did not come from Braze, handle with our own code
        remoteMessage.notification?.apply {
            val title = this.title
            val content = this.body
            val imageUrl = this.imageUrl?.toString()

            // Both title and body must be present, and the title must not mention "Price Alert",
            // for a plain notification to appear.
            if (title != null && content != null) {
                if (!title.contains("Price Alert")) {
                    NotificationHelper.show(
                        context = AppApplication.appContext,
                        body = content,
                        title = title,
                        image = imageUrl,
                        data = remoteMessage.data
                    )
                }
            }

            // A price alert with an empty data map shows nothing at all, neither broadcast nor
            // notification.
            if (title != null && title.contains("Price Alert")) {
                val data = remoteMessage.data
                if (data.isNotEmpty()) {
                    val intent = Intent("intent_filter_price_alert")
                    // The whole data map is serialised with Gson, so receivers of
                    // "intent_filter_price_alert" parse the "price_alert" extra back from JSON.
                    intent.putExtra("price_alert", Gson().toJson(data))
                    val localBroadcastManager = LocalBroadcastManager.getInstance(this@FirebasePushReceiver)
                    localBroadcastManager.sendBroadcast(intent)

                    NotificationHelper.show(
                        context = AppApplication.appContext,
                        body = content,
                        title = title,
                        image = imageUrl,
                        data = remoteMessage.data
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Overwrites any earlier token, so the stored value is always the latest one Firebase
        // delivered.
        AppPreferences.put("firebase_token", token)
    }
}
