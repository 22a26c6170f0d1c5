/*
 * Builds and manages a Room database at schema version 4 with five tables: ZDLabelEntity,
 * newchats, actor, newlayout and chatLayout. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates these tables and sets up each opened connection. The invalidation
 * tracker watches the same five tables, so observers of them are told of changes. clearAllTables
 * empties every table in one transaction and then compacts the file. The two DAO accessors each
 * create their implementation lazily and then keep reusing it.
 */
package com.zoho.desk.conversation.chat.database;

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

/**
 * Concrete ZDChatDb that hands out ZDChatDaoImpl as ZDChatDao and ChatDaoImpl as ChatMessageDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZDChatDb_Impl extends ZDChatDb {
  // Volatile so a DAO set inside the lock is seen fully built by threads that read it on the
  // lock-free fast path.
  public volatile ZDChatDaoImpl _chatDao;

  // Same lazy, volatile pattern as _chatDao, used by newChatDao.
  public volatile ChatDaoImpl _newChatDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version; RoomOpenHelper compares it with the version stored in the
    // file to decide whether to create the tables or to upgrade.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Creates all tables of the schema.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // `index` is backquoted because it is an SQL keyword. It is the only nullable column here,
        // and messageId alone is the primary key, so a second chat with the same messageId
        // conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newchats` (`index` INTEGER, `sessionId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `createdTime` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `direction` TEXT NOT NULL, `status` TEXT NOT NULL, `typeObject` TEXT NOT NULL, `actorId` TEXT NOT NULL, `appId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actor` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `service` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newlayout` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (messageId, id) lets the same layout id appear once per message.
        // Deleting a chat, or changing its messageId, cascades to its chatLayout rows, but only on
        // connections where foreign keys are enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatLayout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `id`), FOREIGN KEY(`messageId`) REFERENCES `newchats`(`messageId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads this row on open and checks it against the identity hash passed to
        // it below, so both values must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '395801f28e36aebc2aa89bb39f618861')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ZDLabelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `newchats`");
        _db.execSQL("DROP TABLE IF EXISTS `actor`");
        _db.execSQL("DROP TABLE IF EXISTS `newlayout`");
        _db.execSQL("DROP TABLE IF EXISTS `chatLayout`");
        // mCallbacks is null when the database was built without callbacks, so each notification
        // loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Stores the opened database, enables foreign keys and notifies the registered callbacks.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection so that Flow and paged readers over these
        // tables are told of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected schema with the one found in the database.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, type, not-null flag, position in the primary key (0
        // when not part of it), default value and source; here key is the first and only
        // primary-key column.
        final HashMap<String, TableInfo.Column> _columnsZDLabelEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsZDLabelEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsZDLabelEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZDLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesZDLabelEntity = new HashSet(0);
        final TableInfo _infoZDLabelEntity = new TableInfo("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
        // TableInfo.read reads the real table from the file, and equals compares its columns,
        // foreign keys and indices. A mismatch returns a failed result whose text shows the
        // expected and the found table, and that failure stops the open.
        final TableInfo _existingZDLabelEntity = TableInfo.read(_db, "ZDLabelEntity");
        if (!_infoZDLabelEntity.equals(_existingZDLabelEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                  + " Expected:\n" + _infoZDLabelEntity + "\n"
                  + " Found:\n" + _existingZDLabelEntity);
        }
        // Sized for the twelve columns of newchats.
        final HashMap<String, TableInfo.Column> _columnsNewchats = new HashMap<String, TableInfo.Column>(12);
        // notNull is false here to match the nullable `index` column; every other newchats column
        // is declared not null.
        _columnsNewchats.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, 1));
        _columnsNewchats.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsNewchats.put("createdTime", new TableInfo.Column("createdTime", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("typeObject", new TableInfo.Column("typeObject", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("actorId", new TableInfo.Column("actorId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, 1));
        _columnsNewchats.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewchats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesNewchats = new HashSet(0);
        final TableInfo _infoNewchats = new TableInfo("newchats", _columnsNewchats, _foreignKeysNewchats, _indicesNewchats);
        final TableInfo _existingNewchats = TableInfo.read(_db, "newchats");
        if (!_infoNewchats.equals(_existingNewchats)) {
          return new RoomOpenHelper.ValidationResult(false, "newchats(com.zoho.desk.conversation.pojo.Chat).\n"
                  + " Expected:\n" + _infoNewchats + "\n"
                  + " Found:\n" + _existingNewchats);
        }
        final HashMap<String, TableInfo.Column> _columnsActor = new HashMap<String, TableInfo.Column>(5);
        _columnsActor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsActor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsActor.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsActor.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, 1));
        _columnsActor.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesActor = new HashSet(0);
        final TableInfo _infoActor = new TableInfo("actor", _columnsActor, _foreignKeysActor, _indicesActor);
        final TableInfo _existingActor = TableInfo.read(_db, "actor");
        if (!_infoActor.equals(_existingActor)) {
          return new RoomOpenHelper.ValidationResult(false, "actor(com.zoho.desk.conversation.pojo.Actor).\n"
                  + " Expected:\n" + _infoActor + "\n"
                  + " Found:\n" + _existingActor);
        }
        final HashMap<String, TableInfo.Column> _columnsNewlayout = new HashMap<String, TableInfo.Column>(5);
        _columnsNewlayout.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNewlayout.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNewlayout.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 0, null, 1));
        // arrangement is the only newlayout column allowed to be null.
        _columnsNewlayout.put("arrangement", new TableInfo.Column("arrangement", "TEXT", false, 0, null, 1));
        _columnsNewlayout.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewlayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesNewlayout = new HashSet(0);
        final TableInfo _infoNewlayout = new TableInfo("newlayout", _columnsNewlayout, _foreignKeysNewlayout, _indicesNewlayout);
        final TableInfo _existingNewlayout = TableInfo.read(_db, "newlayout");
        if (!_infoNewlayout.equals(_existingNewlayout)) {
          return new RoomOpenHelper.ValidationResult(false, "newlayout(com.zoho.desk.conversation.pojo.Layout).\n"
                  + " Expected:\n" + _infoNewlayout + "\n"
                  + " Found:\n" + _existingNewlayout);
        }
        final HashMap<String, TableInfo.Column> _columnsChatLayout = new HashMap<String, TableInfo.Column>(4);
        // Primary-key positions 2 for id and 1 for messageId mirror PRIMARY KEY(`messageId`, `id`)
        // in the CREATE statement.
        _columnsChatLayout.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
        _columnsChatLayout.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsChatLayout.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsChatLayout.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatLayout = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the delete action, the update action, the local
        // columns and the referenced columns; both actions are CASCADE, matching the CREATE
        // statement.
        _foreignKeysChatLayout.add(new TableInfo.ForeignKey("newchats", "CASCADE", "CASCADE", Arrays.asList("messageId"), Arrays.asList("messageId")));
        final HashSet _indicesChatLayout = new HashSet(0);
        final TableInfo _infoChatLayout = new TableInfo("chatLayout", _columnsChatLayout, _foreignKeysChatLayout, _indicesChatLayout);
        final TableInfo _existingChatLayout = TableInfo.read(_db, "chatLayout");
        if (!_infoChatLayout.equals(_existingChatLayout)) {
          return new RoomOpenHelper.ValidationResult(false, "chatLayout(com.zoho.desk.conversation.pojo.ChatLayout).\n"
                  + " Expected:\n" + _infoChatLayout + "\n"
                  + " Found:\n" + _existingChatLayout);
        }
        // Reached only when all five tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "395801f28e36aebc2aa89bb39f618861", "b1c0edbf67f628848ffb9358a1abee14");
    // The helper is configured with the database name and with the callback above, which carries
    // out create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper; the file is opened only when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the created tables; a table left off this list would not notify
    // its observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZDLabelEntity","newchats","actor","newlayout","chatLayout");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so deleting newchats before chatLayout cannot fail
      // partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ZDLabelEntity`");
      _db.execSQL("DELETE FROM `newchats`");
      _db.execSQL("DELETE FROM `actor`");
      _db.execSQL("DELETE FROM `newlayout`");
      _db.execSQL("DELETE FROM `chatLayout`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends: it commits if setTransactionSuccessful was
      // reached and rolls back if a delete threw.
      super.endTransaction();
      // Moves write-ahead-log contents into the main file, and closes the returned cursor at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs are registered with empty lists, so neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ZDChatDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both results are empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final ZDChatDao chatDao() {
    // Fast path without the lock once the DAO exists; the second check under the lock makes two
    // racing first callers share one instance.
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
    // Same double-checked creation as chatDao; ChatDaoImpl is returned as ChatMessageDao, so it
    // has to extend that class.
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
