package com.zoho.gc.livechat.database;

import com.valvirio.android.i23;
import com.valvirio.android.kl1;

/**
 * Sessions are read by appId and written as whole entities.
 */
public interface SessionRepository {
    kl1 observeSession(String appId);

    i23 getSessionState(String appId);

    void saveSession(ZDGCSessionEntity session);
}
