/*
 * Stores and reads cached banners in the banner table, grouped by displayed_page. replace deletes
 * a page's rows and then inserts the new list inside a single transaction. If the insert throws,
 * the delete is rolled back too. getBanners copies every row of one page into a new list. Both
 * calls block the calling thread. The insert adapter and the delete statement are built once in
 * the constructor and reused on every call.
 */
package com.valvirio.android;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RateDaoImpl implements RateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BannerItem> __insertionAdapterOfBannerItem;

  private final SharedSQLiteStatement __preparedStmtOfDeletePage;

  public RateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing one on a unique key replace it
    // instead of failing.
    this.__insertionAdapterOfBannerItem = new EntityInsertionAdapter<BannerItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `banner` (`action_url`,`image_url`,`displayed_page`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerItem value) {
        // Positions 1 to 4 follow the column order of the INSERT above.
        stmt.bindString(1, value.getActionUrl());
        stmt.bindString(2, value.getImageUrl());
        stmt.bindString(3, value.getDisplayedPage());
        stmt.bindString(4, value.getName());
      }
    };
    // A shared statement is compiled once; each acquire must be matched by a release.
    this.__preparedStmtOfDeletePage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM banner WHERE displayed_page = ?";
      }
    };
  }

  @Override
  public void replace(final String displayedPage, final List<BannerItem> banners) {
    // Throws when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePage.acquire();
    _stmt.bindString(1, displayedPage);
    __db.beginTransaction();
    try {
      // The delete comes first so that banners left out of the new list disappear. For example, a
      // page with three rows and a list of two ends with two rows, and an empty list empties the
      // page.
      _stmt.executeUpdateDelete();
      __insertionAdapterOfBannerItem.insert(banners);
      // Without this flag, endTransaction rolls back both the delete and the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even when the transaction throws.
      __preparedStmtOfDeletePage.release(_stmt);
    }
  }

  @Override
  public List<BannerItem> getBanners(final String displayedPage) {
    // The second argument is the number of bound parameters, here the page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM banner WHERE displayed_page = ?", 1);
    _statement.bindString(1, displayedPage);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when the table lacks the column.
      final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "action_url");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfDisplayedPage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed_page");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count.
      final List<BannerItem> _result = new ArrayList<BannerItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BannerItem(
            _cursor.getString(_cursorIndexOfActionUrl),
            _cursor.getString(_cursorIndexOfImageUrl),
            _cursor.getString(_cursorIndexOfDisplayedPage),
            _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to its pool even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a string, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
