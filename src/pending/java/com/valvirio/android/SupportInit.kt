package com.valvirio.android

import android.content.Context
import com.zoho.desk.asap.livechat.ZDPortalLiveChat

/** Sets up the support chat (Zoho Desk live chat) at start, so that it can open later. */
object SupportInit {
    fun setup(context: Context) {
        ZDPortalLiveChat.init(context)
    }
}

/** Sets up the support the rejection dialogs lead to. */
fun RejectionDialogs.initialize(context: Context) = SupportInit.setup(context)
