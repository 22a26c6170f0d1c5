/*
 * Sends an action to the submit handler of a PatternListAdapter's component listener, paired with
 * the pattern data captured when the callback was built.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NestedActionForwarder extends Lambda implements Function2 {

    public final PatternListAdapter adapter;

    public final ZPlatformContentPatternData patternData;

    public NestedActionForwarder(PatternListAdapter adapter, ZPlatformContentPatternData patternData) {
        super(2);
        this.adapter = adapter;
        this.patternData = patternData;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        Intrinsics.checkNotNullParameter(action, "action");
        // The listener and its handler are read at call time; with no handler, the action is
        // dropped and Unit is still returned.
        Function2 function2 = adapter.componentListener.onSubmit;
        if (function2 != null) {
            function2.invoke(action, patternData);
        }
        return Unit.INSTANCE;
    }
}
