package com.valvirio.android

import android.content.Context
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.livechat.ZDPortalLiveChat
import com.zoho.gc.livechat.ZohoGC

/**
 * Sets up the help desk (Zoho Desk portal) and its support chat at start, so that they can open
 * later. The portal SDK comes first: the chat registers its clear-data hooks with it. The system
 * property `valvirio.desk.url` (a URL ending in "/") points the portal at another server, such as
 * the local stand-in of the help desk; `valvirio.chat.url` likewise points the support chat at
 * another chat server (without it, the chat is on the portal's own domain).
 */
object SupportInit {

    const val DESK_URL_PROPERTY = "valvirio.desk.url"
    const val CHAT_URL_PROPERTY = "valvirio.chat.url"

    /** The app's portal: the organisation and app the help desk knows the app by, and its domain. */
    const val DESK_ORG_ID = 1L
    const val DESK_APP_ID = "ZOHO_DESK_APP_ID"
    private const val DESK_URL = "https://help.exchange.example/"

    fun setup(context: Context) {
        ZohoDeskPortalSDK.getInstance(context).initDesk(DESK_ORG_ID, DESK_APP_ID, System.getProperty(DESK_URL_PROPERTY) ?: DESK_URL)
        ZDPortalLiveChat.init(context)
        ZohoGC.getInstance(context).setDomain(System.getProperty(CHAT_URL_PROPERTY) ?: "")
    }
}

/** Sets up the support the rejection dialogs lead to. */
fun RejectionDialogs.initialize(context: Context) = SupportInit.setup(context)
