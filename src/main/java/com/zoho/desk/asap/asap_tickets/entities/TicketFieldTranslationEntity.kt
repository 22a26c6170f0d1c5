package com.zoho.desk.asap.asap_tickets.entities

/** A ticket field's label in a locale, as the portal translates it (table DeskTicketFieldTranslations). */
class TicketFieldTranslationEntity {
    var fieldName: String? = null
    var locale: String? = null
    var translatedValue: String? = null
}
