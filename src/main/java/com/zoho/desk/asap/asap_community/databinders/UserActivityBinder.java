/*
 * Details binder built from an Android Context, which rejects a null context. Its header-data hook
 * first checks both of its callbacks for null.
 */
package com.zoho.desk.asap.asap_community.databinders;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder;

import kotlin.jvm.functions.Function1;

public final class UserActivityBinder extends ZDPortalDetailsBinder {
    public UserActivityBinder(Context c) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void getZPlatformHeaderData(Function1 onHeaderSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onHeaderSuccess, "onHeaderSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        throw new NotImplementedError(
                "An operation is not implemented: " + "Not yet implemented");
    }
}
