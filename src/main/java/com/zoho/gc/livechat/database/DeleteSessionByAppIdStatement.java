/*
 * Holds the reusable SQL that deletes every session row whose appId equals the single bound
 * parameter.
 */
package com.zoho.gc.livechat.database;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSessionByAppIdStatement extends SharedSQLiteStatement {
    public DeleteSessionByAppIdStatement(ZDGCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM zd_gc_sessions WHERE  appId=?";
    }
}
