package com.zoho.desk.asap.asap_tickets.utils

import com.zoho.desk.asap.api.response.TicketField

/**
 * One row of a ticket form or filter: the field, its value and label, or a section header ([isSection], named by the label);
 * the layout rules hide or remove rows.
 */
class FilterItemData(var ticketField: TicketField?, var value: String?, var label: String?, var isSection: Boolean) {
    var sectionName: String? = label
    var isHidden = false
    var isRemoved = false
    var isFieldHidden = false
    var isSectionHidden = false
    var isMandatory = false
}
