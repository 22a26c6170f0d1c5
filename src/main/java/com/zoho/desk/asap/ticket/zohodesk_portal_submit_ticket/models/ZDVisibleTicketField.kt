/*
 * Lists the field names to show for a department and layout.
 */
package com.zoho.desk.asap.ticket.zohodesk_portal_submit_ticket.models

data class ZDVisibleTicketField(
    val departmentId: String,
    val layoutId: String,
    val fieldNames: List<String>
)
