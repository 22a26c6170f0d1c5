/*
 * Builds Room's open helper for the tickets database. On first open it creates the six tables; for
 * a destructive migration it drops them. It also gives Room the open database so the invalidation
 * tracker watches these tables. Most tables keep a few selectable columns plus the entity JSON in
 * data, while the two translation tables keep plain columns under composite primary keys.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's processor would generate for DeskTicketsDatabase: its tables. Each row keeps the columns the queries select
 * on, and the whole entity as JSON in `data`.
 */
public final class DeskTicketsDatabase_Impl extends DeskTicketsDatabase {
    /**
     * The one list of table names used for dropping, clearing and the invalidation tracker. A new
     * table must be added here as well as in createAllTables.
     */
    private static final String[] TABLES = {"DeskTickets", "DeskTicketThreads", "DeskTicketComments", "DeskDepartments",
            "DeskTicketFieldTranslations", "DeskPickListTranslations"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The two hash strings passed at the end must match
        // the identity_hash written into room_master_table, or Room rejects the database on open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // There is no unique index on id here, so one ticket can have one row for each
                // list filter it was downloaded under.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`filterStatus` TEXT, `filterType` TEXT, `departmentId` TEXT, `accountId` TEXT, `data` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketThreads` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`ticketId` TEXT, `data` TEXT)");
                // This unique index lets INSERT OR REPLACE in the thread DAO replace a thread that
                // has the same id. The comments index below does the same for comments.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketThreads_id` ON `DeskTicketThreads` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketComments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`ticketId` TEXT, `data` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketComments_id` ON `DeskTicketComments` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskDepartments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`name` TEXT, `data` TEXT)");
                // The composite key allows one translated label per field and locale.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketFieldTranslations` (`fieldName` TEXT NOT NULL, `locale` TEXT NOT NULL, "
                        + "`translatedValue` TEXT, PRIMARY KEY(`fieldName`, `locale`))");
                // The key allows one row per field, locale and picklist value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskPickListTranslations` (`fieldName` TEXT NOT NULL, `locale` TEXT NOT NULL, "
                        + "`actualValue` TEXT NOT NULL, `translatedValue` TEXT, PRIMARY KEY(`fieldName`, `locale`, `actualValue`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that Room checks against the expected one each time
                // the database is opened later.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'desktickets1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this during a destructive migration, before createAllTables rebuilds
                // the tables.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and the tracker must be set up here, before any queries
                // or observers run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every schema is reported as valid, so Room never compares the tables with the
                // entity definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "desktickets1", "desktickets1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views, so only the listed tables
        // are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    /** Empties the tables. */
    @Override
    public void clearAllTables() {
        // Deletes all rows but keeps the tables, and leaves room_master_table untouched, so the
        // schema and its hash survive.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
    }
}
