/*
 * Describes one ticket field with its value and an editability flag.
 */
package com.zoho.desk.asap.ticket.zohodesk_portal_submit_ticket.models

data class ZDCustomizedTicketField(
    val fieldName: String,
    val value: String,
    val isEditable: Boolean
)
