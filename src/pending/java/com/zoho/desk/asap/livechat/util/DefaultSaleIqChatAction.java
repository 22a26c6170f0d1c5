package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import com.valvirio.android.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

/**
 * Default action. It hands the activity to the portal SDK's SaleIq chat.
 */
public final class DefaultSaleIqChatAction implements ShowSaleIqChat {
    @Override
    public void invoke(Activity activity) {
        Intrinsics.h(activity, "activity");
        ZohoDeskAPIImpl.getInstance().showSaleIqChat(activity);
    }
}
