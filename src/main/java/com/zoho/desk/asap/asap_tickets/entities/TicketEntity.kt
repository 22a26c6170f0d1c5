package com.zoho.desk.asap.asap_tickets.entities

/**
 * A ticket as kept on the device (table DeskTickets): the portal's ticket, tagged with the list filter
 * ([filterStatus], [filterType]) it was listed under.
 */
class TicketEntity {
    @Transient
    var rowId: Long = 0
    var id: String = ""
    var ticketNumber: String? = null
    var subject: String? = null
    var description: String? = null
    var status: String? = null
    var statusType: String? = null
    var departmentId: String? = null
    var layoutId: String? = null
    var contactId: String? = null
    var productId: String? = null
    var accountId: String? = null
    var email: String? = null
    var phone: String? = null
    var priority: String? = null
    var channel: String? = null
    var classification: String? = null
    var category: String? = null
    var subCategory: String? = null
    var language: String? = null
    var dueDate: String? = null
    var createdTime: String? = null
    var modifiedTime: String? = null
    var threadCount: String? = null
    var commentCount: String? = null
    var creatorName: String? = null
    var assigneePhotoURL: String? = null
    var filterStatus: String? = null
    var filterType: String? = null
}
