/*
 * Stores the signed-in user's profile as name/value rows in the ProfileDetails table, with
 * hand-written SQL. Each call opens the writable database through the Room open helper. Writes and
 * reads are plain statements with no transaction around them.
 */
package com.zoho.desk.asap.api.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ProfileDetailsDao_Impl extends ProfileDetailsDao {

    private final RoomDatabase database;

    public ProfileDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void saveProperty(ASAPProfileEntity entity) {
        // id is not in the column list, so SQLite assigns it. An older row with the same name is
        // replaced only if a unique constraint on propName makes this insert conflict.
        db().execSQL("INSERT OR REPLACE INTO `ProfileDetails` (`propName`,`propValue`) VALUES (?,?)",
                new Object[]{entity.getPropName(), entity.getPropValue()});
    }

    @Override
    public String getProperty(String propName) {
        try (Cursor cursor = db().query(new SimpleSQLiteQuery("SELECT `propValue` FROM `ProfileDetails` WHERE `propName` = ?", new Object[]{propName}))) {
            // moveToFirst is false when no row matches, and then null is returned. If more than
            // one row matches, only the first is read. Try-with-resources closes the cursor on
            // every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public void deleteAll() {
        db().execSQL("DELETE FROM `ProfileDetails`");
    }
}
