/*
 * Passes a token fetched by the portal SDK to the chat token hook; on exception the hook receives
 * neither a token nor a guest fallback.
 */
package com.zoho.desk.asap.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class TokenCallbackImpl implements ZDPortalCallback.ZDPortalTokenCallback {

    public final ZDChatCallback.ZDTokenHook hook;

    public void onTokenSuccess(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        hook.onTokenReceived(token);
    }

    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

    public TokenCallbackImpl(ZDChatCallback.ZDTokenHook hook) {
        this.hook = hook;
    }
}
