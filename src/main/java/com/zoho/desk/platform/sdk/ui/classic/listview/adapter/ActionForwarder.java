/*
 * Forwards a user action to the screen's submit handler, paired with the pattern data captured
 * when the callback was built. ChipItemAdapter.bindItem creates one for each bound item, so that
 * item's actions report its own data.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionForwarder extends Lambda implements Function2 {

    public final ClassicScreen componentListener;

    public final ZPlatformContentPatternData patternData;

    public ActionForwarder(ClassicScreen componentListener, ZPlatformContentPatternData patternData) {
        super(2);
        this.componentListener = componentListener;
        this.patternData = patternData;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        // A null action throws before the handler is looked up.
        Intrinsics.checkNotNullParameter(action, "action");
        Function2 function2 = componentListener.onSubmit;
        // onSubmit is read at call time, so a handler set after construction is still used; with
        // none set, the action is dropped.
        if (function2 != null) {
            function2.invoke(action, patternData);
        }
        return Unit.INSTANCE;
    }
}
