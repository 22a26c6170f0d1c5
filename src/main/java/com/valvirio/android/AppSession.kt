package com.valvirio.android

/** The signed-in session as the earn screens read it. */
object AppSession {
    val user: UserInfo? get() = AppConfig.userInfo

    /** The subscription being made on the earn subscribe screen. */
    object EarnSubscribeStore {
        var subscribeDetails: SubscribeDetails? = null
    }
}
