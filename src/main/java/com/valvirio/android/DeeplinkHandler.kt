package com.valvirio.android

import com.valvirio.android.core.DeepLinkType

/**
 * A screen that handles the app's deep links ([DeepLinkType]): the link's path ([data]) and its
 * query ([extras], `a=b&c=d`), on one of the app's screens ([BindingScreen]). Each handler returns
 * whether it took the link; the screen closes itself otherwise.
 */
interface DeeplinkHandler {
    private val screen: BindingScreen get() = this as BindingScreen

    /** Drops the link once it has been handled, so it is handled once. */
    fun removeDeeplinkData()

    /**
     * Links that need no user info. None is opened before the user's info is known, so this tells
     * whether the link is one that waits for it.
     */
    fun handleDeeplinkProcessWithoutUserInfo(data: String?, extras: String?): Boolean =
        deepLinkTypeOf(data) != null

    /** Opens the screen of a link that needs the signed-in user ([userInfo]). */
    fun handleDeepLinkWithPermission(data: String?, extras: String?, userInfo: UserInfo?): Boolean {
        if (userInfo == null) return false
        when (deepLinkTypeOf(data)) {
            DeepLinkType.WALLET_HISTORY -> screen.screenEventViewModel.navigateToWalletHistory()
            else -> return false
        }
        removeDeeplinkData()
        screen.popBackStack()
        return true
    }

    private fun deepLinkTypeOf(data: String?): DeepLinkType? =
        DeepLinkType.values().firstOrNull { data?.contains(it.pathPrefix) == true }
}
