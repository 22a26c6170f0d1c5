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

    private var currentScreen: String? = null
    private var previousScreenName: String? = null

    /** This object, under the name the screens reach it by. */
    val instance: AnalyticsHelper get() = this

    /** A screen was shown; the one shown before it becomes the previous screen. */
    fun onScreen(name: String?) {
        if (name != currentScreen) {
            previousScreenName = currentScreen
            currentScreen = name
        }
    }

    /** The screen the user came from, as Dart screens report it. */
    fun previousScreen(): String = previousScreenName.orEmpty()

    fun getDestinationName(): String = previousScreen()

    fun trackEvent(name: String) = EventBus.post(ScreenTrackEvent(name))
}
