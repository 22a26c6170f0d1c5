package com.zoho.gc.livechat.database;

import com.valvirio.android.nr4;

public final class DeleteSessionByAppIdStatement extends nr4 {
    public DeleteSessionByAppIdStatement(ZDGCDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Removes every session row whose appId equals the first bound parameter.
        return "DELETE FROM zd_gc_sessions WHERE  appId=?";
    }
}
