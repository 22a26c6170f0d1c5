/*
 * Stores and reads ScreenLauncher records in the screen_launcher table through the RoomDatabase
 * given to the constructor. insert binds a record's id, screen name and launch time into one
 * INSERT statement inside a transaction and returns the new row id. getAll reads every row, oldest
 * launch time first, back into ScreenLauncher objects.
 */
package com.valvirio.android;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valvirio.android.mvvm.common.ScreenLauncher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDaoImpl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScreenLauncher> __insertionAdapterOfScreenLauncher;

  public CurrencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenLauncher = new EntityInsertionAdapter<ScreenLauncher>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL by nullif. OR ABORT makes a conflicting row, such as a
        // duplicate key, fail the statement, so insert throws.
        return "INSERT OR ABORT INTO `screen_launcher` (`entityId`,`screen_name`,`launcher_at`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScreenLauncher value) {
        stmt.bindLong(1, value.getEntityId());
        // A null screen name or launch time is bound as SQL NULL; the id is a primitive long and
        // is bound as it is.
        if (value.getScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenName());
        }
        if (value.getLauncherAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLauncherAt());
        }
      }
    };
  }

  @Override
  public long insert(final ScreenLauncher screen) {
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfScreenLauncher.insertAndReturnId(screen);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScreenLauncher> getAll() {
    // The query takes no arguments, hence 0. It is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM screen_launcher ORDER BY launcher_at", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This throws if a column is missing from the result, rather than reading a wrong index.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfLauncherAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launcher_at");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<ScreenLauncher> _result = new ArrayList<ScreenLauncher>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ScreenLauncher(
            _cursor.getLong(_cursorIndexOfEntityId),
            _cursor.isNull(_cursorIndexOfScreenName) ? null : _cursor.getString(_cursorIndexOfScreenName),
            _cursor.isNull(_cursorIndexOfLauncherAt) ? null : _cursor.getLong(_cursorIndexOfLauncherAt)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
