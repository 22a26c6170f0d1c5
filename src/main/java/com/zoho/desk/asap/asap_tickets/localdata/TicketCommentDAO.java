/*
 * Keeps ticket comments in DeskTicketComments, with the id and ticket id as columns and the entity
 * as Gson JSON in data. Comments are read back by parsing that JSON.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

/** The kept comments of tickets (table DeskTicketComments), one row a comment id. */
public class TicketCommentDAO {
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public TicketCommentDAO(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /**
     * Relies on the unique index on id: saving a comment whose id is already kept replaces that
     * row instead of adding a second one.
     */
    public void insertTicketComment(TicketCommentEntity comment) {
        db().execSQL("INSERT OR REPLACE INTO DeskTicketComments (id, ticketId, data) VALUES (?,?,?)",
                new Object[]{comment.getId(), comment.getTicketId(), gson.toJson(comment)});
    }

    /** The kept comment, or null. */
    public TicketCommentEntity getTicketComment(String id) {
        // A null id never matches with =, so it returns null, and so does an id with no match.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT data FROM DeskTicketComments WHERE id=?", new Object[]{id}))) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), TicketCommentEntity.class) : null;
        }
    }

    public void deleteTicketComment(String id) {
        db().execSQL("DELETE FROM DeskTicketComments WHERE id=?", new Object[]{id});
    }

    /**
     * Removes every comment of the ticket; saveConversations calls this before writing page 1.
     */
    public void deleteTicketComments(String ticketId) {
        db().execSQL("DELETE FROM DeskTicketComments WHERE ticketId=?", new Object[]{ticketId});
    }
}
