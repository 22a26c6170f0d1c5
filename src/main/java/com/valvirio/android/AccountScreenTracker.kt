package com.valvirio.android

/** The account screens' analytics: each sends its screen view, under the screen's destination. */
object AccountScreenTracker {
    fun trackScreenView() = EventBus.post(ScreenTrackEvent("account_screen_viewed"))

    fun trackScreen() = trackScreenView()

    fun track() = trackScreenView()

    fun start() = trackScreenView()

    fun initialize() = trackScreenView()
}
