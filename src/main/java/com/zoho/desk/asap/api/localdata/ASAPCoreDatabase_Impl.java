/*
 * Concrete Room database for the single ProfileDetails table. createOpenHelper plugs a schema
 * delegate for version 1 into the configured open-helper factory, so creating, opening, validating
 * and dropping the table all run through that delegate's callbacks. The identity hash stored in
 * room_master_table is checked on open to tie the file to this schema. The invalidation tracker,
 * clearAllTables and the lazily created DAO all work on that same table.
 */
package com.zoho.desk.asap.api.localdata;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ASAPCoreDatabase_Impl extends ASAPCoreDatabase {
  // The field is volatile so the unlocked read in profileDetailsDao sees a DAO fully created by
  // another thread.
  public volatile ProfileDetailsDao _profileDetailsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `propName` TEXT, `propValue` TEXT)");
        // With the unique index, no two rows can share a propName, so inserting a second row for
        // an existing property conflicts instead of adding a duplicate.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileDetails_propName` ON `ProfileDetails` (`propName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash, which the helper compares with the hash passed
        // below whenever the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac8e45058bd7ad2e3caad20c254cb4e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ProfileDetails`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first, so the invalidation tracker set up next and later
        // queries run on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout has id as a non-null INTEGER primary key at position 1, with
        // propName and propValue as nullable TEXT outside the key.
        final HashMap<String, TableInfo.Column> _columnsProfileDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsProfileDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfileDetails.put("propName", new TableInfo.Column("propName", "TEXT", false, 0, null, 1));
        _columnsProfileDetails.put("propValue", new TableInfo.Column("propValue", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysProfileDetails = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesProfileDetails = new HashSet<TableInfo.Index>(1);
        _indicesProfileDetails.add(new TableInfo.Index("index_ProfileDetails_propName", true, Arrays.asList("propName"), Arrays.asList("ASC")));
        final TableInfo _infoProfileDetails = new TableInfo("ProfileDetails", _columnsProfileDetails, _foreignKeysProfileDetails, _indicesProfileDetails);
        final TableInfo _existingProfileDetails = TableInfo.read(_db, "ProfileDetails");
        // Any difference from the table read from disk, such as a missing index or a changed
        // column type, fails validation, and the message shows both layouts.
        if (!_infoProfileDetails.equals(_existingProfileDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileDetails(com.zoho.desk.asap.api.localdata.ASAPProfileEntity).\n"
                  + " Expected:\n" + _infoProfileDetails + "\n"
                  + " Found:\n" + _existingProfileDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ac8e45058bd7ad2e3caad20c254cb4e", "3d4c321570bee5456409b890ed7a7868");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // config.sqliteOpenHelperFactory is the factory set on the builder, so the SupportFactory from
    // ASAPCoreDatabase opens this helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ProfileDetails is tracked, with no shadow tables or views, so observers hear only about
    // changes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileDetails");
  }

  @Override
  public void clearAllTables() {
    // The call is refused on the main thread because the delete, checkpoint and VACUUM below block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileDetails`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes into the main
      // file; VACUUM then shrinks the file and runs only outside a transaction, since SQLite
      // rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDetailsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ProfileDetailsDao profileDetailsDao() {
    // This is double-checked locking: the fast path skips the lock once the DAO exists, and the
    // second null check inside the lock stops two threads from each creating one.
    if (_profileDetailsDao != null) {
      return _profileDetailsDao;
    } else {
      synchronized(this) {
        if(_profileDetailsDao == null) {
          _profileDetailsDao = new ProfileDetailsDao_Impl(this);
        }
        return _profileDetailsDao;
      }
    }
  }
}
