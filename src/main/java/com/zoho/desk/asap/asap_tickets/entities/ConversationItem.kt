package com.zoho.desk.asap.asap_tickets.entities

import com.zoho.desk.asap.api.response.ASAPAttachment

/** One row of a ticket's conversation, a thread or a comment, kept with its ticket; [type] is "thread" or "comment". */
open class ConversationItem {
    var id: String? = null
    var ticketId: String? = null
    var type: String? = null
    var content: String? = null
    var contentType: String? = null
    var attachments: ArrayList<ASAPAttachment>? = ArrayList()
}
