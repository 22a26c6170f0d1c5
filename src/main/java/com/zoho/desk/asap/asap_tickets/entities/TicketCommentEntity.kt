package com.zoho.desk.asap.asap_tickets.entities

import com.zoho.desk.asap.api.response.ASAPUser

/** A comment on a ticket as kept on the device (table DeskTicketComments). */
class TicketCommentEntity : ConversationItem() {
    var commentedTime: String? = null
    var modifiedTime: String? = null
    var isPublic: Boolean = true
    var commenter: ASAPUser? = null
}
