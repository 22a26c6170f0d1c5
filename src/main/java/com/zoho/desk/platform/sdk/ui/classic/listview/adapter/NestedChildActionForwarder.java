/*
 * Forwards an action and the child data passed with it to the submit handler of a
 * PatternListAdapter's component listener. It holds no data of its own, so each call reports
 * whichever child the caller supplies.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NestedChildActionForwarder extends Lambda implements Function2 {

    public final PatternListAdapter adapter;

    public NestedChildActionForwarder(PatternListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformContentPatternData childData = (ZPlatformContentPatternData) obj2;
        Intrinsics.checkNotNullParameter(action, "action");
        // Both arguments must be non-null; the handler is optional and skipped when unset.
        Intrinsics.checkNotNullParameter(childData, "childData");
        Function2 function2 = adapter.componentListener.onSubmit;
        if (function2 != null) {
            function2.invoke(action, childData);
        }
        return Unit.INSTANCE;
    }
}
