package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import com.valvirio.android.ar0;
import com.valvirio.android.eh2;
import com.valvirio.android.j55;
import com.valvirio.android.jf4;
import com.valvirio.android.n05;
import com.valvirio.android.o05;
import com.valvirio.android.ua3;
import com.valvirio.android.zp0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over five tables: ZDLabelEntity, newchats, actor, newlayout and chatLayout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZDChatDb_Impl extends ZDChatDb {
  // Volatile so that the unlocked first read in chatDao() and newChatDao() sees a fully built DAO.
  public volatile ZDChatDaoImpl _chatDao;

  public volatile ChatDaoImpl _newChatDao;

  @Override
  public final o05 createOpenHelper(ar0 configuration) {
    // The identity hash inserted into room_master_table below equals the first string passed to
    // this constructor. The two must stay identical.
    final jf4 _openCallback = new jf4(configuration, new jf4.b(4) {
      // Creates all tables of the schema.
      @Override
      public final void a(n05 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // messageId is the primary key, so a second chat with the same messageId collides with the
        // first. index is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newchats` (`index` INTEGER, `sessionId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `createdTime` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `direction` TEXT NOT NULL, `status` TEXT NOT NULL, `typeObject` TEXT NOT NULL, `actorId` TEXT NOT NULL, `appId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actor` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `service` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newlayout` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Key order is (messageId, id). The cascade deletes or renames a chat's layout rows along
        // with its newchats row. A chatLayout row can only be written once its newchats row
        // exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatLayout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `id`), FOREIGN KEY(`messageId`) REFERENCES `newchats`(`messageId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row with id 42, overwritten on every create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '395801f28e36aebc2aa89bb39f618861')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public final void b(n05 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ZDLabelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `newchats`");
        _db.execSQL("DROP TABLE IF EXISTS `actor`");
        _db.execSQL("DROP TABLE IF EXISTS `newlayout`");
        _db.execSQL("DROP TABLE IF EXISTS `chatLayout`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public final void c(n05 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      // Stores the opened database, enables foreign keys and notifies the registered callbacks.
      @Override
      public final void d(n05 _db) {
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection. Without this, the chatLayout
        // cascade and the messageId check would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Runs after mDatabase is set and before callbacks are notified, so change tracking is
        // ready when callbacks run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public final void f(n05 _db) {
        zp0.b(_db);
      }

      @Override
      public final void e(n05 _db) {
      }

      // Compares the expected schema with the one found in the database.
      @Override
      public final jf4.c g(n05 _db) {
        // Column and foreign key entries must mirror the CREATE statements above. The first table
        // that differs returns false, with the expected and found schemas in the message.
        final HashMap<String, j55.a> _columnsZDLabelEntity = new HashMap<String, j55.a>(2);
        _columnsZDLabelEntity.put("key", new j55.a("key", "TEXT", true, 1, null, 1));
        _columnsZDLabelEntity.put("value", new j55.a("value", "TEXT", false, 0, null, 1));
        final HashSet<j55.c> _foreignKeysZDLabelEntity = new HashSet<j55.c>(0);
        final HashSet _indicesZDLabelEntity = new HashSet(0);
        final j55 _infoZDLabelEntity = new j55("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
        final j55 _existingZDLabelEntity = j55.a(_db, "ZDLabelEntity");
        if (!_infoZDLabelEntity.equals(_existingZDLabelEntity)) {
          return new jf4.c(false, "ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                  + " Expected:\n" + _infoZDLabelEntity + "\n"
                  + " Found:\n" + _existingZDLabelEntity);
        }
        final HashMap<String, j55.a> _columnsNewchats = new HashMap<String, j55.a>(12);
        _columnsNewchats.put("index", new j55.a("index", "INTEGER", false, 0, null, 1));
        _columnsNewchats.put("sessionId", new j55.a("sessionId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("messageId", new j55.a("messageId", "TEXT", true, 1, null, 1));
        _columnsNewchats.put("createdTime", new j55.a("createdTime", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("message", new j55.a("message", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("type", new j55.a("type", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("direction", new j55.a("direction", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("status", new j55.a("status", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("typeObject", new j55.a("typeObject", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("actorId", new j55.a("actorId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("appId", new j55.a("appId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("meta", new j55.a("meta", "TEXT", true, 0, null, 1));
        final HashSet<j55.c> _foreignKeysNewchats = new HashSet<j55.c>(0);
        final HashSet _indicesNewchats = new HashSet(0);
        final j55 _infoNewchats = new j55("newchats", _columnsNewchats, _foreignKeysNewchats, _indicesNewchats);
        final j55 _existingNewchats = j55.a(_db, "newchats");
        if (!_infoNewchats.equals(_existingNewchats)) {
          return new jf4.c(false, "newchats(com.zoho.desk.conversation.pojo.Chat).\n"
                  + " Expected:\n" + _infoNewchats + "\n"
                  + " Found:\n" + _existingNewchats);
        }
        final HashMap<String, j55.a> _columnsActor = new HashMap<String, j55.a>(5);
        _columnsActor.put("name", new j55.a("name", "TEXT", true, 0, null, 1));
        _columnsActor.put("id", new j55.a("id", "TEXT", true, 1, null, 1));
        _columnsActor.put("type", new j55.a("type", "TEXT", true, 0, null, 1));
        _columnsActor.put("service", new j55.a("service", "TEXT", true, 0, null, 1));
        _columnsActor.put("photoUrl", new j55.a("photoUrl", "TEXT", true, 0, null, 1));
        final HashSet<j55.c> _foreignKeysActor = new HashSet<j55.c>(0);
        final HashSet _indicesActor = new HashSet(0);
        final j55 _infoActor = new j55("actor", _columnsActor, _foreignKeysActor, _indicesActor);
        final j55 _existingActor = j55.a(_db, "actor");
        if (!_infoActor.equals(_existingActor)) {
          return new jf4.c(false, "actor(com.zoho.desk.conversation.pojo.Actor).\n"
                  + " Expected:\n" + _infoActor + "\n"
                  + " Found:\n" + _existingActor);
        }
        final HashMap<String, j55.a> _columnsNewlayout = new HashMap<String, j55.a>(5);
        _columnsNewlayout.put("id", new j55.a("id", "TEXT", true, 1, null, 1));
        _columnsNewlayout.put("type", new j55.a("type", "TEXT", true, 0, null, 1));
        _columnsNewlayout.put("rowIndex", new j55.a("rowIndex", "INTEGER", true, 0, null, 1));
        _columnsNewlayout.put("arrangement", new j55.a("arrangement", "TEXT", false, 0, null, 1));
        _columnsNewlayout.put("content", new j55.a("content", "TEXT", true, 0, null, 1));
        final HashSet<j55.c> _foreignKeysNewlayout = new HashSet<j55.c>(0);
        final HashSet _indicesNewlayout = new HashSet(0);
        final j55 _infoNewlayout = new j55("newlayout", _columnsNewlayout, _foreignKeysNewlayout, _indicesNewlayout);
        final j55 _existingNewlayout = j55.a(_db, "newlayout");
        if (!_infoNewlayout.equals(_existingNewlayout)) {
          return new jf4.c(false, "newlayout(com.zoho.desk.conversation.pojo.Layout).\n"
                  + " Expected:\n" + _infoNewlayout + "\n"
                  + " Found:\n" + _existingNewlayout);
        }
        final HashMap<String, j55.a> _columnsChatLayout = new HashMap<String, j55.a>(4);
        // id is listed second and messageId first, matching PRIMARY KEY(`messageId`, `id`).
        _columnsChatLayout.put("id", new j55.a("id", "TEXT", true, 2, null, 1));
        _columnsChatLayout.put("messageId", new j55.a("messageId", "TEXT", true, 1, null, 1));
        _columnsChatLayout.put("value", new j55.a("value", "TEXT", false, 0, null, 1));
        _columnsChatLayout.put("isSelected", new j55.a("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<j55.c> _foreignKeysChatLayout = new HashSet<j55.c>(1);
        // Mirrors the ON UPDATE and ON DELETE CASCADE clause on chatLayout.messageId.
        _foreignKeysChatLayout.add(new j55.c("newchats", "CASCADE", "CASCADE", Arrays.asList("messageId"), Arrays.asList("messageId")));
        final HashSet _indicesChatLayout = new HashSet(0);
        final j55 _infoChatLayout = new j55("chatLayout", _columnsChatLayout, _foreignKeysChatLayout, _indicesChatLayout);
        final j55 _existingChatLayout = j55.a(_db, "chatLayout");
        if (!_infoChatLayout.equals(_existingChatLayout)) {
          return new jf4.c(false, "chatLayout(com.zoho.desk.conversation.pojo.ChatLayout).\n"
                  + " Expected:\n" + _infoChatLayout + "\n"
                  + " Found:\n" + _existingChatLayout);
        }
        return new jf4.c(true, null);
      }
    }, "395801f28e36aebc2aa89bb39f618861", "b1c0edbf67f628848ffb9358a1abee14");
    final o05.b _sqliteConfig = o05.b.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    final o05 _helper = configuration.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final eh2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table must be listed here, or writes to it will not notify observers.
    return new eh2(this, _shadowTablesMap, _viewTables, "ZDLabelEntity","newchats","actor","newlayout","chatLayout");
  }

  @Override
  public final void clearAllTables() {
    // Clearing every table is a blocking write, so it is refused on the main thread.
    super.assertNotMainThread();
    final n05 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit. The deletes can then run in any order, such as
      // newchats before chatLayout.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ZDLabelEntity`");
      _db.execSQL("DELETE FROM `newchats`");
      _db.execSQL("DELETE FROM `actor`");
      _db.execSQL("DELETE FROM `newlayout`");
      _db.execSQL("DELETE FROM `chatLayout`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log even when the transaction failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters.
    _typeConvertersMap.put(ZDChatDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    // There are no automatic migrations, so schema changes need explicit handling.
    return Arrays.asList(new ua3[0]);
  }

  // Double-checked locking. The lock is taken only until the DAO exists, and at most one instance
  // is ever built.
  @Override
  public final ZDChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ZDChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public final ChatMessageDao newChatDao() {
    if (_newChatDao != null) {
      return _newChatDao;
    } else {
      synchronized(this) {
        if(_newChatDao == null) {
          _newChatDao = new ChatDaoImpl(this);
        }
        return _newChatDao;
      }
    }
  }
}
