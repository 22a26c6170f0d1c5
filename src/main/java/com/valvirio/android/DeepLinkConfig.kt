package com.valvirio.android

import com.valvirio.android.core.DeepLinkType

/** Which deep links the Flutter home screen opens itself; the native deep-link station takes the others. */
object DeepLinkConfig {
    /** The paths of the screens that only Flutter draws: the fixed earn products and the recurring orders' history. */
    fun flutterDeepLinks(): List<String> = listOf(DeepLinkType.WALLET_EARN.pathPrefix, DeepLinkType.RECURRING_HISTORY.pathPrefix)
}
