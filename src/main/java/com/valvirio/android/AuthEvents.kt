package com.valvirio.android

/** The UTM values a sign-up link came with. */
data class AnalyticProperties(val utmSource: String, val utmCampaign: String, val utmMedium: String)

/** Analytics events of the sign-in, sign-up and app-lock screens, posted on the [EventBus]. */
data class ButtonClickEvent(val source: String = EventSource.get(), val buttonClicked: String) {
    var event: String? = null
        private set
    var crypto: String? = null
        private set
    var coin: String? = null
        private set

    constructor(buttonClicked: String) : this(EventSource.get(), buttonClicked)
    /** The coin-detail form: event name, coin, button, picked coin and the screen it came from. */
    constructor(event: String, crypto: String, buttonClicked: String, coin: String, source: String?) :
        this(source ?: EventSource.get(), buttonClicked) {
        this.event = event
        this.crypto = crypto
        this.coin = coin
    }
}

data class AnalyticsFormEvent(
    val utmSource: String = "",
    val utmCampaign: String = "",
    val utmMedium: String = "",
    val formSource: String,
)

data class FormSourceEvent(val formSource: String)
data class ErrorMessageEvent(val errorMessage: String)
class LoginSuccessEvent
class TwoFactorEvent
class PinCreatedEvent
class PinConfirmedEvent
class PinFailedEvent
class DeviceIntegrityEvent
class UnlockRequiredEvent

/** Where the app's analytics events come from. */
object EventSource {
    fun get(): String = "android"

    const val NOTIFICATION_SCREEN = "notification_screen"

    fun source(): String = get()
}

/** Starts the tracking of the screens shown, once. */
object ScreenTrackerInit {
    var isInitialized = false
        private set

    fun initialize() {
        isInitialized = true
    }

    fun init() = initialize()
}
