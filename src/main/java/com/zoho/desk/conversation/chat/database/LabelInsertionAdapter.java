/*
 * Writes label rows into the ZDLabelEntity table through Room's insertion adapter, which compiles
 * the query below once and reuses it. Each entity's key and value are bound to the two
 * placeholders in that order.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.database.ZDLabelEntity;

public final class LabelInsertionAdapter extends EntityInsertionAdapter {
    public LabelInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE means that a row breaking a unique constraint of the table is replaced
        // rather than making the insert fail.
        return "INSERT OR REPLACE INTO `ZDLabelEntity` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        ZDLabelEntity zDLabelEntity = (ZDLabelEntity) obj;
        // Bind indexes are 1-based and follow the column order in the query, so key is 1 and value
        // is 2; a null field is bound as SQL NULL.
        if (zDLabelEntity.getKey() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, zDLabelEntity.getKey());
        }
        if (zDLabelEntity.getValue() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, zDLabelEntity.getValue());
        }
    }
}
