package com.valvirio.android.account.ui.kyc.general

import com.valvirio.android.AppPreferences

/** What the KYC flow keeps between its starts. */
object PrefsUtils {
    /** Set once the flow was shown the first time; later starts open on the user's current step. */
    var isDisplayLoginScreen: Boolean
        get() = AppPreferences.preferences.getBoolean("IS_DISPLAY_LOGIN_SCREEN", false)
        set(value) = AppPreferences.put("IS_DISPLAY_LOGIN_SCREEN", value)
}
