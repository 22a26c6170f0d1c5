/*
 * Builds the content of a screen's container segment along one of two paths, chosen by the screen
 * type. For a list screen it creates a PatternListAdapter from the list segment's patterns and
 * stores it on the fragment as listViewAdapter. When that list segment is a listItem segment, it
 * also replaces the wrapper's children with a vertical LinearLayout that hosts a styled
 * RecyclerView using the adapter. For any other screen type it resolves a pattern key through the
 * view model's render call and hands a ViewGroupFrameBinder to prepareScreenData inside a
 * ZPScreenDataSource.Container.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPRender;
import com.zoho.desk.platform.binder.core.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.ZPUIInstance;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ZPlatformRecyclerViewUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListSegmentBinder extends Lambda implements Function2 {
    public final ScreenFragment fragment;
    public final ZPScreenSegmentType segmentType;

    /**
     * segmentType is used only on the non-list path, to build the ZPUIInstance.Screen passed to
     * render.
     */
    public ListSegmentBinder(ScreenFragment fragment, ZPScreenSegmentType segmentType) {
        super(2);
        this.fragment = fragment;
        this.segmentType = segmentType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object containerSegmentObject, Object groupObject) {
        ZPlatformUIProto.ZPSegment containerSegment = (ZPlatformUIProto.ZPSegment) containerSegmentObject;
        ViewGroup wrapper = (ViewGroup) groupObject;
        Intrinsics.checkNotNullParameter(containerSegment, "containerSegment");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        // Only the list screen type takes the RecyclerView path; every other type falls through to
        // the Container data source at the end.
        if (this.fragment.getScreenUIDataProvider().zpScreen.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.list) {
            ZPlatformUIProto.ZPSegment listSegment = this.fragment.getScreenUIDataProvider().listSegment;
            // A list screen with no listSegment returns null instead of Unit, and nothing is
            // built, stored or removed from the wrapper.
            if (listSegment == null) {
                return null;
            }
            ScreenFragment fragment = this.fragment;
            String rUid = fragment.getScreenUIDataProvider().zpScreen.getRUid();
            Intrinsics.checkNotNullExpressionValue(rUid, "screenUIDataProvider.zpScreen.rUid");
            ZPlatformScreenViewModel viewModel = fragment.getViewModel();
            List<ZPlatformUIProto.ZPItem> patternsList = listSegment.getPatternsList();
            Intrinsics.checkNotNullExpressionValue(patternsList, "listSegment.patternsList");
            ScreenComponentContext componentUtil = fragment.getComponentUtil();
            // The adapter is created and assigned to the fragment before the segment type is
            // checked, so listViewAdapter is replaced even when no RecyclerView is built below.
            PatternListAdapter patternListAdapter = new PatternListAdapter(rUid, viewModel, patternsList, componentUtil);
            fragment.listViewAdapter = patternListAdapter;
            // View id derived from the screen's uid
            int idAsStr = (fragment.getScreenUIDataProvider().zpScreen.getRUid() + "Z_PLATFORM_RECYCLER_VIEW").hashCode();
            ScreenComponentContext componentListener = fragment.getComponentUtil();
            Intrinsics.checkNotNullParameter(wrapper, "<this>");
            Intrinsics.checkNotNullParameter(listSegment, "listSegment");
            Intrinsics.checkNotNullParameter(containerSegment, "containerSegment");
            Intrinsics.checkNotNullParameter(componentListener, "componentListener");
            Intrinsics.checkNotNullParameter(patternListAdapter, "adapter");
            // Only a listItem list segment is rendered; for any other segment type the wrapper
            // keeps its current children and Unit is returned.
            if (listSegment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.listItem) {
                // Vertical container holding the list's RecyclerView
                wrapper.removeAllViews();
                Context context = wrapper.getContext();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                // The outer layout takes its size, padding and style from the container segment,
                // while the RecyclerView below takes them from the list segment, so the two can
                // differ.
                ZPlatformUIProto.ZPSizeAttribute containerSizeAttribute = containerSegment.getSegmentSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(containerSizeAttribute, "containerSegment.segmentSizeAttribute");
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(layout, containerSizeAttribute, null));
                ZPlatformUIProto.ZPItemStyle containerStyle = containerSegment.getStyle();
                Intrinsics.checkNotNullExpressionValue(containerStyle, "containerSegment.style");
                ClassicViewsKt.applyItemStyleToView$default(layout, componentListener, containerStyle, null, false, 12);
                // The layout is attached before the RecyclerView is created, and the RecyclerView
                // is built from the layout's context, which is the wrapper's context.
                wrapper.addView(layout);
                RecyclerView recyclerView = new RecyclerView(layout.getContext());
                recyclerView.setId(idAsStr);
                ZPlatformUIProto.ZPSizeAttribute listSizeAttribute = listSegment.getSegmentSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(listSizeAttribute, "listSegment.segmentSizeAttribute");
                recyclerView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(recyclerView, listSizeAttribute, null));
                ZPlatformUIProto.ZPItemStyle scrollSourceStyle = listSegment.getStyle();
                ZPlatformUIProto.ZPScrollStyle scrollStyle;
                Boolean scrollContainer;
                // The flag is null when the list style or its scroll style is null; otherwise it
                // is the scroll style's isScrollEnabled value, and booleanOrFalse turns either
                // into the boolean that is set.
                if (scrollSourceStyle != null && (scrollStyle = scrollSourceStyle.getScrollStyle()) != null) {
                    scrollContainer = scrollStyle.getIsScrollEnabled();
                } else {
                    scrollContainer = null;
                }
                recyclerView.setScrollContainer(ZPlatformUtilKt.booleanOrFalse(scrollContainer));
                Boolean nestedScrolling = null;
                // Nested scrolling reads the same isScrollEnabled field through the same null
                // checks, so setScrollContainer and setNestedScrollingEnabled always receive the
                // same input.
                ZPlatformUIProto.ZPItemStyle nestedSourceStyle = listSegment.getStyle();
                if (nestedSourceStyle != null) {
                    ZPlatformUIProto.ZPScrollStyle nestedScrollStyle = nestedSourceStyle.getScrollStyle();
                    if (nestedScrollStyle != null) {
                        nestedScrolling = nestedScrollStyle.getIsScrollEnabled();
                    }
                }
                recyclerView.setNestedScrollingEnabled(ZPlatformUtilKt.booleanOrFalse(nestedScrolling));
                ZPlatformUIProto.ZPListStyle listStyle = listSegment.getStyle().getListStyle();
                Intrinsics.checkNotNullExpressionValue(listStyle, "listSegment.style.listStyle");
                ZPlatformUIProto.ZPScrollStyle listScrollStyle = listSegment.getStyle().getScrollStyle();
                Intrinsics.checkNotNullExpressionValue(listScrollStyle, "listSegment.style.scrollStyle");
                // The list and scroll styles reach setupRecyclerLayout after the scroll flags are
                // set and before the list segment's item style is applied to the RecyclerView.
                ZPlatformRecyclerViewUtilKt.setupRecyclerLayout(recyclerView, listStyle, listScrollStyle);
                ZPlatformUIProto.ZPItemStyle listSegmentStyle = listSegment.getStyle();
                Intrinsics.checkNotNullExpressionValue(listSegmentStyle, "listSegment.style");
                ClassicViewsKt.applyItemStyleToView$default(recyclerView, componentListener, listSegmentStyle, null, false, 12);
                layout.addView(recyclerView);
                // The adapter is set last, once the RecyclerView has its id, layout params, scroll
                // settings, layout setup and style and has been added to the layout.
                recyclerView.setAdapter(patternListAdapter);
            }
            return Unit.INSTANCE;
        }
        // On the non-list path the wrapper is passed on untouched, and the pattern key is null
        // unless render returns a ZPRender.Render.
        ZPRender render = this.fragment.getViewModel().render(new ZPUIInstance.Screen(this.segmentType));
        String patternKey = render instanceof ZPRender.Render ? ((ZPRender.Render) render).getPatternKey() : null;
        this.fragment.getViewModel().prepareScreenData(new ZPScreenDataSource.Container(new ViewGroupFrameBinder(wrapper, containerSegment, this.fragment, patternKey)));
        return Unit.INSTANCE;
    }
}
