package com.zoho.desk.asap.asap_tickets.entities

import com.zoho.desk.asap.api.response.ASAPUser

/** A thread (a reply) of a ticket as kept on the device (table DeskTicketThreads). */
class TicketThreadEntity : ConversationItem() {
    var summary: String? = null
    var direction: String? = null
    var channel: String? = null
    var fromEmailAddress: String? = null
    var to: String? = null
    var cc: String? = null
    var status: String? = null
    var createdTime: String? = null
    var sendDateTime: String? = null
    var isDraft: Boolean = false
    var author: ASAPUser? = null

    /** Who sent the thread. */
    fun getFromEmail(): String? = fromEmailAddress
}
