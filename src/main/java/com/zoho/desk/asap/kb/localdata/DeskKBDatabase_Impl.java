/*
 * Defines the schema of the three tables by hand for Room: it creates them with their unique
 * indexes, drops them, tracks them for invalidation and empties them. The DAOs reach the open
 * helper built in createOpenHelper through getOpenHelper. onOpen hands the opened database back to
 * Room before any query runs.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** What Room's processor would generate for DeskKBDatabase: the schema of its three tables. */
public final class DeskKBDatabase_Impl extends DeskKBDatabase {
    /**
     * The drop, invalidation and clear steps share these table names, so a new table must be added
     * here as well as in createAllTables.
     */
    private static final String[] TABLES = {"KBCategory", "KBArticles", "KBAttachments"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. The same identity string is written to room_master_table and given to
        // the helper, so a database made by this code matches on reopening.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBCategory` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `rootCategId` TEXT, "
                        + "`parentCategoryId` TEXT, `name` TEXT, `translatedName` TEXT, `description` TEXT, `logoUrl` TEXT, `permalink` TEXT, `locale` TEXT, "
                        + "`articlesCount` TEXT, `sectionsCount` TEXT)");
                // This unique (id, locale) index is what makes INSERT OR REPLACE in the category
                // DAO overwrite an earlier row. SQLite treats NULLs in a unique index as distinct,
                // so rows with a null id or null locale never replace each other.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_KBCategory_id_locale` ON `KBCategory` (`id`, `locale`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBArticles` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `locale` TEXT, `title` TEXT, "
                        + "`summary` TEXT, `answer` TEXT, `permalink` TEXT, `webUrl` TEXT, `status` TEXT, `categoryId` TEXT, `rootCategoryId` TEXT, "
                        + "`categoryName` TEXT, `author` TEXT, `likeCount` INTEGER NOT NULL, `dislikeCount` INTEGER NOT NULL, `viewCount` TEXT, "
                        + "`commentCount` TEXT, `likeOrDislike` INTEGER NOT NULL, `createdTime` TEXT, `modifiedTime` TEXT, `latestVersion` TEXT, `tags` TEXT)");
                // Same rule for articles, keyed on (id, locale).
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_KBArticles_id_locale` ON `KBArticles` (`id`, `locale`)");
                // Attachments have no unique index, so nothing keeps two rows from sharing an id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBAttachments` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `parentId` TEXT, "
                        + "`name` TEXT, `size` TEXT, `href` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deskkb1')");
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
                // Room needs the open database assigned before the invalidation tracker is started
                // on it.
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
                // Validation always passes, whatever columns the stored tables have.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "deskkb1", "deskkb1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are mapped; only the three table names are watched.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    /** Empties the three tables. */
    @Override
    public void clearAllTables() {
        // Deletes rows but keeps the tables, indexes and master table; SQLite's AUTOINCREMENT
        // counters are not reset by DELETE.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
    }
}
