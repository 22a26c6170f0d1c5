/*
 * Keeps ticket threads in DeskTicketThreads, with the id and ticket id as columns and the entity
 * as Gson JSON in data. DeskTicketsDatabase uses it to save single threads and whole conversation
 * pages.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

/** The kept threads of tickets (table DeskTicketThreads), one row a thread id. */
public class TicketThreadDAO {
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public TicketThreadDAO(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /**
     * Because of the unique index on id, saving a thread again replaces its row; saveTicketThread
     * relies on this to update a thread in place.
     */
    public void insertTicketThread(TicketThreadEntity thread) {
        db().execSQL("INSERT OR REPLACE INTO DeskTicketThreads (id, ticketId, data) VALUES (?,?,?)",
                new Object[]{thread.getId(), thread.getTicketId(), gson.toJson(thread)});
    }

    /** The kept thread, or null. */
    public TicketThreadEntity getTicketThread(String id) {
        // saveTicketThread also uses this to find which ticket an already kept thread belongs to.
        // No match gives null.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT data FROM DeskTicketThreads WHERE id=?", new Object[]{id}))) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), TicketThreadEntity.class) : null;
        }
    }

    public void deleteTicketThreads(String ticketId) {
        db().execSQL("DELETE FROM DeskTicketThreads WHERE ticketId=?", new Object[]{ticketId});
    }
}
