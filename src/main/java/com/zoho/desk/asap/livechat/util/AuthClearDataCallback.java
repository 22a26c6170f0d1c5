/*
 * Receives the result of clearing chat data after an authentication event; success and failure are
 * both ignored beyond the null check.
 */
package com.zoho.desk.asap.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class AuthClearDataCallback implements ZDChatCallback.ZDClearDataCallback {

    public void onSuccess() {
    }

    public void onFailed(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

}
