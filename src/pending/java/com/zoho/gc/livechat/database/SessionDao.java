package com.zoho.gc.livechat.database;

import com.valvirio.android.i23;
import com.valvirio.android.kl1;

public abstract class SessionDao {
    public abstract void insertSession(ZDGCSessionEntity session);

    public abstract kl1 observeSession(String appId);

    public abstract i23 getSessionState(String appId);

    /**
     * Deletes by sessionId, while the lookups above go by appId.
     */
    public abstract void deleteSession(String sessionId);
}
