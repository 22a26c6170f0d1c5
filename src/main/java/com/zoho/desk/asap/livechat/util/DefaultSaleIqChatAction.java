/*
 * Default action used when no override is given: opens the SaleIq chat through the portal API
 * instance for the given activity.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

public final class DefaultSaleIqChatAction implements ShowSaleIqChat {
    @Override
    public void invoke(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ZohoDeskAPIImpl.getInstance().showSaleIqChat(activity);
    }
}
