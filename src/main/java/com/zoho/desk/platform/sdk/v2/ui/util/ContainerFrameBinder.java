/*
 * Binds a container segment into a FrameLayout when it is given a data-preparing callback. The
 * layout, segment, fragment and pattern key are fixed at construction. invoke casts its single
 * argument to Function2, checks that it is not null, and passes it with those fields and the
 * fragment's component utility to SegmentViewBinderKt.bindSegment, returning Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContainerFrameBinder extends Lambda implements Function1 {
    public final FrameLayout layout;
    public final ZPlatformUIProto.ZPSegment segment;
    public final ScreenFragment fragment;
    public final String patternKey;

    public ContainerFrameBinder(FrameLayout layout, ZPlatformUIProto.ZPSegment segment, ScreenFragment fragment, String patternKey) {
        super(1);
        this.layout = layout;
        this.segment = segment;
        this.fragment = fragment;
        this.patternKey = patternKey;
    }

    /**
     * getComponentUtil is called at invoke time, not at construction, so bindSegment gets the
     * fragment's component utility as it is when the callback arrives.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object prepareDataObject) {
        Function2 prepareData = (Function2) prepareDataObject;
        Intrinsics.checkNotNullParameter(prepareData, "it");
        SegmentViewBinderKt.bindSegment(this.layout, this.segment, prepareData, this.fragment.getComponentUtil(), this.patternKey);
        return Unit.INSTANCE;
    }
}
