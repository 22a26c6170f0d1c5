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

    /** The email of the user signing in, that events go under. */
    var userEmail: String? = null
        private set

    fun setEmail(email: String) {
        userEmail = email
    }

    /** The KYC status tag of the account tab, as the tab last set it: its text and colour resources. */
    object Builder {
        var statusText: String = ""
        var backgroundColorRes: Int = 0
        var textColorRes: Int = 0

        fun setText(value: String) {
            statusText = value
        }

        fun setBackgroundColor(colorRes: Int) {
            backgroundColorRes = colorRes
        }

        fun setTextColor(colorRes: Int) {
            textColorRes = colorRes
        }
    }

    /** The gate that redeeming rewards must pass (KYC required). */
    fun currentFlag() = "rewards_require_kyc"

    /** A screen was opened. */
    fun onScreenCreated() = EventBus.post(ScreenTrackEvent("screen_viewed"))

    /** Sends the analytics [event]. */
    fun track(event: Any) = EventBus.post(event)

    /** The screens a disabled-coin note is shown on. */
    fun fromTrade() = "trade"
    fun fromWallet() = "wallet"

    fun setEnvironment(name: String) {
        environment = name
    }

    /** The user reached the main screens (after sign-in or unlock). */
    fun trackMainScreenViewed() = EventBus.post(ScreenTrackEvent("main_screen_viewed"))

    /** The session's flags that the trade actions check. */
    object Actions {
        /** Whether the exchange flagged the session's coin as a scam token: trading from an alert is then refused. */
        fun isScamToken(): Boolean = FeatureFlags.isEnabled("scam_token")
    }

    /** The signed-in user, as the price-alert dialog checks the right to trade. */
    fun currentUserState(): CurrentUserState? = AppConfig.currentUserState()
    fun userInfo(): UserInfo? = AppConfig.userInfo()

    /** The session's [com.valvirio.android.AppConfig], as the screens reach it from here. */
    val AppConfig get() = com.valvirio.android.AppConfig
    @get:JvmName("appConfig")
    val appConfig get() = com.valvirio.android.AppConfig
}
