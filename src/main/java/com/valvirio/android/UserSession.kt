package com.valvirio.android

/**
 * The main screen's view of the signed-in session: the user and KYC state (the ones [AppConfig]
 * keeps), the chosen fiat and region, and what was shown once this session.
 */
object UserSession {
    var userInfo: UserInfo?
        get() = AppConfig.userInfo
        set(value) = AppConfig.saveUserInfo(value)
    var kycStatus: CurrentUserState?
        get() = AppConfig.currentUserState()
        set(value) = AppConfig.setKycStatus(value)
    var selectedFiat: String? = null
    var region: String? = null
    var accountLevel: Int? = null
    var kycReminderShown = false

    /** The welcome dialog of a first login: to be shown once, when the main screen is ready. */
    object FirstLogin {
        var shouldShow = false
        var isReady = false
    }
}
