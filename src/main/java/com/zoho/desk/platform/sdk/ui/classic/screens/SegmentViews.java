/*
 * Builds the views for pattern segments: a bare vertical container, a static item bound from
 * pattern data, and a section segment filled from a supplied item list. Both binders look up the
 * segment's included pattern through ItemViewFactory and give it a key lookup that scans their
 * view data list in order for the first matching key. bindStaticItem also attaches a listener
 * copy, styling, a navigation tag and action listeners to the given container, while bindSegment
 * rebuilds the container's content from scratch.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Segment view building helpers.
 *
 * Produces segment containers and inflates segment items
 * (static pattern items and segment-driven content segments) into the view
 * hierarchy. No state is owned here.
 */
public final class SegmentViews {

    public static final MinHeightLinearLayout createSegmentContainer(@NonNull Context context) {
        // The container is returned unattached, and callers add it to a parent themselves, as
        // ContentChildBinder and bindSegment do.
        MinHeightLinearLayout adapterView = new MinHeightLinearLayout(context);
        adapterView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adapterParams.gravity = Gravity.NO_GRAVITY;
        adapterView.setLayoutParams(adapterParams);
        return adapterView;
    }

    public static final void bindStaticItem(
            @NonNull ViewGroup container,
            ZPlatformUIProto.ZPSegment segmentData,
            ZPlatformPatternData data,
            Function1<String, ArrayList<ZPlatformViewData>> getItems,
            @NonNull ClassicScreen componentListener
    ) {
        // Items are fetched by pattern key before anything is built, and a null result just makes
        // every key lookup below return null.
        ArrayList<ZPlatformViewData> patternItemViewData = getItems.invoke(data.getPatternKey());

        // The copy replaces the two submit callbacks. Pattern-level submits always report this
        // static pattern's data instead of the item passed in, while content submits forward their
        // item unchanged. Both do nothing when the original listener has no onSubmit.
        ClassicScreen uiListener = ClassicScreen.copy(
                componentListener, null,
                (Function2<ZPlatformUIProto.ZPAction, ZPlatformPatternData, Unit>) (action, item) -> {
                    if (componentListener.onSubmit != null) {
                        componentListener.onSubmit.invoke(action, data);
                    }
                    return Unit.INSTANCE;
                },
                (Function2<ZPlatformUIProto.ZPAction, ZPlatformContentPatternData, Unit>) (action, item) -> {
                    if (componentListener.onSubmit != null) {
                        componentListener.onSubmit.invoke(action, item);
                    }
                    return Unit.INSTANCE;
                }
                , null, null, null, null, null, null, null, null, null, null, null, null, 32761
        );

        ZPlatformUIProto.ZPItem includedPattern = ItemViewFactory.findIncludedPatternByKey(
                segmentData, componentListener.appDataProvider, data.getPatternKey());
        // Without a matching included pattern, no size or item view is applied, but the styling,
        // navigation tag and action listeners below still run on the container.
        if (includedPattern != null) {
            ViewGroup.LayoutParams layoutParams = ViewLayoutUtils.applyHeight(container, includedPattern.getItemSizeAttribute());
            container.setLayoutParams(layoutParams);
            ViewLayoutUtils.applyMinHeight(container, includedPattern.getItemSizeAttribute());
            ItemViewFactory.addItemViewByType(
                    includedPattern, container,
                    data.getUniqueId(),
                    key -> {
                        // The lookup returns the first view data whose key equals the requested
                        // key, or null when nothing matches or the list is null.
                        if (patternItemViewData == null) return null;
                        ZPlatformViewData found = null;
                        for (ZPlatformViewData viewData : patternItemViewData) {
                            if (Intrinsics.areEqual(viewData.getKey(), key)) {
                                found = viewData;
                                break;
                            }
                        }
                        return found;
                    },
                    uiListener
            );
        }
        ClassicViewsKt.applyItemStyleToGroup$default(container, componentListener, segmentData.getStyle(), null, false, 12);
        // The tag is the pattern key plus a fixed suffix, so the key header gives
        // headerZPlatformStaticItemHolder, and it is bound with the unique id and the listener
        // copy that overrides submits.
        ViewUtilsKt.bindNavigationTag$default(container, data.getPatternKey() + "ZPlatformStaticItemHolder",
                uiListener, data.getUniqueId(), null, 8);
        ViewUtilsKt.bindActionListeners(
                container,
                segmentData.getActionsList()
        );
    }

    public static final void bindSegment(
            @NonNull ViewGroup container,
            ZPlatformUIProto.ZPSegment sectionSegmentData,
            Function0<ArrayList<ZPlatformViewData>> getItems,
            @NonNull ClassicScreen componentListener
    ) {
        // A null segment leaves the container and its current children untouched.
        if (sectionSegmentData == null) return;
        // Old children are cleared first, so binding again replaces the segment view instead of
        // stacking a second one.
        container.removeAllViews();
        MinHeightLinearLayout segmentContainer = createSegmentContainer(container.getContext());
        ViewLayoutUtils.applyItemPadding(segmentContainer, sectionSegmentData.getSegmentSizeAttribute());
        // The supplier is called once per bind, and that one list backs every key lookup below.
        ArrayList<ZPlatformViewData> sectionItems = getItems.invoke();
        // The pattern is looked up without a key, unlike bindStaticItem, which passes the pattern
        // key.
        ZPlatformUIProto.ZPItem includedPattern = ItemViewFactory.findIncludedPatternByKey(
                sectionSegmentData, componentListener.appDataProvider, null);
        if (includedPattern != null) {
            ItemViewFactory.addItemView(
                    includedPattern, segmentContainer,
                    key -> {
                        if (sectionItems == null) return null;
                        ZPlatformViewData found = null;
                        for (ZPlatformViewData viewData : sectionItems) {
                            if (Intrinsics.areEqual(viewData.getKey(), key)) {
                                found = viewData;
                                break;
                            }
                        }
                        return found;
                    },
                    componentListener
            );
        }
        // The new container is added only after its items are built, and because the container was
        // emptied above, index 0 makes it the first child.
        container.addView(segmentContainer, 0);
    }
}
