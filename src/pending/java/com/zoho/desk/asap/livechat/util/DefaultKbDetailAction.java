package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import com.valvirio.android.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

/**
 * Default KB action. It delegates to the portal SDK's own article screen.
 */
public final class DefaultKbDetailAction implements ShowKbDetail {
    @Override
    public void invoke(Activity activity, String permaLink) {
        Intrinsics.h(activity, "activity");
        Intrinsics.h(permaLink, "permaLink");
        ZohoDeskAPIImpl.getInstance().showKbDetails(activity, permaLink);
    }
}
