/*
 * Binds a ZDGCSessionEntity to Room's INSERT statement for the session table. bind fills the six
 * placeholders in the column order given by createQuery. Null strings are bound as SQL NULL, which
 * the table's NOT NULL constraints then reject.
 */
package com.zoho.gc.livechat.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ZDGCSessionInsertionAdapter extends EntityInsertionAdapter {
	public ZDGCSessionInsertionAdapter(final ZDGCDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// OR REPLACE means that saving an entity whose sessionId already exists replaces the
		// stored row rather than failing.
		return "INSERT OR REPLACE INTO `zd_gc_sessions` (`sessionId`,`isInitiated`,`scopeId`,`appId`,`wmsId`,`type`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement, final Object item) {
		// The item is cast without a check, so any other type throws ClassCastException.
		final ZDGCSessionEntity zdgcSessionEntity = (ZDGCSessionEntity) item;
		if (zdgcSessionEntity.getSessionId() == null) {
			statement.bindNull(1);
		}
		else {
			statement.bindString(1, zdgcSessionEntity.getSessionId());
		}
		// For example, isInitiated true is bound as 1 and false as 0.
		statement.bindLong(2, zdgcSessionEntity.isInitiated() ? 1L : 0L);
		if (zdgcSessionEntity.getScopeId() == null) {
			statement.bindNull(3);
		}
		else {
			statement.bindString(3, zdgcSessionEntity.getScopeId());
		}
		if (zdgcSessionEntity.getAppId() == null) {
			statement.bindNull(4);
		}
		else {
			statement.bindString(4, zdgcSessionEntity.getAppId());
		}
		if (zdgcSessionEntity.getWmsId() == null) {
			statement.bindNull(5);
		}
		else {
			statement.bindString(5, zdgcSessionEntity.getWmsId());
		}
		if (zdgcSessionEntity.getType() == null) {
			statement.bindNull(6);
		}
		else {
			statement.bindString(6, zdgcSessionEntity.getType());
		}
	}
}
