package com.zoho.desk.asap.asap_tickets.entities

/** A department of the portal as kept on the device (table DeskDepartments). */
class DepartmentEntity {
    var id: String? = null
    var name: String? = null
    var nameInCustomerPortal: String? = null
    var description: String? = null
    var photoURL: String? = null
    var isEnabled: Boolean = true
}
