/*
 * Builds a RecyclerView for a screen and makes it the only child of the given container. render
 * clears the container and creates the list with an id derived from the screen's RUid. It sizes
 * the list from the first segment, or else uses match-parent LinearLayout params, then sets the
 * supplied layout manager and adapter. Insets and size from the second segment are applied next,
 * and the list is then attached and handed to the callback. onViewTouch is the touch listener set
 * on each list built here.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.UiPadding;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.PatternContentAdapter;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import kotlin.jvm.functions.Function1;

public final class RecyclerViewRenderer {

    // Hides the keyboard when the list is touched; the touch itself is not consumed.
    public static final boolean onViewTouch(View v, MotionEvent event) {
        ZPlatformUtilKt.hideKeyboard(v, true);
        return false;
    }

    public static final void render(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, ZPlatformUIProto.ZPSegment zPSegment2, PatternContentAdapter dataAdapter, RecyclerView.LayoutManager layoutManager, Function1 onLayoutRendered, ZPlatformUIProto.ZPScreen zPScreen) {
        // Clearing first means calling render again replaces the previous list instead of stacking
        // a second one beside it.
        viewGroup.removeAllViews();
        Context context = viewGroup.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // The id is the hash of the RUid plus a fixed suffix, so two renders of a screen with the
        // same RUid give the list the same id.
        recyclerView.setId((zPScreen.getRUid() + "Z_PLATFORM_RECYCLER_VIEW").hashCode());
        ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = zPSegment != null ? zPSegment.getSegmentSizeAttribute() : null;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The match-parent params built above are used only when the first segment is null or has
        // no size attribute.
        recyclerView.setLayoutParams(segmentSizeAttribute != null ? ViewLayoutUtils.createLayoutParamsWithPadding(recyclerView, segmentSizeAttribute, null) : layoutParams);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dataAdapter);
        recyclerView.setOnTouchListener(RecyclerViewRenderer::onViewTouch);
        if (zPSegment2 != null) {
            ZPlatformUIProto.ZPItemStyle style = zPSegment2.getStyle();
            ZPlatformUIProto.ZPListStyle listStyle = style != null ? style.getListStyle() : null;
            if (listStyle != null) {
                ZPlatformUIProto.ZPListStyle.ZPListInset inset = listStyle.getListInset();
                if (inset != null) {
                    if (zPSegment2.getStyle().getListStyle().hasListInset()) {
                        // With clipping off, items can scroll through the inset area instead of
                        // being cut off at the padding edge.
                        recyclerView.setClipToPadding(false);
                    }
                    Context context3 = recyclerView.getContext();
                    Number top = inset.getAll().getValue();
                    top.floatValue();
                    // When no uniform value is set, top becomes null, and each side is then taken
                    // from its own field.
                    if (!inset.hasAll()) {
                        top = null;
                    }
                    // For example, a uniform value of 8 dp is converted once per side, giving
                    // equal padding on all four sides.
                    UiPadding uiPadding = top == null ? new UiPadding(ZPlatformUtilKt.dpToPxInt(inset.getLeft(), context3), ZPlatformUtilKt.dpToPxInt(inset.getTop(), context3), ZPlatformUtilKt.dpToPxInt(inset.getRight(), context3), ZPlatformUtilKt.dpToPxInt(inset.getBottom(), context3)) : new UiPadding(ZPlatformUtilKt.dpToPxInt(top.floatValue(), context3), ZPlatformUtilKt.dpToPxInt(top.floatValue(), context3), ZPlatformUtilKt.dpToPxInt(top.floatValue(), context3), ZPlatformUtilKt.dpToPxInt(top.floatValue(), context3));
                    ViewLayoutUtils.applyPadding(recyclerView, uiPadding);
                }
            }
        }
        if (zPSegment2 != null) {
            ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute2 = zPSegment2.getSegmentSizeAttribute();
            if (segmentSizeAttribute2 != null) {
                ViewLayoutUtils.applySize(recyclerView, segmentSizeAttribute2);
            }
        }
        viewGroup.addView(recyclerView);
        // The callback runs only after the list has been added, so the view it receives already
        // has a parent.
        onLayoutRendered.invoke(recyclerView);
    }
}
