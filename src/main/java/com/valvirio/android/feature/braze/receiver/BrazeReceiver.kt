/*
 * Receives broadcast intents and branches on their action string for the Braze push notification
 * received, opened and deleted events.
 */
package com.valvirio.android.feature.braze.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BrazeReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Holds the simple class name, which can serve as a log tag.
         */
        val TAG = BrazeReceiver::class.java.simpleName
    }
    override fun onReceive(context: Context, intent: Intent) {
        // A null action matches none of the branches.
        val action = intent.action
        // Braze push actions are recognised but not acted upon
        if (action == "com.braze.push.intent.NOTIFICATION_RECEIVED") {
        } else if (action == "com.braze.push.intent.NOTIFICATION_OPENED") {
        } else if (action == "com.braze.push.intent.NOTIFICATION_DELETED") {
        }
    }
}
