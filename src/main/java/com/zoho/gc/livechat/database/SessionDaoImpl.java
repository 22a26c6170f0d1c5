/*
 * Implements the session DAO over the zd_gc_sessions table. Inserts and deletes run synchronously
 * inside a Room transaction on the caller's thread, while both reads return RxJava types that run
 * the same one-row query by appId when subscribed. The insertion adapter and the shared delete
 * statement are created once against the same database and reused by every call. Reads map each
 * column by name into a new ZDGCSessionEntity, so the column order of SELECT * does not matter.
 */
package com.zoho.gc.livechat.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import io.reactivex.Maybe;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Flowable;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SessionDaoImpl extends SessionDao {
    /**
     * Compiled once and handed out by acquire; each use must be matched by release so that the
     * next call can reuse it.
     */
    public final DeleteSessionByAppIdStatement deleteStatement;
    public final RoomDatabase database;
    public final ZDGCSessionInsertionAdapter insertionAdapter;

    public SessionDaoImpl(ZDGCDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new ZDGCSessionInsertionAdapter(database2);
        this.deleteStatement = new DeleteSessionByAppIdStatement(database2);
    }

    @Override
    public final void insertSession(ZDGCSessionEntity session) {
        // Room's guard against running this blocking call from inside a suspending transaction,
        // checked before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(session);
            // Marking success before endTransaction commits the insert; if insert throws, this is
            // skipped and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteSession(String appId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement; the finally block below releases it even when
        // the delete fails.
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // A null appId is bound as SQL NULL, and appId = NULL is never true, so nothing is
        // deleted.
        if (appId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, appId);
        }
        this.database.beginTransaction();
        try {
            // The affected-row count is not used, so deleting an appId that has no rows is not an
            // error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public final Flowable<ZDGCSessionEntity> observeSession(String appId) {
        // LIMIT 1 returns at most one row even if several rows share the appId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zd_gc_sessions WHERE appId=? LIMIT 1", 1);
        // As in deleteSession, a null appId matches no row.
        if (appId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appId);
        }
        // RxRoom runs this callable again whenever a write invalidates zd_gc_sessions, so the
        // query repeats after changes to any row, not only to this appId's row.
        return RxRoom.createFlowable(this.database, new String[]{"zd_gc_sessions"}, new Callable<ZDGCSessionEntity>() {
            @Override
            public ZDGCSessionEntity call() {
                ZDGCSessionEntity _result2;
                // The cursor is closed in the finally block whatever happens while it is read.
                Cursor _cursor = DBUtil.query(SessionDaoImpl.this.database, _statement, false, null);
                try {
                    // Each index is looked up by name, and the lookup throws if that column is
                    // missing from the result.
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfIsInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiated");
                    int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfWmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wmsId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    if (_cursor.moveToFirst()) {
                        ZDGCSessionEntity zDGCSessionEntity = new ZDGCSessionEntity();
                        zDGCSessionEntity.setSessionId(_cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId));
                        // isInitiated is stored as an integer: 0 maps to false, and any other
                        // value, such as 1 or 2, maps to true.
                        boolean _tmp = true;
                        if (_cursor.getInt(_cursorIndexOfIsInitiated) == 0) {
                            _tmp = false;
                        }
                        zDGCSessionEntity.setInitiated(_tmp);
                        zDGCSessionEntity.setScopeId(_cursor.isNull(_cursorIndexOfScopeId) ? null : _cursor.getString(_cursorIndexOfScopeId));
                        zDGCSessionEntity.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        zDGCSessionEntity.setWmsId(_cursor.isNull(_cursorIndexOfWmsId) ? null : _cursor.getString(_cursorIndexOfWmsId));
                        zDGCSessionEntity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        _result2 = zDGCSessionEntity;
                    } else {
                        // No matching row yields null.
                        _result2 = null;
                    }
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable is collected, because the
            // Flowable may run it again after every table change.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public final Maybe<ZDGCSessionEntity> getSessionState(String appId) {
        // Same query and null-appId binding as observeSession, but without table observation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zd_gc_sessions WHERE appId=? LIMIT 1", 1);
        if (appId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appId);
        }
        // Maybe.fromCallable runs the query on subscription, and the null returned for a missing
        // row makes the Maybe complete empty instead of emitting.
        return Maybe.fromCallable(new Callable<ZDGCSessionEntity>() {
            @Override
            public ZDGCSessionEntity call() {
                ZDGCSessionEntity _result2;
                Cursor _cursor = DBUtil.query(SessionDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfIsInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiated");
                    int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfWmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wmsId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    if (_cursor.moveToFirst()) {
                        ZDGCSessionEntity zDGCSessionEntity = new ZDGCSessionEntity();
                        zDGCSessionEntity.setSessionId(_cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId));
                        // Same integer-to-boolean rule as observeSession: only 0 is false.
                        boolean _tmp = true;
                        if (_cursor.getInt(_cursorIndexOfIsInitiated) == 0) {
                            _tmp = false;
                        }
                        zDGCSessionEntity.setInitiated(_tmp);
                        zDGCSessionEntity.setScopeId(_cursor.isNull(_cursorIndexOfScopeId) ? null : _cursor.getString(_cursorIndexOfScopeId));
                        zDGCSessionEntity.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        zDGCSessionEntity.setWmsId(_cursor.isNull(_cursorIndexOfWmsId) ? null : _cursor.getString(_cursorIndexOfWmsId));
                        zDGCSessionEntity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        _result2 = zDGCSessionEntity;
                    } else {
                        _result2 = null;
                    }
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is held until this callable is collected, so a later subscription
            // can run it again.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
