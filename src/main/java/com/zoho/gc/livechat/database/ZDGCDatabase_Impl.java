/*
 * Implements the Room database for one table, zd_gc_sessions, at schema version 1.
 * createOpenHelper supplies a delegate that creates the table, drops it, and checks on open that
 * its columns match what the entity expects. The delegate also passes create, open and
 * destructive-migration events to the registered RoomDatabase callbacks. The static helpers let
 * that anonymous delegate reach the inherited mCallbacks list, set mDatabase and start the
 * invalidation tracker. clearAllTables empties the table, and sessionDao lazily creates one
 * SessionDaoImpl per database.
 */
package com.zoho.gc.livechat.database;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZDGCDatabase_Impl extends ZDGCDatabase {
    /**
     * Volatile so the unlocked fast-path read in sessionDao sees a fully constructed DAO.
     */
    public volatile SessionDaoImpl sessionDaoImpl;

    /**
     * All nine callback accessors return the same mCallbacks list. The "guard" variants are only
     * checked for null before the loops.
     */
    public static final List getCreateCallbackList(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getCreateCallbackItems(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getCreateGuard(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getOpenCallbackList(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getOpenCallbackItems(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getOpenGuard(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getDropCallbackList(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getDropCallbackItems(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final List getDropGuard(final ZDGCDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static final void initInvalidationTracker(final ZDGCDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }

    /**
     * Called from onOpen so that later queries run against the database that was just opened.
     */
    public static final void setDatabase(final ZDGCDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // on the builder.
        this.assertNotMainThread();
        final SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `zd_gc_sessions`");
            // Marked successful only if the DELETE did not throw. A failed delete is rolled back
            // by endTransaction.
            this.setTransactionSuccessful();
        }
        finally {
            this.endTransaction();
            // The checkpoint and VACUUM run in finally, even after a failed delete. VACUUM is
            // skipped while an outer transaction is still open, because SQLite cannot vacuum
            // inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are declared. Only zd_gc_sessions is tracked, so observable
        // queries re-run when that table changes.
        return new InvalidationTracker((RoomDatabase)this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[] { "zd_gc_sessions" });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version. A database stored at another version
        // goes through migration.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Every column is NOT NULL and sessionId is the primary key. This matches the
                // entity's empty-string defaults, and isInitiated is stored as an INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `zd_gc_sessions` (`sessionId` TEXT NOT NULL, `isInitiated` INTEGER NOT NULL, `scopeId` TEXT NOT NULL, `appId` TEXT NOT NULL, `wmsId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here is the same string passed to RoomOpenHelper
                // below, which Room compares on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '574572cb509e48d76ec39a9bb801cb25')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Used for destructive migration. The table is dropped first, and only then is
                // each callback's onDestructiveMigration invoked.
                db.execSQL("DROP TABLE IF EXISTS `zd_gc_sessions`");
                if (ZDGCDatabase_Impl.getDropGuard(ZDGCDatabase_Impl.this) != null) {
                    for (int size = ZDGCDatabase_Impl.getDropCallbackList(ZDGCDatabase_Impl.this).size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)ZDGCDatabase_Impl.getDropCallbackItems(ZDGCDatabase_Impl.this).get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (ZDGCDatabase_Impl.getCreateGuard(ZDGCDatabase_Impl.this) != null) {
                    for (int size = ZDGCDatabase_Impl.getCreateCallbackList(ZDGCDatabase_Impl.this).size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)ZDGCDatabase_Impl.getCreateCallbackItems(ZDGCDatabase_Impl.this).get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database and tracker are set up before the user onOpen callbacks run, so
                // those callbacks can already query.
                ZDGCDatabase_Impl.setDatabase(ZDGCDatabase_Impl.this, db);
                ZDGCDatabase_Impl.initInvalidationTracker(ZDGCDatabase_Impl.this, db);
                if (ZDGCDatabase_Impl.getOpenGuard(ZDGCDatabase_Impl.this) != null) {
                    for (int size = ZDGCDatabase_Impl.getOpenCallbackList(ZDGCDatabase_Impl.this).size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)ZDGCDatabase_Impl.getOpenCallbackItems(ZDGCDatabase_Impl.this).get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(6);
                // The arguments are name, declared type, not-null, primary-key position, default
                // and origin. Only sessionId has position 1, and every other column has 0.
                hashMap.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, 1));
                hashMap.put("isInitiated", new TableInfo.Column("isInitiated", "INTEGER", true, 0, null, 1));
                hashMap.put("scopeId", new TableInfo.Column("scopeId", "TEXT", true, 0, null, 1));
                hashMap.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, 1));
                hashMap.put("wmsId", new TableInfo.Column("wmsId", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                final TableInfo expected = new TableInfo("zd_gc_sessions", hashMap, new HashSet<>(0), new HashSet<>(0));
                final TableInfo existing = TableInfo.read(db, "zd_gc_sessions");
                // A column that was added, removed or retyped gives an invalid result carrying
                // both table descriptions, and the database then fails to open.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "zd_gc_sessions(com.zoho.gc.livechat.database.ZDGCSessionEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "574572cb509e48d76ec39a9bb801cb25", "cadd2d89aa12e7e5cab8be5f5aef0680");
        // The open helper comes from the configured factory under the configured file name, with
        // the callback above attached.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build());
    }

    @Override
    public final List getAutoMigrations(final Map map) {
        // There are no auto-migrations, so the list is empty.
        return Arrays.<Migration>asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // SessionDao is registered with an empty converter list, meaning it needs no type
        // converters.
        hashMap.put(SessionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SessionDao sessionDao() {
        // Fast path without locking once the DAO exists. The synchronized block below creates it
        // at most once.
        if (this.sessionDaoImpl != null) {
            return this.sessionDaoImpl;
        }
        synchronized (this) {
            if (this.sessionDaoImpl == null) {
                this.sessionDaoImpl = new SessionDaoImpl(this);
            }
            return this.sessionDaoImpl;
        }
    }
}
