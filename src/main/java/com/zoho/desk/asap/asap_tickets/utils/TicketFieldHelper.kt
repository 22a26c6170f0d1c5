package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import com.google.gson.Gson
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.kb.utils.KBArticleUtil

/** The ticket fields' labels and pick-list values in the help centre's locale, as kept on the device. */
class TicketFieldHelper(private val context: Context) {
    @JvmField
    val db: DeskTicketsDatabase = DeskTicketsDatabase.getInstance(context)
    val database: DeskTicketsDatabase
        get() = db
    private val gson = Gson()

    fun getLocale(): String = KBArticleUtil.getInstance().getLocale(context)

    /** A copy of the field with its label in the locale, where a translation is kept; else the field itself. */
    fun getTranslatedField(field: TicketField?): TicketField? {
        val label = field?.apiName?.let { db.ticketFieldTranslationDAO().getTicketFieldTranslationValue(it, getLocale())?.translatedValue }
            ?: return field
        return gson.fromJson(gson.toJson(field), TicketField::class.java).also { it.displayLabel = label }
    }

    fun resolveField(field: TicketField?): TicketField? = getTranslatedField(field)

    /** The section's name in the locale, where a translation is kept. */
    fun getTranslatedSectionName(sectionName: String?): String? = sectionName?.let {
        db.ticketFieldTranslationDAO().getTicketFieldTranslationValue(it, getLocale())?.translatedValue
    } ?: sectionName

    /** The pick-list field's value in the locale, where a translation is kept; else the value itself. */
    fun translate(fieldName: String, value: String?): String? = value?.let {
        db.pickListTranslationDAO().getTicketFieldTranslationValue(fieldName, getLocale(), it)?.translatedValue
    } ?: value

    /** A pick-list field's value in the locale (as [translate]); null stays null. */
    fun getTranslatedPicklistValue(fieldName: String?, value: String?): String? = fieldName?.let { translate(it, value) } ?: value

    /** A nested pick-list field's value ("Parent::Child"), translated as a whole where a translation is kept. */
    fun getTranslatedNestedValue(fieldName: String?, value: String?): String? = getTranslatedPicklistValue(fieldName, value)

    /** Runs the block once the kept translations can be read. */
    fun runAsync(block: () -> Unit) = block()

    companion object {
        @JvmField
        var instance: TicketFieldHelper? = null

        @JvmStatic
        fun getInstance(context: Context): TicketFieldHelper = instance ?: TicketFieldHelper(context).also { instance = it }
    }
}
