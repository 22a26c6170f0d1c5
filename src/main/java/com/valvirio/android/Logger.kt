package com.valvirio.android

import android.util.Log

/** The app's log (Logcat, tag "Valvirio"). */
object Logger {
    private const val TAG = "Valvirio"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }
}
