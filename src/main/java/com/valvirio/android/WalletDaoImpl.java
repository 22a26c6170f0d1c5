/*
 * Reads and writes the cached wallet rows of the tbl_crypto table through a RoomDatabase. The
 * constructor builds one insertion adapter that holds the insert SQL and binds a row's eight
 * fields to it. insertAll runs that adapter over the whole list inside one transaction. getAll
 * selects every row and builds a RoomWalletCrypto from each, looking columns up by name.
 */
package com.valvirio.android;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valvirio.android.mvvm.common.models.RoomWalletCrypto;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDaoImpl implements WalletDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomWalletCrypto> __insertionAdapterOfRoomWalletCrypto;

  public WalletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomWalletCrypto = new EntityInsertionAdapter<RoomWalletCrypto>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 8 used below. A row that clashes with
        // a stored one on a unique key replaces it rather than failing.
        return "INSERT OR REPLACE INTO `tbl_crypto` (`cryptoTicker`,`fiatTicker`,`cryptoBalance`,`fiatBalance`,`buy`,`sell`,`iconUrl`,`isSupportPrice`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomWalletCrypto value) {
        stmt.bindString(1, value.getCryptoTicker());
        stmt.bindString(2, value.getFiatTicker());
        stmt.bindString(3, value.getCryptoBalance());
        stmt.bindString(4, value.getFiatBalance());
        stmt.bindString(5, value.getBuy());
        stmt.bindString(6, value.getSell());
        // The icon URL is the one column this binding writes as SQL NULL when it is absent.
        if (value.getIconUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIconUrl());
        }
        // The flag is stored as 1 or 0 and read back in getAll as true for any non-zero value.
        stmt.bindLong(8, value.isSupportPrice() ? 1 : 0);
      }
    };
  }

  @Override
  public void insertAll(final List<RoomWalletCrypto> cryptos) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomWalletCrypto.insert(cryptos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoomWalletCrypto> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_crypto", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a schema without it fails before any row
      // is read.
      final int _cursorIndexOfCryptoTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptoTicker");
      final int _cursorIndexOfFiatTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "fiatTicker");
      final int _cursorIndexOfCryptoBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptoBalance");
      final int _cursorIndexOfFiatBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "fiatBalance");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfSell = CursorUtil.getColumnIndexOrThrow(_cursor, "sell");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIsSupportPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupportPrice");
      // Sized from the row count; an empty table yields an empty list, not null.
      final List<RoomWalletCrypto> _result = new ArrayList<RoomWalletCrypto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the constructor's order, which matches the table's column order in the
        // insert SQL.
        _result.add(new RoomWalletCrypto(
            _cursor.getString(_cursorIndexOfCryptoTicker),
            _cursor.getString(_cursorIndexOfFiatTicker),
            _cursor.getString(_cursorIndexOfCryptoBalance),
            _cursor.getString(_cursorIndexOfFiatBalance),
            _cursor.getString(_cursorIndexOfBuy),
            _cursor.getString(_cursorIndexOfSell),
            _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl),
            _cursor.getInt(_cursorIndexOfIsSupportPrice) != 0));
      }
      return _result;
    } finally {
      // Runs even when reading a row throws, so the cursor is always closed and the query object
      // is given back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
