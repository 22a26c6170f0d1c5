/*
 * Forwards each repository call to a SessionDao, and saveSession maps to insertSession. Each entry
 * point first rejects null arguments with Kotlin's checkNotNullParameter, which throws before the
 * DAO is reached. Results and their threading are whatever the DAO returns, because no scheduling
 * is applied here.
 */
package com.zoho.gc.livechat.database;

import io.reactivex.Maybe;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRepositoryImpl implements SessionRepository {
    public SessionDao sessionDao;

    public SessionRepositoryImpl(SessionDao sessionDao) {
        // A null DAO fails here at construction rather than on the first query.
        Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
        this.sessionDao = sessionDao;
    }

    @Override
    public final Flowable<ZDGCSessionEntity> observeSession(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        return this.sessionDao.observeSession(appId);
    }

    @Override
    public final Maybe<ZDGCSessionEntity> getSessionState(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        return this.sessionDao.getSessionState(appId);
    }

    @Override
    public final void saveSession(ZDGCSessionEntity session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.sessionDao.insertSession(session);
    }
}
