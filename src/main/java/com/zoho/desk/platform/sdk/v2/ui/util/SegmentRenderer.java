package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.View;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.jvm.functions.Function2;

/** Renders one segment of a v2 screen into its container: a screen without the segment hides it. */
public final class SegmentRenderer {
    private SegmentRenderer() {
    }

    public static void renderSegment(ZPlatformUIProto.ZPSegment segment, ViewGroup container, Function2 binder) {
        if (container == null) {
            return;
        }
        if (segment == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        binder.invoke(segment, container);
    }
}
