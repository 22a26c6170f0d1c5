/*
 * Picks the secondaryContacts field as the binder's CC field, but only for a signed-in user and
 * only when the field is editable, copying its name into id and API name, then leaves the group
 * once, match or not.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class CcFieldFinder(private val group: ASAPDispatcherGroup, private val binder: AddEditTicketBinder) : (ArrayList<TicketField>) -> Unit {
    override fun invoke(fieldsList: ArrayList<TicketField>) {
        for (field in fieldsList) {
            if(field.name == "secondaryContacts" && binder.prefUtil.isUserSignedIn && field.isReadOnly.not()) {
                field.id = field.name
                field.setApiName(field.name)
                binder.ccField = field
            }
        }
        group.leave()
    }
}
