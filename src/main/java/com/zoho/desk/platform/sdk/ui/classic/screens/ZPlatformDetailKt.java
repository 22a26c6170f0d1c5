/*
 * Two helpers for detail screens. restoreSavedScrollPosition reads a saved vertical offset for a
 * KeyboardScrollView and hides the view meanwhile. Through RestoreScrollListener and
 * RestoreScrollLambda, it applies the offset after a layout gives the content a height.
 * renderContainer picks or builds the view group for a container segment and asks
 * DetailAdapterData for the item data. It then renders the included item there, resolving data by
 * key through DetailItemLookup.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;

public final class ZPlatformDetailKt {
    /**
     * Returns early without a saved bundle or when positiveIntOrNull gives null for the stored
     * value; the value is read under the view's key, with 0 when absent.
     */
    public static final void restoreSavedScrollPosition(KeyboardScrollView scrollView) {
        Intrinsics.checkNotNullParameter(scrollView, "<this>");
        BaseBundle bundle = scrollView.getSavedInstanceBundle();
        if (bundle == null) {
            return;
        }
        Number num = ZPlatformUtilKt.positiveIntOrNull(Integer.valueOf(bundle.getInt(scrollView.getKey(), 0)));
        if (num == null) {
            return;
        }
        int savedScrollY = num.intValue();
        // Hide the view until the saved scroll position has been restored
        if (scrollView.getVisibility() == View.VISIBLE && savedScrollY != 0) {
            // INVISIBLE keeps the view in layout, so its child can still be measured while hidden.
            scrollView.setVisibility(View.INVISIBLE);
        }
        // The observer is captured here and passed on, so the restore coroutine removes the
        // listener from this same observer while it is alive.
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new RestoreScrollListener(scrollView, savedScrollY, observer));
    }

    /**
     * With isRecyclerView, content goes into the existing child with id
     * z_platform_content_wrapper. Otherwise parent is cleared and a new vertical LinearLayout,
     * sized from the container segment, becomes its only child.
     */
    public static final void renderContainer(ViewGroup parent, ZPlatformUIProto.ZPSegment containerSegment, ZPlatformContentPatternData headerData, DetailAdapterData detailAdapterData, boolean isRecyclerView) {
        ViewGroup contentChild;
        Intrinsics.checkNotNullParameter(parent, "<this>");
        Intrinsics.checkNotNullParameter(containerSegment, "containerSegment");
        Intrinsics.checkNotNullParameter(headerData, "headerData");
        Intrinsics.checkNotNullParameter(detailAdapterData, "detailAdapterData");
        if (isRecyclerView) {
            // If parent has no view with this id, the null check on contentChild below throws.
            contentChild = (ViewGroup) parent.findViewById(R.id.z_platform_content_wrapper);
        } else {
            LinearLayout wrapper = new LinearLayout(parent.getContext());
            wrapper.setOrientation(LinearLayout.VERTICAL);
            ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = containerSegment.getSegmentSizeAttribute();
            Intrinsics.checkNotNullExpressionValue(segmentSizeAttribute, "containerSegment.segmentSizeAttribute");
            wrapper.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(wrapper, segmentSizeAttribute, null));
            parent.removeAllViews();
            parent.addView(wrapper);
            contentChild = wrapper;
        }
        Intrinsics.checkNotNullExpressionValue(contentChild, "contentChild");
        Intrinsics.checkNotNullParameter(contentChild, "<this>");
        Intrinsics.checkNotNullParameter(headerData, "headerData");
        Intrinsics.checkNotNullParameter(detailAdapterData, "detailAdapterData");
        if (containerSegment == null) {
            return;
        }
        // Nothing is rendered when the container segment includes no pattern item.
        ZPlatformUIProto.ZPItem segmentItem = ItemViewFactory.findIncludedPatternByKey(containerSegment, detailAdapterData.componentListener.appDataProvider, null);
        if (segmentItem == null) {
            return;
        }
        // detailItemsProvider gets the header data and the item's default view data; its returned
        // list is what DetailItemLookup searches, and a null list makes every lookup return null.
        ArrayList items = (ArrayList) detailAdapterData.detailItemsProvider.invoke(headerData, ItemViewFactory.collectItemViewData(segmentItem, detailAdapterData.componentListener.appDataProvider));
        // Views are rendered under the header data's unique id and resolve their data by key
        // through DetailItemLookup.
        ItemViewFactory.renderStaticItem(segmentItem, contentChild, headerData.getUniqueId(), new DetailItemLookup(items), detailAdapterData.componentListener);
    }
}
