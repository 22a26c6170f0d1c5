/*
 * Concrete database behind ZDChatDatabase: it tells Room how to create, drop, check and open the
 * four tables chats, layout, ZDTimeZoneEntity and ZDLabelEntity, and hands out one shared
 * ZDChatDao_Impl. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper, so
 * file creation, migration checks and opening all pass through the delegate's callbacks. The same
 * four table names recur in the CREATE, DROP, validation, invalidation and clear steps, and all
 * five places must change together when a table is added or renamed.
 */
package com.zoho.desk.conversation.database;

import com.valvirio.android.ZDChatDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class ZDChatDatabase_Impl extends ZDChatDatabase {
    // Cached DAO; volatile so a thread that sees a non-null value in chatDao's unlocked check also
    // sees the fully built object.
    public volatile ZDChatDao _chatDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. On every open RoomOpenHelper reads the hash
        // stored in room_master_table and throws if it matches neither hash passed at the end, so
        // the value inserted in createAllTables must stay identical to the first one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a new file, and after dropAllTables when a destructive upgrade is
                // allowed. chats is keyed on the pair (index, sessionId), so one index may repeat
                // across sessions but not within a session. Every NOT NULL column here must also
                // be declared not-null in validateMigration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`index` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `messageId` TEXT, `createdTime` TEXT, `message` TEXT, `type` TEXT, `direction` TEXT, `status` TEXT, `layout` TEXT, `text` TEXT, `info` TEXT, `zdSentTo` TEXT, `value` TEXT, `errorMessage` TEXT, `isSkipped` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `isRated` INTEGER NOT NULL, `showSubmitTicket` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `skippable` INTEGER NOT NULL, `showConfirmation` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `showLoading` INTEGER NOT NULL, `externalInfo` TEXT, `appId` TEXT, `actorInfo_name` TEXT, `actorInfo_id` TEXT, `actorInfo_type` TEXT, `actorInfo_service` TEXT, `actorInfo_photoUrl` TEXT, `attachment_name` TEXT, `attachment_size` TEXT, `attachment_type` TEXT, `attachment_createdTime` TEXT, `attachment_id` TEXT, `attachment_url` TEXT, PRIMARY KEY(`index`, `sessionId`))");
                // Keyed on (id, messageId): the same id may appear under different messages but
                // only once per message.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `layout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `type` TEXT, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`, `messageId`))");
                // The time zone text is the whole row and its own key, so each string is stored at
                // most once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDTimeZoneEntity` (`timeZones` TEXT NOT NULL, PRIMARY KEY(`timeZones`))");
                // One row per key; value may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash that is checked on each open; INSERT OR REPLACE keeps a
                // single row at id 42 however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b2a5b6def9a89245487b168672df901\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Precedes createAllTables on a destructive upgrade; room_master_table is not
                // dropped here, and the INSERT OR REPLACE in createAllTables rewrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `layout`");
                _db.execSQL("DROP TABLE IF EXISTS `ZDTimeZoneEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ZDLabelEntity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks given on the database builder, and the null check
                // covers the case where there are none; each callback gets onCreate after the
                // tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is recorded before the tracker starts and before user callbacks run,
                // so both see the database as already open.
                mDatabase = _db;
                // Starts change tracking for the tables named in createInvalidationTracker, which
                // is what lets the DAO's Flowable queries emit again after writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of chats and compares it with what the file holds
                // after migrations; capacity 36 is the column count. The last Column argument is
                // the primary-key position: 1 for index and 2 for sessionId, matching PRIMARY
                // KEY(index, sessionId), and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(36);
                _columnsChats.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
                _columnsChats.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 2));
                _columnsChats.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0));
                _columnsChats.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                _columnsChats.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsChats.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsChats.put("direction", new TableInfo.Column("direction", "TEXT", false, 0));
                _columnsChats.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsChats.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
                _columnsChats.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsChats.put("info", new TableInfo.Column("info", "TEXT", false, 0));
                _columnsChats.put("zdSentTo", new TableInfo.Column("zdSentTo", "TEXT", false, 0));
                _columnsChats.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsChats.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
                _columnsChats.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", true, 0));
                _columnsChats.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0));
                _columnsChats.put("isRated", new TableInfo.Column("isRated", "INTEGER", true, 0));
                _columnsChats.put("showSubmitTicket", new TableInfo.Column("showSubmitTicket", "INTEGER", true, 0));
                _columnsChats.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
                _columnsChats.put("skippable", new TableInfo.Column("skippable", "INTEGER", true, 0));
                _columnsChats.put("showConfirmation", new TableInfo.Column("showConfirmation", "INTEGER", true, 0));
                _columnsChats.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0));
                _columnsChats.put("showLoading", new TableInfo.Column("showLoading", "INTEGER", true, 0));
                _columnsChats.put("externalInfo", new TableInfo.Column("externalInfo", "TEXT", false, 0));
                _columnsChats.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
                _columnsChats.put("actorInfo_name", new TableInfo.Column("actorInfo_name", "TEXT", false, 0));
                _columnsChats.put("actorInfo_id", new TableInfo.Column("actorInfo_id", "TEXT", false, 0));
                _columnsChats.put("actorInfo_type", new TableInfo.Column("actorInfo_type", "TEXT", false, 0));
                _columnsChats.put("actorInfo_service", new TableInfo.Column("actorInfo_service", "TEXT", false, 0));
                _columnsChats.put("actorInfo_photoUrl", new TableInfo.Column("actorInfo_photoUrl", "TEXT", false, 0));
                _columnsChats.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
                _columnsChats.put("attachment_size", new TableInfo.Column("attachment_size", "TEXT", false, 0));
                _columnsChats.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0));
                _columnsChats.put("attachment_createdTime", new TableInfo.Column("attachment_createdTime", "TEXT", false, 0));
                _columnsChats.put("attachment_id", new TableInfo.Column("attachment_id", "TEXT", false, 0));
                _columnsChats.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", false, 0));
                // chats has no foreign keys or indices, so empty sets are expected; an index added
                // to the table in SQL alone, without changing these sets, fails the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final TableInfo _existingChats = TableInfo.read(_db, "chats");
                // A difference in any column name, type, nullability or key position throws here,
                // so the database never opens with a schema the DAO does not expect.
                if (!_infoChats.equals(_existingChats)) {
                    throw new IllegalStateException("Migration didn't properly handle chats(com.zoho.desk.conversation.pojo.ZDChat).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // Same check for layout, with id at key position 1 and messageId at 2, matching
                // its CREATE TABLE.
                final HashMap<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(8);
                _columnsLayout.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsLayout.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 2));
                _columnsLayout.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsLayout.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 0));
                _columnsLayout.put("arrangement", new TableInfo.Column("arrangement", "TEXT", false, 0));
                _columnsLayout.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsLayout.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsLayout.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLayout = new TableInfo("layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
                final TableInfo _existingLayout = TableInfo.read(_db, "layout");
                if (!_infoLayout.equals(_existingLayout)) {
                    throw new IllegalStateException("Migration didn't properly handle layout(com.zoho.desk.conversation.pojo.ZDLayoutDetail).\n"
                            + " Expected:\n" + _infoLayout + "\n"
                            + " Found:\n" + _existingLayout);
                }
                // The single timeZones column is both not-null and the whole primary key, as in
                // its CREATE TABLE.
                final HashMap<String, TableInfo.Column> _columnsZDTimeZoneEntity = new HashMap<String, TableInfo.Column>(1);
                _columnsZDTimeZoneEntity.put("timeZones", new TableInfo.Column("timeZones", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZDTimeZoneEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesZDTimeZoneEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZDTimeZoneEntity = new TableInfo("ZDTimeZoneEntity", _columnsZDTimeZoneEntity, _foreignKeysZDTimeZoneEntity, _indicesZDTimeZoneEntity);
                final TableInfo _existingZDTimeZoneEntity = TableInfo.read(_db, "ZDTimeZoneEntity");
                if (!_infoZDTimeZoneEntity.equals(_existingZDTimeZoneEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle ZDTimeZoneEntity(com.zoho.desk.conversation.database.ZDTimeZoneEntity).\n"
                            + " Expected:\n" + _infoZDTimeZoneEntity + "\n"
                            + " Found:\n" + _existingZDTimeZoneEntity);
                }
                // key is the only key column; value may be null.
                final HashMap<String, TableInfo.Column> _columnsZDLabelEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsZDLabelEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsZDLabelEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZDLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesZDLabelEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZDLabelEntity = new TableInfo("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
                final TableInfo _existingZDLabelEntity = TableInfo.read(_db, "ZDLabelEntity");
                if (!_infoZDLabelEntity.equals(_existingZDLabelEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                            + " Expected:\n" + _infoZDLabelEntity + "\n"
                            + " Found:\n" + _existingZDLabelEntity);
                }
            }
        }, "0b2a5b6def9a89245487b168672df901", "ca360cbc74be31339df8c37bf3387199");
        // configuration.name is the file name given to Room.databaseBuilder. The RoomOpenHelper is
        // set as the callback so that every create, upgrade and open runs through the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Names the tables whose writes are tracked; a query that observes a table left out here
        // would not re-run after that table changes.
        return new InvalidationTracker(this, "chats", "layout", "ZDTimeZoneEntity", "ZDLabelEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder, since
        // the deletes and VACUUM below can be slow.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so either every table is emptied or, if one
            // statement throws, none of them is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `layout`");
            _db.execSQL("DELETE FROM `ZDTimeZoneEntity`");
            _db.execSQL("DELETE FROM `ZDLabelEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is never left open; without
            // setTransactionSuccessful the deletes roll back.
            super.endTransaction();
            // Moves the write-ahead log into the main file; the cursor is closed at once because
            // only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller
            // was already in an outer one; otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ZDChatDao chatDao() {
        // Double-checked locking: the unlocked read returns the cached DAO cheaply, and the second
        // null check inside the lock stops two threads that both saw null from each building one.
        if (_chatDao != null) {
            return _chatDao;
        } else {
            synchronized (this) {
                if(_chatDao == null) {
                    _chatDao = new ZDChatDao_Impl(this);
                }
                return _chatDao;
            }
        }
    }
}
