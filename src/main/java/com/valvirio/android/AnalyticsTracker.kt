package com.valvirio.android

/**
 * Analytics state of the app: the settings that override the API headers' device name and
 * signature, the environment events are sent under, and whether the app went to the background.
 */
object AnalyticsTracker {
    object AppConfigSettings {
        var signatureInfo: TextFormatter.SignatureInfo? = null
        var deviceName: String? = null
    }

    var environment: String? = null
        private set
    var appStopped = false
    var resumePending = false

    fun setEnvironment(name: String) {
        environment = name
    }
}
