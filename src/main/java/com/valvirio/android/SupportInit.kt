package com.valvirio.android

import android.content.Context
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.livechat.ZDPortalLiveChat

/**
 * Sets up the support chat (Zoho Desk live chat) at start, so that it can open later. The portal
 * SDK comes first: the chat registers its clear-data hooks with it.
 */
object SupportInit {
    fun setup(context: Context) {
        ZohoDeskPortalSDK.getInstance(context)
        ZDPortalLiveChat.init(context)
    }
}

/** Sets up the support the rejection dialogs lead to. */
fun RejectionDialogs.initialize(context: Context) = SupportInit.setup(context)
