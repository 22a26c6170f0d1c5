/*
 * Pairs a callback with the notifier type that identifies it; perform forwards navigation data to
 * that callback.
 */
package com.zoho.desk.platform.binder.core.action

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData

data class ZPActionHandler(
    val type: ZPActionNotifierType,
    private val perform: (navigationData: ZPlatformNavigationData) -> Unit
) {
    @Suppress("MemberVisibilityCanBePrivate")
    fun perform(navigationData: ZPlatformNavigationData = ZPlatformNavigationData().build()) {
        perform.invoke(navigationData)
    }
}
