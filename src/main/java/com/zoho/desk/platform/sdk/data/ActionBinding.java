/*
 * Pairs a notifier type with a proto action and with a ZPActionHandler built for the same type,
 * whose navigation callback ignores every request. The handler field is non-final, so it can be
 * replaced with one that navigates.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

public final class ActionBinding {

    public final ZPActionNotifierType notifierType;

    public final ZPlatformUIProto.ZPAction action;

    public ZPActionHandler handler;

    public ActionBinding(ZPActionNotifierType type, ZPlatformUIProto.ZPAction action) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        this.notifierType = type;
        this.action = action;
        this.handler = new ZPActionHandler(type, NoOpNavigationHandler.INSTANCE);
    }

}
