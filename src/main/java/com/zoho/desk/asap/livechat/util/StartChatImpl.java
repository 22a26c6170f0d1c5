/*
 * Lets the portal SDK start chat: ZDPortalLiveChat.init registers it, and it simply calls
 * ZDPortalLiveChat.show, so init must have run first.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.common.utils.ZDPGCStartChatInterface;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;

public final class StartChatImpl implements ZDPGCStartChatInterface {

    @Override
    public void startChat(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ZDPortalLiveChat.show(activity);
    }
}
