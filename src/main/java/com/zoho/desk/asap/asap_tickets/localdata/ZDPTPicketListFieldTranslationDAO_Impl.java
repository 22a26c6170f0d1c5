/*
 * Keeps translations of picklist values in DeskPickListTranslations, one row per field, locale and
 * server value. Lookups go by field and locale. The rows hold plain columns rather than JSON, and
 * one shared reader turns query rows into entities by column position.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.desk.asap.asap_tickets.entities.PickListTranslationEntity;

import java.util.ArrayList;
import java.util.List;

/** What Room's processor would generate for ZDPTPicketListFieldTranslationDAO, over the table DeskPickListTranslations. */
public final class ZDPTPicketListFieldTranslationDAO_Impl extends ZDPTPicketListFieldTranslationDAO {
    private final RoomDatabase database;

    public ZDPTPicketListFieldTranslationDAO_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /**
     * The where fragment is pasted straight into the SQL. The callers in this class pass fixed
     * fragments and send their values through the ? placeholders in args.
     */
    private List<PickListTranslationEntity> read(String where, Object[] args) {
        ArrayList<PickListTranslationEntity> list = new ArrayList<>();
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT fieldName, locale, actualValue, translatedValue FROM DeskPickListTranslations WHERE "
                + where, args))) {
            while (c.moveToNext()) {
                PickListTranslationEntity t = new PickListTranslationEntity();
                // Indexes 0 to 3 follow the order of the SELECT list, so any change to that list
                // must be matched here.
                t.fieldName = c.getString(0);
                t.locale = c.getString(1);
                t.actualValue = c.getString(2);
                t.translatedValue = c.getString(3);
                list.add(t);
            }
        }
        return list;
    }

    @Override
    public void insertFieldTranslation(List<PickListTranslationEntity> translations) {
        for (PickListTranslationEntity t : translations) {
            // Each row is written as a separate statement outside any transaction. A null in a NOT
            // NULL key column makes SQLite throw, and the rows written before it stay.
            db().execSQL("INSERT OR REPLACE INTO DeskPickListTranslations (fieldName, locale, actualValue, translatedValue) VALUES (?,?,?,?)",
                    new Object[]{t.fieldName, t.locale, t.actualValue, t.translatedValue});
        }
    }

    @Override
    public PickListTranslationEntity getTicketFieldTranslationValue(String fieldName, String locale, String serverValue) {
        // The primary key allows at most one row for these three values, so the first row is the
        // only one; no match gives null.
        List<PickListTranslationEntity> list = read("fieldName=? AND locale=? AND actualValue=?", new Object[]{fieldName, locale, serverValue});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<PickListTranslationEntity> getTicketFieldTranslationValues(String fieldName, String locale) {
        // Returns every translated value for the field in that locale; the list is empty when none
        // are kept.
        return read("fieldName=? AND locale=?", new Object[]{fieldName, locale});
    }
}
