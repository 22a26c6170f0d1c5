/*
 * Passes a header action and its child content data unchanged to the screen's submit listener,
 * which is looked up on the adapter at each call. Both arguments are checked for null first, and a
 * null argument throws before the listener is touched. With no listener set, the action is
 * dropped.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderActionInvoker extends Lambda<Unit> implements Function2<ZPlatformUIProto.ZPAction, ZPlatformContentPatternData, Unit> {
    public final PatternContentAdapter adapter;

    public HeaderActionInvoker(PatternContentAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPAction action, ZPlatformContentPatternData childData) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(childData, "childData");
        ClassicScreen classicScreen = this.adapter.adapterData.componentListener;
        // Reading onSubmit here rather than at construction picks up whatever listener the screen
        // holds when the action fires.
        Function2 patternListener = classicScreen.onSubmit;
        if (patternListener != null) {
            patternListener.invoke(action, childData);
        }
        return Unit.INSTANCE;
    }
}
