/*
 * Defines the concrete Room database behind three tables: screen_launcher, tbl_crypto and banner.
 * createOpenHelper builds a RoomOpenHelper delegate at schema version 4 that creates, drops,
 * validates and opens those tables, and hands it as the callback to the configured SQLite
 * open-helper factory. The invalidation tracker watches the same three table names, and
 * clearAllTables empties them together in one transaction. Three DAO getters each lazily build one
 * implementation, cached in a volatile field and guarded by this object's monitor. The last three
 * methods report to the base class the auto-migration list, the required spec classes and the
 * per-DAO type converters.
 */
package com.valvirio.android.mvvm.feature.rooms;

import com.valvirio.android.AppDatabaseAutoMigration;
import com.valvirio.android.CurrencyDao;
import com.valvirio.android.CurrencyDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.valvirio.android.RateDao;
import com.valvirio.android.RateDaoImpl;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import com.valvirio.android.WalletDao;
import com.valvirio.android.WalletDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Caches the CurrencyDaoImpl handed out by currencyDao(); volatile, so a value written inside
  // the synchronized block is seen by the unsynchronized fast-path read in other threads.
  private volatile CurrencyDao screenLauncherDao;

  // Caches the single WalletDaoImpl from walletDao(), using the same lazy scheme.
  private volatile WalletDao walletCryptoDao;

  // Caches the single RateDaoImpl from rateDao().
  private volatile RateDao bannerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 4 given here and the two hash strings passed after the delegate are what
    // RoomOpenHelper checks against the stored database to decide between creating, migrating or
    // only validating it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `screen_launcher` (`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_name` TEXT, `launcher_at` INTEGER)");
        // The composite primary key allows one row per cryptoTicker and fiatTicker pair;
        // onValidateSchema records these as key positions 1 and 2, in that order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_crypto` (`cryptoTicker` TEXT NOT NULL, `fiatTicker` TEXT NOT NULL, `cryptoBalance` TEXT NOT NULL, `fiatBalance` TEXT NOT NULL, `buy` TEXT NOT NULL, `sell` TEXT NOT NULL, `iconUrl` TEXT, `isSupportPrice` INTEGER NOT NULL, PRIMARY KEY(`cryptoTicker`, `fiatTicker`))");
        // The DEFAULT '' text for name must stay in step with the "''" default declared for it in
        // onValidateSchema, or validation of a freshly created database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`action_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `displayed_page` TEXT NOT NULL, `name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`action_url`, `image_url`, `displayed_page`))");
        // The master table keeps the identity hash that later opens compare with the hash passed
        // to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98fd1f94cff435d506cdd950a6757116')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place; each
        // registered callback is then told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `screen_launcher`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_crypto`");
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks see a database whose tables already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before user callbacks run,
        // so onOpen callbacks can already query through this database and have their changes
        // observed.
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
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
          // Runs after every migration, although none of the three tables declared here is a
          // full-text table.
          DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, type affinity, not-null flag, primary-key position (0 for
        // none) and default SQL; for example, entityId is INTEGER, not null and key position 1.
        final HashMap<String, TableInfo.Column> _columnsScreenLauncher = new HashMap<String, TableInfo.Column>(3);
        _columnsScreenLauncher.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenLauncher.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenLauncher.put("launcher_at", new TableInfo.Column("launcher_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenLauncher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenLauncher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenLauncher = new TableInfo("screen_launcher", _columnsScreenLauncher, _foreignKeysScreenLauncher, _indicesScreenLauncher);
        // TableInfo.read describes the table as it actually exists in the open database, and
        // equals compares that with the expected description built above.
        final TableInfo _existingScreenLauncher = TableInfo.read(_db, "screen_launcher");
        // Validation stops at the first table that differs, so a failing result names only that
        // table and shows its expected and found forms.
        if (!_infoScreenLauncher.equals(_existingScreenLauncher)) {
          return new RoomOpenHelper.ValidationResult(false, "screen_launcher(com.valvirio.android.mvvm.common.ScreenLauncher).\n"
                  + " Expected:\n" + _infoScreenLauncher + "\n"
                  + " Found:\n" + _existingScreenLauncher);
        }
        final HashMap<String, TableInfo.Column> _columnsTblCrypto = new HashMap<String, TableInfo.Column>(8);
        _columnsTblCrypto.put("cryptoTicker", new TableInfo.Column("cryptoTicker", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("fiatTicker", new TableInfo.Column("fiatTicker", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("cryptoBalance", new TableInfo.Column("cryptoBalance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("fiatBalance", new TableInfo.Column("fiatBalance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("buy", new TableInfo.Column("buy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("sell", new TableInfo.Column("sell", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCrypto.put("isSupportPrice", new TableInfo.Column("isSupportPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCrypto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCrypto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCrypto = new TableInfo("tbl_crypto", _columnsTblCrypto, _foreignKeysTblCrypto, _indicesTblCrypto);
        final TableInfo _existingTblCrypto = TableInfo.read(_db, "tbl_crypto");
        if (!_infoTblCrypto.equals(_existingTblCrypto)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_crypto(com.valvirio.android.mvvm.common.models.RoomWalletCrypto).\n"
                  + " Expected:\n" + _infoTblCrypto + "\n"
                  + " Found:\n" + _existingTblCrypto);
        }
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(4);
        _columnsBanner.put("action_url", new TableInfo.Column("action_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("displayed_page", new TableInfo.Column("displayed_page", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL text "''", two quote characters, matching the DEFAULT clause in
        // the CREATE statement exactly.
        _columnsBanner.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (!_infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "banner(com.valvirio.android.data.db.model.BannerEntity).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Success is returned only after all three tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "98fd1f94cff435d506cdd950a6757116", "9e9d38a60474b10ccc6ca8ff152c17fb");
    // Passing the RoomOpenHelper as the callback routes the factory helper's create, upgrade and
    // open events into the delegate above; the file name comes from configuration.name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so the tracker observes
    // only the three listed names, which must match the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "screen_launcher","tbl_crypto","banner");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread before any SQL runs.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all, because success is marked only after the
      // last one.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `screen_launcher`");
      _db.execSQL("DELETE FROM `tbl_crypto`");
      _db.execSQL("DELETE FROM `banner`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when an enclosing
      // transaction is still open after endTransaction, as when clearAllTables is called from
      // within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RateDao rateDao() {
    // Double-checked locking: the unsynchronized read returns the cached DAO cheaply, and the
    // second check inside synchronized(this) makes concurrent first callers share one RateDaoImpl.
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        if(bannerDao == null) {
          bannerDao = new RateDaoImpl(this);
        }
        return bannerDao;
      }
    }
  }

  @Override
  public WalletDao walletDao() {
    // Same double-checked scheme, so all callers share one WalletDaoImpl.
    if (walletCryptoDao != null) {
      return walletCryptoDao;
    } else {
      synchronized(this) {
        if(walletCryptoDao == null) {
          walletCryptoDao = new WalletDaoImpl(this);
        }
        return walletCryptoDao;
      }
    }
  }

  @Override
  public CurrencyDao currencyDao() {
    // Same double-checked scheme, so all callers share one CurrencyDaoImpl.
    if (screenLauncherDao != null) {
      return screenLauncherDao;
    } else {
      synchronized(this) {
        if(screenLauncherDao == null) {
          screenLauncherDao = new CurrencyDaoImpl(this);
        }
        return screenLauncherDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns one new AppDatabaseAutoMigration on each call; the spec map passed in is not read.
    return Arrays.asList(new AppDatabaseAutoMigration());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The empty set means the builder need not supply any auto-migration spec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation declares, which lets the
    // base class check that the builder supplied every converter a DAO needs.
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, WalletDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RateDao.class, RateDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
