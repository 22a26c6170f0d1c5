/*
 * Declares the session-table operations. Reads are reactive: observeSession streams updates, and
 * getSessionState emits at most one entity.
 */
package com.zoho.gc.livechat.database;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

public abstract class SessionDao {
    public abstract void insertSession(ZDGCSessionEntity session);

    public abstract Flowable<ZDGCSessionEntity> observeSession(String appId);

    public abstract Maybe<ZDGCSessionEntity> getSessionState(String appId);

    public abstract void deleteSession(String sessionId);
}
