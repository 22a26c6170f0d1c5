/*
 * Does the same forwarding as ContentActionInvoker. An action from a pattern goes to the screen's
 * onSubmit listener, reached through the adapter's component listener, together with the content
 * data captured at construction. The pattern data argument is left unread, and a null listener
 * means the action is dropped.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PatternActionInvoker extends Lambda<Unit> implements Function2<ZPlatformUIProto.ZPAction, ZPlatformPatternData, Unit> {
    public final ZPlatformContentPatternData $contentData;
    public final PatternContentAdapter adapter;

    public PatternActionInvoker(PatternContentAdapter adapter, ZPlatformContentPatternData contentData) {
        super(2);
        this.adapter = adapter;
        this.$contentData = contentData;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        Intrinsics.checkNotNullParameter(action, "action");
        Function2 patternListener = this.adapter.adapterData.componentListener.onSubmit;
        if (patternListener != null) {
            patternListener.invoke(action, this.$contentData);
        }
        return Unit.INSTANCE;
    }
}
