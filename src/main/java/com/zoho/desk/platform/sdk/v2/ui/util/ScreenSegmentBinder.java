/*
 * Binds a screen segment into a wrapper view. Given a segment and its ViewGroup, the binder asks
 * the fragment's view model how to render this segment type, then requests top-navigation screen
 * data. The view model's callback then lays out the segment through SegmentRenderCallback, using
 * the chosen pattern key.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.ViewGroup;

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

public final class ScreenSegmentBinder extends Lambda implements Function2 {
    public final ScreenFragment fragment;
    public final ZPScreenSegmentType segmentType;

    public ScreenSegmentBinder(ScreenFragment screenFragment, ZPScreenSegmentType zPScreenSegmentType) {
        super(2);
        this.fragment = screenFragment;
        this.segmentType = zPScreenSegmentType;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        String patternKey;
        ZPlatformUIProto.ZPSegment zPSegment = (ZPlatformUIProto.ZPSegment) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        Intrinsics.checkNotNullParameter(zPSegment, "segment");
        Intrinsics.checkNotNullParameter(viewGroup, "wrapper");
        // The segment type passed in at construction chooses the render query; a ZPRender.Render
        // result supplies the pattern key used later to look up the segment's pattern.
        ZPRender zPRender = this.fragment.getViewModel().render(new ZPUIInstance.Screen(this.segmentType));
        if (zPRender instanceof ZPRender.Render) {
            patternKey = ((ZPRender.Render) zPRender).getPatternKey();
        } else {
            patternKey = null;
        }
        // Nothing is drawn during this call: the wrapper is rebuilt only when the view model
        // invokes the callback with a prepare function.
        this.fragment.getViewModel().prepareScreenData(new ZPScreenDataSource.TopNavigation(new SegmentRenderCallback(viewGroup, zPSegment, this.fragment, patternKey)));
        return Unit.INSTANCE;
    }
}
