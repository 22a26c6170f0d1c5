/*
 * Gives the label table's dao: one method exposes all ZDLabelEntity rows as a Flow, and another
 * writes a batch of them. getResources builds a Room query whose Flow runs the query again
 * whenever Room reports a change to the ZDLabelEntity table. updateResource writes through the
 * shared LabelInsertionAdapter inside one transaction. Both parts use the same RoomDatabase passed
 * to the constructor.
 */
package com.zoho.desk.conversation.chat.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ZDChatDaoImpl extends ZDChatDao {
    public final RoomDatabase database;
    /**
     * Created once per dao and bound to the same database, so its compiled INSERT statement is
     * reused across calls.
     */
    public final LabelInsertionAdapter insertionAdapter;

    public ZDChatDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new LabelInsertionAdapter(database);
    }

    @Override
    public final Flow getResources() {
        // acquire takes a pooled query object with zero bind arguments, since the SELECT has no
        // placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ZDLabelEntity", 0);
        // The table-name array tells Room which table to watch; the false flag runs the callable
        // outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ZDLabelEntity"}, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "key");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "value");
                    // The list is sized to the row count up front, so adding rows never makes it
                    // grow.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ZDLabelEntity zDLabelEntity = new ZDLabelEntity();
                        // The null local is used for both columns, so a NULL key or value stays
                        // null on the entity rather than becoming an empty string.
                        String key = null;
                        zDLabelEntity.setKey(cursor.isNull(columnIndex) ? key : cursor.getString(columnIndex));
                        zDLabelEntity.setValue(cursor.isNull(columnIndex2) ? key : cursor.getString(columnIndex2));
                        list.add(zDLabelEntity);
                    }
                    return list;
                } finally {
                    // The cursor is closed in finally, so it is released even when reading a row
                    // throws.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public final void updateResource(ArrayList list) {
        // Room asserts that this blocking call is not made while a suspending transaction is in
        // progress.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
            // so the list is stored in full or not at all.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
