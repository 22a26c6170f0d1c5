package com.valvirio.android

import java.util.concurrent.ConcurrentHashMap

/** The app's feature flags by name, as the remote config and the exchange's feature flags last set them (off until set). */
object FeatureFlags {
    private val flags = ConcurrentHashMap<String, Boolean>()

    fun setFlag(name: String, enabled: Boolean) {
        flags[name] = enabled
    }

    fun isEnabled(name: String): Boolean = flags[name] ?: false

    /** Whether the Flutter home shell with its new bottom navigation (and its own onboarding) is on. */
    fun isNewBottomNavEnabled(): Boolean = isEnabled("new_bottom_nav")
}
