/*
 * Keeps translated labels of ticket fields in DeskTicketFieldTranslations, one row per field and
 * locale. It writes and reads plain columns, with no JSON.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.desk.asap.asap_tickets.entities.TicketFieldTranslationEntity;

import java.util.List;

/** What Room's processor would generate for ZDPTicketFieldTranslationDAO, over the table DeskTicketFieldTranslations. */
public final class ZDPTicketFieldTranslationDAO_Impl extends ZDPTicketFieldTranslationDAO {
    private final RoomDatabase database;

    public ZDPTicketFieldTranslationDAO_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insertFieldTranslation(List<TicketFieldTranslationEntity> translations) {
        for (TicketFieldTranslationEntity t : translations) {
            // INSERT OR REPLACE on the (fieldName, locale) key means a new label for a field and
            // locale that are already kept replaces the old one. For example, saving two labels
            // for one field in one locale leaves a single row holding the second label.
            db().execSQL("INSERT OR REPLACE INTO DeskTicketFieldTranslations (fieldName, locale, translatedValue) VALUES (?,?,?)",
                    new Object[]{t.getFieldName(), t.getLocale(), t.getTranslatedValue()});
        }
    }

    @Override
    public TicketFieldTranslationEntity getTicketFieldTranslationValue(String fieldName, String locale) {
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT fieldName, locale, translatedValue FROM DeskTicketFieldTranslations "
                + "WHERE fieldName=? AND locale=?", new Object[]{fieldName, locale}))) {
            // When no translation is kept for the pair this returns null, and callers must handle
            // that.
            if (!c.moveToFirst()) return null;
            TicketFieldTranslationEntity t = new TicketFieldTranslationEntity();
            // Positions 0 to 2 follow the order of the SELECT list, so any change to that list
            // must be matched here.
            t.setFieldName(c.getString(0));
            t.setLocale(c.getString(1));
            t.setTranslatedValue(c.getString(2));
            return t;
        }
    }
}
