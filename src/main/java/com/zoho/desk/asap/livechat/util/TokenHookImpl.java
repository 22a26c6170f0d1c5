/*
 * Decides how chat authenticates when the chat SDK asks. A signed-in user whose login passed the
 * scope check gets a portal token fetched asynchronously; anyone else continues as a guest.
 */
package com.zoho.desk.asap.livechat.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class TokenHookImpl implements ZDChatCallback.ZDHook {
    public final Context context;

    public void invoke(Object hook) {
        // Anything other than a ZDTokenHook makes this cast throw ClassCastException.
        ZDChatCallback.ZDTokenHook hooks = (ZDChatCallback.ZDTokenHook) hook;
        Intrinsics.checkNotNullParameter(hooks, "hooks");
        if(ZohoDeskPortalSDK.getInstance(context).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZohoDeskAPIImpl.getInstance().getToken(new TokenCallbackImpl(hooks));
        } else {
            hooks.goAsGuest();
        }
    }

    public TokenHookImpl(Context context) {
        this.context = context;
    }
}
