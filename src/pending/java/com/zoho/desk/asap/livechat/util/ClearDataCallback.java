package com.zoho.desk.asap.livechat.util;

import com.valvirio.android.Intrinsics;
import com.zoho.gc.gc_base.ZDChatCallback;

/**
 * Result of the clear-data path. Both outcomes are ignored.
 */
public final class ClearDataCallback implements ZDChatCallback.ZDClearDataCallback {

    public void onSuccess() {
    }

    public void onFailed(Exception exception) {
        Intrinsics.h(exception, "exception");
    }

}
