/*
 * Maps TokenTable objects to rows of the IAMOAuthTokens table and back through one RoomDatabase.
 * The constructor builds three entity adapters (insert, delete by portalId, full-row update) and
 * shared statements, and each write method runs one of them in its own transaction after checking
 * that no suspending transaction is open on the thread. Entity fields a to g stand for the columns
 * portalId, token, refreshToken, scopes, expiry, enhancedVersion and tokenType in that order, both
 * when binding and when reading back. get runs a one-argument SELECT and copies the first matching
 * row into a new TokenTable, or returns null.
 */
package com.valvirio.android;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import com.zoho.accounts.clientframework.database.TokenTable;

import java.util.Collections;
import java.util.List;

/**
 * Room-style access to the IAMOAuthTokens table, with one row looked up by portalId.
 */
public final class TokenDao implements TokenAccess {
    /**
     * Used by delete; its statement binds only portalId, so any entity carrying the right key
     * removes that row.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Every adapter and statement is built on this database, and every public method opens its
     * transactions on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Used by updateToken to change token, scopes and expiry in place without touching
     * refreshToken, enhancedVersion or tokenType.
     */
    public final SharedSQLiteStatement updateTokenQuery;
    /**
     * Used by update; it rewrites every column of the row whose portalId matches the entity's own.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteTokenQuery;

    /**
     * Only builds the adapters and statements here; the SQL each one supplies through createQuery
     * is what the write methods later run.
     */
    public TokenDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE replaces a row that conflicts on a unique key instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`portalId`,`token`,`refreshToken`,`scopes`,`expiry`,`enhancedVersion`,`tokenType`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // The entity is cast to TokenTable, so passing any other type throws
                // ClassCastException.
                bindToken(statement, (TokenTable) entity);
            }

            // Fields a to g bind to placeholders 1 to 7 in column order; a null string binds SQL
            // NULL.
            public void bindToken(SupportSQLiteStatement statement, TokenTable token) {
                String string = token.a;
                if (string == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, string);
                }
                String string2 = token.b;
                if (string2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string2);
                }
                String string3 = token.c;
                if (string3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, string3);
                }
                String string4 = token.d;
                if (string4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, string4);
                }
                // Expiry and enhancedVersion are primitives, so they are always bound and never
                // NULL.
                statement.bindLong(5, token.e);
                statement.bindLong(6, token.f);
                String string5 = token.g;
                if (string5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, string5);
                }
            }
        };
        // Deletion matches on portalId alone, so two entities with the same portalId delete the
        // same row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Only portalId is bound; all other fields of the entity are ignored.
                return "DELETE FROM `IAMOAuthTokens` WHERE `portalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindToken(statement, (TokenTable) entity);
            }

            public void bindToken(SupportSQLiteStatement statement, TokenTable token) {
                String string = token.a;
                if (string == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, string);
                }
            }
        };
        // Binds eight values: the seven columns, then portalId again as the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement; the eighth placeholder
                // is the WHERE key.
                return "UPDATE OR ABORT `IAMOAuthTokens` SET `portalId` = ?,`token` = ?,`refreshToken` = ?,`scopes` = ?,`expiry` = ?,`enhancedVersion` = ?,`tokenType` = ? WHERE `portalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindToken(statement, (TokenTable) entity);
            }

            public void bindToken(SupportSQLiteStatement statement, TokenTable token) {
                String string = token.a;
                if (string == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, string);
                }
                String string2 = token.b;
                if (string2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string2);
                }
                String string3 = token.c;
                if (string3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, string3);
                }
                String string4 = token.d;
                if (string4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, string4);
                }
                statement.bindLong(5, token.e);
                statement.bindLong(6, token.f);
                String string5 = token.g;
                if (string5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, string5);
                }
                // The WHERE key is the entity's own portalId, so this rewrites only that row and
                // cannot move it to a new portalId.
                String string6 = token.a;
                if (string6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, string6);
                }
            }
        };
        // A shared statement lets repeated updateToken calls reuse one compiled statement through
        // acquire and release.
        this.updateTokenQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholder order is token, scopes, expiry, portalId, which differs from the
                // argument order of updateToken.
                return "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ? WHERE portalId = ?";
            }
        };
        this.deleteTokenQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM IAMOAuthTokens WHERE portalId = ?";
            }
        };
    }

    /**
     * insert, delete and update follow the same steps: check, begin, run the adapter, mark
     * success, end.
     */
    @Override
    public void insert(TokenTable table) {
        // Room throws here if the call comes from inside a suspending transaction on this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the entity through bindToken and runs the insert; with OR REPLACE
            // a row sharing the same key is replaced rather than duplicated.
            this.insertAdapter.insert(table);
            // Without this mark, endTransaction rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(TokenTable table) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle reports how many rows it changed, but the count is dropped here; a portalId
            // with no row deletes nothing and raises no error.
            this.deleteAdapter.handle(table);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(TokenTable table) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A portalId with no row updates nothing; a constraint conflict under OR ABORT throws,
            // and endTransaction then rolls the transaction back because no success mark was set.
            this.updateAdapter.handle(table);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateToken(String portalId, String scopes, String token, long expiry) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement must go back through release, which the finally block does even
        // when the update throws.
        SupportSQLiteStatement acquire = this.updateTokenQuery.acquire();
        // Values are bound in placeholder order, not argument order: updateToken("p1", "s", "t",
        // 100) binds 1 = "t", 2 = "s", 3 = 100 and 4 = "p1".
        if (token == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, token);
        }
        if (scopes == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, scopes);
        }
        acquire.bindLong(3, expiry);
        // A null portalId binds SQL NULL, and since "portalId = NULL" is never true in SQL, that
        // call updates no row.
        if (portalId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, portalId);
        }
        // Binding happens before the transaction opens; only the execution itself runs inside it.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, which is not used, so a
            // missing row goes unnoticed.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement goes back to the shared pool
            // only once the transaction has closed.
            this.updateTokenQuery.release(acquire);
        }
    }

    /**
     * Reads the row for one portalId; the parameter name differs, but it is compared against the
     * portalId column.
     */
    @Override
    public TokenTable get(String puid) {
        TokenTable tokenTable;
        // The 1 is the number of bind arguments in the query.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IAMOAuthTokens WHERE portalId = ?", 1);
        // As in updateToken, a null key binds NULL, matches no row under SQL comparison rules, and
        // makes get return null.
        if (puid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, puid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name, so the column order that SELECT * returns does
            // not matter; a missing column throws instead of reading the wrong slot.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "portalId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "token");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "refreshToken");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "scopes");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "expiry");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "enhancedVersion");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "tokenType");
            // Only the first matching row is read; no match returns null.
            if (query.moveToFirst()) {
                // Each call builds a new TokenTable, so a caller's changes to the result do not
                // alter later reads.
                tokenTable = new TokenTable();
                if (query.isNull(columnIndexOrThrow)) {
                    tokenTable.a = null;
                } else {
                    tokenTable.a = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    tokenTable.b = null;
                } else {
                    tokenTable.b = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    tokenTable.c = null;
                } else {
                    tokenTable.c = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    tokenTable.d = null;
                } else {
                    tokenTable.d = query.getString(columnIndexOrThrow4);
                }
                // A NULL in expiry or enhancedVersion is read back as 0.
                tokenTable.e = query.getLong(columnIndexOrThrow5);
                // enhancedVersion is read with getInt although the write paths bind it with
                // bindLong.
                tokenTable.f = query.getInt(columnIndexOrThrow6);
                if (query.isNull(columnIndexOrThrow7)) {
                    tokenTable.g = null;
                } else {
                    tokenTable.g = query.getString(columnIndexOrThrow7);
                }
            } else {
                tokenTable = null;
            }
            return tokenTable;
        } finally {
            // The cursor is closed and the query released even when reading a column throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the same immutable empty list each time.
     */
    public static List<Class<?>> emptyTokenList() {
        return Collections.emptyList();
    }
}
