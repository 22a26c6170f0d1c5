/*
 * Deferred step of segment binding: it holds the wrapper, the segment, the fragment and the
 * pattern key, and when invoked with a data-preparation function it rebuilds the wrapper's
 * contents through bindSegment, using the fragment's component context.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentRenderCallback extends Lambda implements Function1 {
    public final ZPlatformUIProto.ZPSegment segment;
    public final ScreenFragment fragment;
    public final String patternKey;
    public final ViewGroup wrapper;

    public SegmentRenderCallback(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, ScreenFragment screenFragment, String str) {
        super(1);
        this.wrapper = viewGroup;
        this.segment = zPSegment;
        this.fragment = screenFragment;
        this.patternKey = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Function2 function2 = (Function2) obj;
        Intrinsics.checkNotNullParameter(function2, "it");
        // The received function becomes the prepareData argument of bindSegment and is used by the
        // generated views. The pattern key may be null, in which case the pattern lookup receives
        // null.
        SegmentViewBinderKt.bindSegment(this.wrapper, this.segment, function2, this.fragment.getComponentUtil(), this.patternKey);
        return Unit.INSTANCE;
    }
}
