/*
 * Stores departments in the DeskDepartments table, with each department's id and name in their own
 * columns and the whole entity as JSON in data. It reads a department back by id, parsing that
 * JSON with Gson.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;

import java.util.List;

/** What Room's processor would generate for DepartmentDAO, over the table DeskDepartments. */
public final class DepartmentDAO_Impl extends DepartmentDAO {
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public DepartmentDAO_Impl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Asks the open helper for the writable database on every call; the first call opens or
     * creates the database file.
     */
    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void deleteDepartments() {
        db().execSQL("DELETE FROM DeskDepartments");
    }

    /** The department of the id (the portal's lists name a ticket's department by its id). */
    @Override
    public DepartmentEntity getDeptNameInCustPortal(String name) {
        // There is no ORDER BY, so when an id was inserted more than once, LIMIT 1 returns one of
        // those rows. No match gives null.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT data FROM DeskDepartments WHERE id=? LIMIT 1", new Object[]{name}))) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), DepartmentEntity.class) : null;
        }
    }

    @Override
    public void insertDepartments(List<DepartmentEntity> list) {
        // This is a plain INSERT and the id column has no unique index, so each call appends rows.
        // Inserting the same list twice leaves two rows per department.
        for (DepartmentEntity department : list) {
            db().execSQL("INSERT INTO DeskDepartments (id, name, data) VALUES (?,?,?)",
                    new Object[]{department.getId(), department.getName(), gson.toJson(department)});
        }
    }
}
