/*
 * Binds a segment into any ViewGroup once a data-preparing callback arrives. ListSegmentBinder
 * builds one for non-list screens, passing its wrapper, container segment, fragment and resolved
 * pattern key. invoke casts the single argument to Function2, checks it for null and forwards it,
 * with those fields and the fragment's component utility, to SegmentViewBinderKt.bindSegment.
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

public final class ViewGroupFrameBinder extends Lambda implements Function1 {
    public final ViewGroup group;
    public final ZPlatformUIProto.ZPSegment segment;
    public final ScreenFragment fragment;
    public final String patternKey;

    public ViewGroupFrameBinder(ViewGroup group, ZPlatformUIProto.ZPSegment segment, ScreenFragment fragment, String patternKey) {
        super(1);
        this.group = group;
        this.segment = segment;
        this.fragment = fragment;
        this.patternKey = patternKey;
    }

    /**
     * patternKey may be null when render did not return a ZPRender.Render, and bindSegment
     * receives that null unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object prepareDataObject) {
        Function2 prepareData = (Function2) prepareDataObject;
        Intrinsics.checkNotNullParameter(prepareData, "it");
        SegmentViewBinderKt.bindSegment(this.group, this.segment, prepareData, this.fragment.getComponentUtil(), this.patternKey);
        return Unit.INSTANCE;
    }
}
