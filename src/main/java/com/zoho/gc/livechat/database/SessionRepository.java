/*
 * Session storage contract, exposing a stream of a session, a single read and a save.
 */
package com.zoho.gc.livechat.database;

import io.reactivex.Maybe;
import io.reactivex.Flowable;

public interface SessionRepository {
    Flowable<ZDGCSessionEntity> observeSession(String appId);

    Maybe<ZDGCSessionEntity> getSessionState(String appId);

    void saveSession(ZDGCSessionEntity session);
}
