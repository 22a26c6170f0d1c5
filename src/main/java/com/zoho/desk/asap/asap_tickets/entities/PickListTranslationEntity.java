package com.zoho.desk.asap.asap_tickets.entities;

/** One value of a pick-list field in a locale, as the portal translates it (table DeskPickListTranslations). */
public class PickListTranslationEntity {
    public String fieldName;
    public String locale;
    public String actualValue;
    public String translatedValue;

    /** The stored value, under the name the nested pick list reads. */
    public String getFieldValue() {
        return actualValue;
    }

    public String getTranslatedValue() {
        return translatedValue;
    }
}
