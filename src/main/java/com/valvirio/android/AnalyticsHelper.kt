package com.valvirio.android

import android.content.Context

/** The app's analytics: set up at start with the localized context; events go under the signed-in user's id. */
object AnalyticsHelper {
    lateinit var context: Context
        private set
    var userId: String? = null
        private set

    fun setup(context: Context, localizedContext: Context) {
        this.context = localizedContext
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
