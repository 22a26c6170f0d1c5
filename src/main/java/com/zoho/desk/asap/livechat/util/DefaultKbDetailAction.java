/*
 * Default article-opening action: hands the permalink to the portal API, so it relies on
 * ZohoDeskAPIImpl.getInstance having been set up.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

public final class DefaultKbDetailAction implements ShowKbDetail {
    @Override
    public void invoke(Activity activity, String permaLink) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permaLink, "permaLink");
        ZohoDeskAPIImpl.getInstance().showKbDetails(activity, permaLink);
    }
}
