/*
 * Rebuilds a segment's views inside a container. The container is cleared, and a vertical
 * LinearLayout sized and styled from the segment's attributes is added to it. The segment's
 * pattern item for the given key is then looked up and, when one exists, its views are generated
 * into that layout with the supplied data-preparation function.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator;

import kotlin.jvm.functions.Function2;

public final class SegmentViewBinderKt {
    public static final void bindSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, Function2 function2, ScreenComponentContext screenComponentContext, String str) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(zPSegment, "segmentData");
        Intrinsics.checkNotNullParameter(function2, "prepareData");
        Intrinsics.checkNotNullParameter(screenComponentContext, "componentListener");
        // Clearing first makes a repeated bind replace the content instead of stacking it, so
        // after each call the wrapper holds exactly one segment layout.
        viewGroup.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = zPSegment.getSegmentSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(segmentSizeAttribute, "segmentData.segmentSizeAttribute");
        // Layout params come from the segment's size attribute and are set before the view is
        // added, so the wrapper sees them on addView.
        linearLayout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(linearLayout, segmentSizeAttribute, null));
        ZPlatformUIProto.ZPItemStyle style = zPSegment.getStyle();
        Intrinsics.checkNotNullExpressionValue(style, "segmentData.style");
        // The segment's item style is applied to the new inner layout, not to the wrapper passed
        // in.
        ClassicViewsKt.applyItemStyleToView$default(linearLayout, screenComponentContext, style, null, false, 12);
        viewGroup.addView(linearLayout);
        // When no pattern matches the key, which may be null, the layout stays empty but remains
        // attached with the segment's size and style.
        ZPlatformUIProto.ZPItem includedPatternByKey = ItemViewFactory.findIncludedPatternByKey(zPSegment, screenComponentContext.componentContext, str);
        if (includedPatternByKey != null) {
            ViewGenerator.generate(new ViewGenerationData(linearLayout, includedPatternByKey, function2, screenComponentContext));
        }
    }
}
