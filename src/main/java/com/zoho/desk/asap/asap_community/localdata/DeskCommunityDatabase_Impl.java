/*
 * Supplies Room's open helper for DeskCommunityDatabase: on first creation it builds the
 * CommunityTopics and CommunityCategory tables, each with a unique index on id, plus Room's master
 * table, and on open it stores the connection and starts invalidation tracking. The TABLES array
 * drives dropping, clearing and tracking, so a new table must be added there as well as to the
 * create statements.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** What Room's processor would generate for DeskCommunityDatabase: the schema of its two tables. */
public final class DeskCommunityDatabase_Impl extends DeskCommunityDatabase {
    private static final String[] TABLES = {"CommunityTopics", "CommunityCategory"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // rowId is the local key; the unique index below also keeps id unique, though
                // several rows with a null id are still allowed, since SQLite treats nulls as
                // distinct in unique indexes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityTopics` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`categoryId` TEXT, `type` TEXT, `status` TEXT, `tags` TEXT, `data` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CommunityTopics_id` ON `CommunityTopics` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityCategory` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, "
                        + "`parentCategoryId` TEXT, `name` TEXT, `data` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CommunityCategory_id` ON `CommunityCategory` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored hash with the two strings passed to RoomOpenHelper
                // below each time it opens the file, so all of them must stay equal.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deskcommunity1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened connection on the RoomDatabase and attaches the invalidation
                // tracker to it.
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
                // Reports every schema as valid without inspecting db.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "deskcommunity1", "deskcommunity1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables exist, so both maps are empty and only the two tables are
        // tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    /** Empties both tables. */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // DELETE keeps the tables and their indexes in place, unlike dropAllTables.
        for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
    }
}
