/*
 * Forwards an action to the screen's submit handler together with child data supplied by the
 * caller. Unlike ActionForwarder, it captures no data, so the second argument alone decides which
 * record the action reports.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChildActionForwarder extends Lambda implements Function2 {

    public final ClassicScreen componentListener;

    public ChildActionForwarder(ClassicScreen componentListener) {
        super(2);
        this.componentListener = componentListener;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformContentPatternData childData = (ZPlatformContentPatternData) obj2;
        Intrinsics.checkNotNullParameter(action, "action");
        // Both arguments must be non-null; a null child throws before the handler is reached.
        Intrinsics.checkNotNullParameter(childData, "childData");
        Function2 function2 = componentListener.onSubmit;
        // With no submit handler set, the action is ignored and Unit is still returned.
        if (function2 != null) {
            function2.invoke(action, childData);
        }
        return Unit.INSTANCE;
    }
}
