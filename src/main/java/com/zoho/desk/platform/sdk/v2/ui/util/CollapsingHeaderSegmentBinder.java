/*
 * A two-argument Kotlin callback that holds a fragment and a segment type fixed at construction.
 * It repeats the render lookup on every invoke instead of storing the result, so each call uses
 * the view model's current answer.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPRender;
import com.zoho.desk.platform.binder.core.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.ZPUIInstance;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Called with a segment and its wrapper FrameLayout. It works out this segment type's pattern key,
 * then asks the view model to prepare collapsing header data, which is bound through ContainerFrameBinder.
 */
public final class CollapsingHeaderSegmentBinder extends Lambda implements Function2 {
    public final ScreenFragment fragment;
    public final ZPScreenSegmentType segmentType;

    public CollapsingHeaderSegmentBinder(ScreenFragment fragment, ZPScreenSegmentType segmentType) {
        // Arity 2 matches the two arguments that invoke takes.
        super(2);
        this.fragment = fragment;
        this.segmentType = segmentType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object segmentObject, Object layoutObject) {
        // Arguments come in as Object through the raw Function2, and any other type throws
        // ClassCastException here.
        ZPlatformUIProto.ZPSegment segment = (ZPlatformUIProto.ZPSegment) segmentObject;
        FrameLayout wrapper = (FrameLayout) layoutObject;
        // Casting null succeeds, so a null argument is first caught here and throws with the
        // parameter's name.
        Intrinsics.checkNotNullParameter(segment, "segment");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        // Stays null when the render is null or not a ZPRender.Render, and the frame binder then
        // gets a null key.
        String patternKey = null;
        ZPRender render = this.fragment.getViewModel().render(new ZPUIInstance.Screen(this.segmentType));
        if (render instanceof ZPRender.Render) {
            patternKey = ((ZPRender.Render) render).getPatternKey();
        }
        String key = patternKey;
        this.fragment.getViewModel().prepareScreenData(new ZPScreenDataSource.CollapsingHeader(new ContainerFrameBinder(wrapper, segment, this.fragment, key)));
        return Unit.INSTANCE;
    }
}
