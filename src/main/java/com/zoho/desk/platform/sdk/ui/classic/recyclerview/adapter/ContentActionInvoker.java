/*
 * Forwards an action raised inside a content pattern to the screen's submit listener. The listener
 * is read from the adapter's component listener on every call, so a listener set or cleared after
 * construction is honoured. When no listener is set, the action is dropped and Unit is returned.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentActionInvoker extends Lambda<Unit> implements Function2<ZPlatformUIProto.ZPAction, ZPlatformPatternData, Unit> {
    public final ZPlatformContentPatternData $contentData;
    public final PatternContentAdapter adapter;

    public ContentActionInvoker(PatternContentAdapter adapter, ZPlatformContentPatternData contentData) {
        super(2);
        this.adapter = adapter;
        this.$contentData = contentData;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        // Only the action must be non-null; data may be null because it is never read.
        Intrinsics.checkNotNullParameter(action, "action");
        ClassicScreen classicScreen = this.adapter.adapterData.componentListener;
        Function2 patternListener = classicScreen.onSubmit;
        if (patternListener != null) {
            // The listener gets the content data captured at construction, not the pattern data
            // passed to invoke.
            patternListener.invoke(action, this.$contentData);
        }
        return Unit.INSTANCE;
    }
}
