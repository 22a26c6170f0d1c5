/*
 * Keeps downloaded ticket lists in DeskTickets, one row per ticket per list filter. The filter,
 * department and account columns are there for selection, and the entity is stored as JSON in
 * data. read() turns any query result into entities and sets each one's _id row id, which
 * updateTicket uses to rewrite one row at a time. Lists come back in insertion order, so pages
 * that are appended follow the earlier ones.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.ArrayList;
import java.util.List;

/** What Room's processor would generate for TicketDAO, over the table DeskTickets. */
public final class TicketDAO_Impl extends TicketDAO {
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public TicketDAO_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /**
     * The query must select both _id and data, or getColumnIndexOrThrow throws; raw queries passed
     * in must select them too.
     */
    private List<TicketEntity> read(SupportSQLiteQuery query) {
        ArrayList<TicketEntity> list = new ArrayList<>();
        try (Cursor c = db().query(query)) {
            int rowId = c.getColumnIndexOrThrow("_id");
            int data = c.getColumnIndexOrThrow("data");
            while (c.moveToNext()) {
                TicketEntity ticket = gson.fromJson(c.getString(data), TicketEntity.class);
                // The row id is not part of the stored JSON, so it is set here to let updates
                // target the exact row.
                ticket.setRowId(c.getLong(rowId));
                list.add(ticket);
            }
        }
        return list;
    }

    @Override
    public void deleteTicketsList() {
        db().execSQL("DELETE FROM DeskTickets");
    }

    @Override
    public void deleteTicketsList(String filterType, String filterStatus) {
        // Using IS instead of = lets a null argument match rows stored with null, such as a list
        // kept with no filter status.
        db().execSQL("DELETE FROM DeskTickets WHERE filterType IS ? AND filterStatus IS ?", new Object[]{filterType, filterStatus});
    }

    @Override
    public void deleteTicketsList(String filterType, String filterStatus, String departmentId) {
        db().execSQL("DELETE FROM DeskTickets WHERE filterType IS ? AND filterStatus IS ? AND departmentId IS ?",
                new Object[]{filterType, filterStatus, departmentId});
    }

    @Override
    public int deleteTicketsWithRawQuery(SupportSQLiteQuery query) {
        // Compiles the raw SQL and binds its arguments. executeUpdateDelete returns the number of
        // rows removed, for example 3 when three rows matched.
        SupportSQLiteStatement statement = db().compileStatement(query.getSql());
        try {
            query.bindTo(statement);
            return statement.executeUpdateDelete();
        } finally {
            // Any exception from closing is swallowed, so it cannot hide the result or an earlier
            // exception.
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public TicketEntity getTicket(long id) {
        // The id column is TEXT, so the number is bound as its decimal string. When the ticket is
        // kept under several filters, ORDER BY _id picks the row inserted first; no matching row
        // gives null.
        List<TicketEntity> list = read(new SimpleSQLiteQuery("SELECT * FROM DeskTickets WHERE id=? ORDER BY _id LIMIT 1", new Object[]{String.valueOf(id)}));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<TicketEntity> getTickets(String filterType, String filterStatus) {
        // _id grows with each insert, so ORDER BY _id gives download order: page 1's tickets come
        // first, then page 2's.
        return read(new SimpleSQLiteQuery("SELECT * FROM DeskTickets WHERE filterType IS ? AND filterStatus IS ? ORDER BY _id",
                new Object[]{filterType, filterStatus}));
    }

    @Override
    public List<TicketEntity> getTickets(String filterType, String filterStatus, String departmentId) {
        return read(new SimpleSQLiteQuery("SELECT * FROM DeskTickets WHERE filterType IS ? AND filterStatus IS ? AND departmentId IS ? ORDER BY _id",
                new Object[]{filterType, filterStatus, departmentId}));
    }

    @Override
    public List<TicketEntity> getTicketsWithRawQuery(SupportSQLiteQuery query) {
        return read(query);
    }

    @Override
    public void insertTicketsList(List<TicketEntity> list) {
        for (TicketEntity ticket : list) {
            // A plain INSERT with no unique index, so each call appends. The same ticket
            // downloaded under two filters ends up in two rows.
            db().execSQL("INSERT INTO DeskTickets (id, filterStatus, filterType, departmentId, accountId, data) VALUES (?,?,?,?,?,?)",
                    new Object[]{ticket.getId(), ticket.getFilterStatus(), ticket.getFilterType(), ticket.getDepartmentId(), ticket.getAccountId(), gson.toJson(ticket)});
        }
    }

    /** Every kept row of the ticket takes the new values; each keeps the list filter it was kept under. */
    @Override
    public void updateTicket(TicketEntity ticketEntity) {
        // The passed entity is changed in place, so after the loop it holds the filters of the
        // last row read. If no row is kept for the ticket, nothing is written.
        for (TicketEntity kept : read(new SimpleSQLiteQuery("SELECT * FROM DeskTickets WHERE id=?", new Object[]{ticketEntity.getId()}))) {
            ticketEntity.setFilterStatus(kept.getFilterStatus());
            ticketEntity.setFilterType(kept.getFilterType());
            // Example: a ticket kept under both an Open filter and an All filter gets two updates.
            // Each row's JSON carries its own filter, so both list queries still find the ticket.
            db().execSQL("UPDATE DeskTickets SET departmentId=?, accountId=?, data=? WHERE _id=?",
                    new Object[]{ticketEntity.getDepartmentId(), ticketEntity.getAccountId(), gson.toJson(ticketEntity), kept.getRowId()});
        }
    }
}
