package com.zoho.desk.conversation.database;

import com.valvirio.android.ZDChatDao_Impl;
import com.valvirio.android.dt9;
import com.valvirio.android.et9;
import com.valvirio.android.fy9;
import com.valvirio.android.hw4;
import com.valvirio.android.jq1;
import com.valvirio.android.np8;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The CREATE statements in a(), the column maps in h(), the table list in
 * createInvalidationTracker and the deletes in clearAllTables describe the same four tables and
 * must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ZDChatDatabase_Impl extends ZDChatDatabase {
    // volatile lets chatDao() read this outside the lock and still see a fully built object.
    public volatile ZDChatDao _chatDao;

    @Override
    public et9 createOpenHelper(jq1 configuration) {
        final np8 _openCallback = new np8(configuration, new np8.b(1) {
            @Override
            public void a(dt9 _db) {
                // Composite key, so the same index may appear once per sessionId. Flags are
                // INTEGER NOT NULL, and the actorInfo_ and attachment_ fields are flattened into
                // nullable TEXT columns.
                _db.n("CREATE TABLE IF NOT EXISTS `chats` (`index` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `messageId` TEXT, `createdTime` TEXT, `message` TEXT, `type` TEXT, `direction` TEXT, `status` TEXT, `layout` TEXT, `text` TEXT, `info` TEXT, `zdSentTo` TEXT, `value` TEXT, `errorMessage` TEXT, `isSkipped` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `isRated` INTEGER NOT NULL, `showSubmitTicket` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `skippable` INTEGER NOT NULL, `showConfirmation` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `showLoading` INTEGER NOT NULL, `externalInfo` TEXT, `appId` TEXT, `actorInfo_name` TEXT, `actorInfo_id` TEXT, `actorInfo_type` TEXT, `actorInfo_service` TEXT, `actorInfo_photoUrl` TEXT, `attachment_name` TEXT, `attachment_size` TEXT, `attachment_type` TEXT, `attachment_createdTime` TEXT, `attachment_id` TEXT, `attachment_url` TEXT, PRIMARY KEY(`index`, `sessionId`))");
                // Keyed by (id, messageId). No foreign key links messageId to chats, so rows here
                // are inserted and removed independently of their chat.
                _db.n("CREATE TABLE IF NOT EXISTS `layout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `type` TEXT, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`, `messageId`))");
                // The single column is also the key, so each time-zone string is stored at most
                // once.
                _db.n("CREATE TABLE IF NOT EXISTS `ZDTimeZoneEntity` (`timeZones` TEXT NOT NULL, PRIMARY KEY(`timeZones`))");
                _db.n("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string is the same one passed after the callback below; keep the two
                // identical when the schema changes.
                _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b2a5b6def9a89245487b168672df901\")");
            }

            @Override
            public void b(dt9 _db) {
                // Drops only the four schema tables; room_master_table is left in place.
                _db.n("DROP TABLE IF EXISTS `chats`");
                _db.n("DROP TABLE IF EXISTS `layout`");
                _db.n("DROP TABLE IF EXISTS `ZDTimeZoneEntity`");
                _db.n("DROP TABLE IF EXISTS `ZDLabelEntity`");
            }

            @Override
            public void c(dt9 _db) {
                // mCallbacks is null when none were registered, so the loop is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(dt9 _db) {
                // mDatabase is set before the callbacks run, so they already see it assigned.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void h(dt9 _db) {
                // Capacity 36 matches the 36 columns in the chats CREATE statement.
                final HashMap<String, fy9.a_2> _columnsChats = new HashMap<String, fy9.a_2>(36);
                // Each entry mirrors the CREATE statement: true where the column is NOT NULL, and
                // the number gives its place in the primary key, 0 otherwise. For example, index
                // is 1 and sessionId is 2, as in PRIMARY KEY(index, sessionId).
                _columnsChats.put("index", new fy9.a_2("index", "INTEGER", true, 1));
                _columnsChats.put("sessionId", new fy9.a_2("sessionId", "TEXT", true, 2));
                _columnsChats.put("messageId", new fy9.a_2("messageId", "TEXT", false, 0));
                _columnsChats.put("createdTime", new fy9.a_2("createdTime", "TEXT", false, 0));
                _columnsChats.put("message", new fy9.a_2("message", "TEXT", false, 0));
                _columnsChats.put("type", new fy9.a_2("type", "TEXT", false, 0));
                _columnsChats.put("direction", new fy9.a_2("direction", "TEXT", false, 0));
                _columnsChats.put("status", new fy9.a_2("status", "TEXT", false, 0));
                _columnsChats.put("layout", new fy9.a_2("layout", "TEXT", false, 0));
                _columnsChats.put("text", new fy9.a_2("text", "TEXT", false, 0));
                _columnsChats.put("info", new fy9.a_2("info", "TEXT", false, 0));
                _columnsChats.put("zdSentTo", new fy9.a_2("zdSentTo", "TEXT", false, 0));
                _columnsChats.put("value", new fy9.a_2("value", "TEXT", false, 0));
                _columnsChats.put("errorMessage", new fy9.a_2("errorMessage", "TEXT", false, 0));
                _columnsChats.put("isSkipped", new fy9.a_2("isSkipped", "INTEGER", true, 0));
                _columnsChats.put("isClickable", new fy9.a_2("isClickable", "INTEGER", true, 0));
                _columnsChats.put("isRated", new fy9.a_2("isRated", "INTEGER", true, 0));
                _columnsChats.put("showSubmitTicket", new fy9.a_2("showSubmitTicket", "INTEGER", true, 0));
                _columnsChats.put("rating", new fy9.a_2("rating", "INTEGER", true, 0));
                _columnsChats.put("skippable", new fy9.a_2("skippable", "INTEGER", true, 0));
                _columnsChats.put("showConfirmation", new fy9.a_2("showConfirmation", "INTEGER", true, 0));
                _columnsChats.put("submitted", new fy9.a_2("submitted", "INTEGER", true, 0));
                _columnsChats.put("showLoading", new fy9.a_2("showLoading", "INTEGER", true, 0));
                _columnsChats.put("externalInfo", new fy9.a_2("externalInfo", "TEXT", false, 0));
                _columnsChats.put("appId", new fy9.a_2("appId", "TEXT", false, 0));
                _columnsChats.put("actorInfo_name", new fy9.a_2("actorInfo_name", "TEXT", false, 0));
                _columnsChats.put("actorInfo_id", new fy9.a_2("actorInfo_id", "TEXT", false, 0));
                _columnsChats.put("actorInfo_type", new fy9.a_2("actorInfo_type", "TEXT", false, 0));
                _columnsChats.put("actorInfo_service", new fy9.a_2("actorInfo_service", "TEXT", false, 0));
                _columnsChats.put("actorInfo_photoUrl", new fy9.a_2("actorInfo_photoUrl", "TEXT", false, 0));
                _columnsChats.put("attachment_name", new fy9.a_2("attachment_name", "TEXT", false, 0));
                _columnsChats.put("attachment_size", new fy9.a_2("attachment_size", "TEXT", false, 0));
                _columnsChats.put("attachment_type", new fy9.a_2("attachment_type", "TEXT", false, 0));
                _columnsChats.put("attachment_createdTime", new fy9.a_2("attachment_createdTime", "TEXT", false, 0));
                _columnsChats.put("attachment_id", new fy9.a_2("attachment_id", "TEXT", false, 0));
                _columnsChats.put("attachment_url", new fy9.a_2("attachment_url", "TEXT", false, 0));
                // Both sets are empty because the tables declare no foreign keys or indices.
                final HashSet<fy9.c> _foreignKeysChats = new HashSet<fy9.c>(0);
                final HashSet<fy9.e> _indicesChats = new HashSet<fy9.e>(0);
                final fy9 _infoChats = new fy9("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final fy9 _existingChats = fy9.a(_db, "chats");
                // Any difference between the expected and the existing table throws, so a column
                // added to the SQL also needs an entry in this map.
                if (!_infoChats.equals(_existingChats)) {
                    throw new IllegalStateException("Migration didn't properly handle chats(com.zoho.desk.conversation.pojo.ZDChat).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // Capacity 8 matches the 8 layout columns.
                final HashMap<String, fy9.a_2> _columnsLayout = new HashMap<String, fy9.a_2>(8);
                _columnsLayout.put("id", new fy9.a_2("id", "TEXT", true, 1));
                _columnsLayout.put("messageId", new fy9.a_2("messageId", "TEXT", true, 2));
                _columnsLayout.put("type", new fy9.a_2("type", "TEXT", false, 0));
                _columnsLayout.put("rowIndex", new fy9.a_2("rowIndex", "INTEGER", true, 0));
                _columnsLayout.put("arrangement", new fy9.a_2("arrangement", "TEXT", false, 0));
                _columnsLayout.put("content", new fy9.a_2("content", "TEXT", false, 0));
                _columnsLayout.put("value", new fy9.a_2("value", "TEXT", false, 0));
                _columnsLayout.put("isSelected", new fy9.a_2("isSelected", "INTEGER", true, 0));
                final HashSet<fy9.c> _foreignKeysLayout = new HashSet<fy9.c>(0);
                final HashSet<fy9.e> _indicesLayout = new HashSet<fy9.e>(0);
                final fy9 _infoLayout = new fy9("layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
                final fy9 _existingLayout = fy9.a(_db, "layout");
                if (!_infoLayout.equals(_existingLayout)) {
                    throw new IllegalStateException("Migration didn't properly handle layout(com.zoho.desk.conversation.pojo.ZDLayoutDetail).\n"
                            + " Expected:\n" + _infoLayout + "\n"
                            + " Found:\n" + _existingLayout);
                }
                final HashMap<String, fy9.a_2> _columnsZDTimeZoneEntity = new HashMap<String, fy9.a_2>(1);
                _columnsZDTimeZoneEntity.put("timeZones", new fy9.a_2("timeZones", "TEXT", true, 1));
                final HashSet<fy9.c> _foreignKeysZDTimeZoneEntity = new HashSet<fy9.c>(0);
                final HashSet<fy9.e> _indicesZDTimeZoneEntity = new HashSet<fy9.e>(0);
                final fy9 _infoZDTimeZoneEntity = new fy9("ZDTimeZoneEntity", _columnsZDTimeZoneEntity, _foreignKeysZDTimeZoneEntity, _indicesZDTimeZoneEntity);
                final fy9 _existingZDTimeZoneEntity = fy9.a(_db, "ZDTimeZoneEntity");
                if (!_infoZDTimeZoneEntity.equals(_existingZDTimeZoneEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle ZDTimeZoneEntity(com.zoho.desk.conversation.database.ZDTimeZoneEntity).\n"
                            + " Expected:\n" + _infoZDTimeZoneEntity + "\n"
                            + " Found:\n" + _existingZDTimeZoneEntity);
                }
                final HashMap<String, fy9.a_2> _columnsZDLabelEntity = new HashMap<String, fy9.a_2>(2);
                _columnsZDLabelEntity.put("key", new fy9.a_2("key", "TEXT", true, 1));
                _columnsZDLabelEntity.put("value", new fy9.a_2("value", "TEXT", false, 0));
                final HashSet<fy9.c> _foreignKeysZDLabelEntity = new HashSet<fy9.c>(0);
                final HashSet<fy9.e> _indicesZDLabelEntity = new HashSet<fy9.e>(0);
                final fy9 _infoZDLabelEntity = new fy9("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
                final fy9 _existingZDLabelEntity = fy9.a(_db, "ZDLabelEntity");
                if (!_infoZDLabelEntity.equals(_existingZDLabelEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                            + " Expected:\n" + _infoZDLabelEntity + "\n"
                            + " Found:\n" + _existingZDLabelEntity);
                }
            }
        }, "0b2a5b6def9a89245487b168672df901", "ca360cbc74be31339df8c37bf3387199");
        final et9.b _sqliteConfig = et9.b
                .a(configuration.a)
                .c(configuration.b)
                .b(_openCallback)
                .a();
        final et9 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public hw4 createInvalidationTracker() {
        // Names the same four tables as the CREATE statements; add new tables here as well.
        return new hw4(this, "chats", "layout", "ZDTimeZoneEntity", "ZDLabelEntity");
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking work, so this is refused on the main thread.
        super.assertNotMainThread();
        final dt9 _db = super.getOpenHelper().t0();
        try {
            // The four deletes commit together or not at all.
            super.beginTransaction();
            // No foreign keys are declared, so the order of these deletes carries no constraint.
            _db.n("DELETE FROM `chats`");
            _db.n("DELETE FROM `layout`");
            _db.n("DELETE FROM `ZDTimeZoneEntity`");
            _db.n("DELETE FROM `ZDLabelEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These run in finally after endTransaction, because SQLite cannot VACUUM inside a
            // transaction. The checkpoint result is closed at once.
            _db.u0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.C0()) {
                _db.n("VACUUM");
            }
        }
    }

    @Override
    public ZDChatDao chatDao() {
        // Double-checked: the fast path skips the lock once the field is set, and the second check
        // inside the lock stops two threads each creating a dao.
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
