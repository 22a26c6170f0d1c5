/*
 * Forwards an action to a screen's submit handler with captured pattern data typed as
 * ZPlatformPatternData. bindItem builds it on the item-level listener copy and passes the item's
 * content pattern data, so the handler used is the one in that copy.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PatternActionForwarder extends Lambda implements Function2 {

    public final ClassicScreen componentListener;

    public final ZPlatformPatternData patternData;

    public PatternActionForwarder(ClassicScreen componentListener, ZPlatformPatternData patternData) {
        super(2);
        this.componentListener = componentListener;
        this.patternData = patternData;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        // A null action throws before the handler is read.
        Intrinsics.checkNotNullParameter(action, "action");
        Function2 function2 = componentListener.onSubmit;
        // With no handler set, nothing is forwarded and Unit is returned.
        if (function2 != null) {
            function2.invoke(action, patternData);
        }
        return Unit.INSTANCE;
    }
}
