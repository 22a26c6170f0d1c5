package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import java.util.Date

/** The tickets module's shared state: its repository, its configuration and the caller's submit-ticket callback. */
class TicketUtil private constructor() {
    private var apiRepo: TicketsAPIRepo? = null

    /** What the host allows in the tickets screens; null allows everything. */
    var configuration: ZDPTicketConfiguration? = null

    val ticketConfig: ZDPTicketConfiguration?
        get() = configuration

    /** What is allowed: the configuration, or everything where the host set none. */
    val ticketAccessUtil: ZDPTicketConfiguration
        get() = configuration ?: ZDPTicketConfiguration.Builder().build()

    /** Told of the ticket that the submit-ticket form created. */
    @JvmField var createTicketCallback: ZDPortalCallback.CreateTicketCallback? = null

    @Synchronized
    fun getAPIRepoInstance(context: Context): TicketsAPIRepo =
        apiRepo ?: TicketsAPIRepo(context.applicationContext).also { apiRepo = it }

    /** The portal's time ("2024-05-01T10:00:00.000Z"). */
    fun parseDate(date: String?): Date = Date.from(java.time.Instant.parse(date))

    /** The icon of the channel a ticket came through. */
    fun getChannelIcon(channel: String?): Int = when (channel?.uppercase()) {
        "EMAIL" -> R.drawable.zdp_ic_channel_email
        "PHONE" -> R.drawable.zdp_ic_channel_phone
        "CHAT" -> R.drawable.zdp_ic_channel_chat
        else -> R.drawable.zdp_ic_channel_web
    }

    companion object {
        private var instance: TicketUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TicketUtil = instance ?: TicketUtil().also { instance = it }
    }
}

/** The same class under its other name. */
typealias e = TicketUtil
