/*
 * Binds one segment of a screen for a ZPlatformFragment, called as a two-argument function of the
 * screen and segment protos. A listItem segment on a list screen gets a new PatternListAdapter,
 * which is stored on the fragment. That segment also gets a RecyclerView built inside the
 * fragment's container wrapper. Any other screen and segment pairing asks the fragment's view
 * model to render the segment type, then has it prepare screen data through a PatternItemResolver.
 * Both branches read the fragment's view model and component data, so those must be ready before
 * invoke runs.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPRender;
import com.zoho.desk.platform.binder.core.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.ZPUIInstance;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ZPlatformRecyclerViewUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Arity is two: invoke takes the screen first and the segment second and casts each to its proto
 * type, so arguments of any other type fail with a ClassCastException.
 */
public final class SegmentBinder extends Lambda implements Function2 {
    /**
     * Fragment whose listAdapter field is replaced on the list path and whose view model,
     * component data and container wrapper are read on each call.
     */
    public final ZPlatformFragment fragment;

    public SegmentBinder(ZPlatformFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object screen, Object segment) {
        Unit unit;
        ZPlatformUIProto.ZPScreen screenData = (ZPlatformUIProto.ZPScreen) screen;
        ZPlatformUIProto.ZPSegment segmentData = (ZPlatformUIProto.ZPSegment) segment;
        Intrinsics.checkNotNullParameter(screenData, "screen");
        Intrinsics.checkNotNullParameter(segmentData, "segment");

        String patternKey = null;
        if (screenData.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.list && segmentData.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.listItem) {
            ZPlatformFragment zPlatformFragment = this.fragment;
            String rUid = screenData.getRUid();
            Intrinsics.checkNotNullExpressionValue(rUid, "screen.rUid");
            PlatformViewModel viewModel = this.fragment.getViewModel();
            List<ZPlatformUIProto.ZPItem> patternsList = segmentData.getPatternsList();
            Intrinsics.checkNotNullExpressionValue(patternsList, "segment.patternsList");
            // A new adapter is built on every list bind, replacing whatever adapter the fragment
            // held. It is given the screen's rUid, the view model, the segment's pattern list and
            // the component data.
            zPlatformFragment.listAdapter = new PatternListAdapter(rUid, viewModel, patternsList, this.fragment.getComponentData());
            ZPlatformFragment zPlatformFragment2 = this.fragment;
            PatternListAdapter patternListAdapter = zPlatformFragment2.listAdapter;
            // The adapter is read back from the fragment field; if it is null the call ends here
            // and returns null instead of Unit.
            if (patternListAdapter == null) {
                return null;
            }
            ZPlatformUIProto.ZPSegment listSegment = segmentData;
            // The id depends only on the screen's rUid, so binding the same screen again gives the
            // RecyclerView the same id.
            int id = (screenData.getRUid() + "Z_PLATFORM_RECYCLER_VIEW").hashCode();
            ViewGroup parentView = zPlatformFragment2.getContainerWrapper();
            ScreenComponentContext componentListener = zPlatformFragment2.getComponentData();
            Intrinsics.checkNotNullParameter(parentView, "<this>");
            Intrinsics.checkNotNullParameter(listSegment, "listSegment");
            Intrinsics.checkNotNullParameter(componentListener, "componentListener");
            Intrinsics.checkNotNullParameter(patternListAdapter, "adapter");
            if (listSegment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.listItem) {
                // Clearing the container first means a repeated bind replaces the earlier wrapper
                // instead of adding a second list beside it.
                parentView.removeAllViews();
                Context context = parentView.getContext();
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = listSegment.getSegmentSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(segmentSizeAttribute, "listSegment.segmentSizeAttribute");
                // The wrapper takes its size and padding from the segment size attribute; the same
                // attribute is applied again to the RecyclerView as item padding.
                wrapper.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(wrapper, segmentSizeAttribute, null));
                parentView.addView(wrapper);
                RecyclerView childView = new RecyclerView(wrapper.getContext());
                childView.setId(id);
                // Full width and content height inside the vertical wrapper.
                childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ZPlatformUIProto.ZPItemStyle style = listSegment.getStyle();
                ZPlatformUIProto.ZPScrollStyle scrollStyle;
                Boolean scrollEnabled;
                // A missing style or a missing scroll style both yield null, and that null is
                // handed to booleanOrTrue rather than used directly.
                if (style != null && (scrollStyle = style.getScrollStyle()) != null) {
                    scrollEnabled = scrollStyle.getIsScrollEnabled();
                } else {
                    scrollEnabled = null;
                }
                childView.setScrollContainer(ZPlatformUtilKt.booleanOrTrue(scrollEnabled));
                ZPlatformUIProto.ZPItemStyle style2 = listSegment.getStyle();
                Boolean nestedScrollEnabled = null;
                if (style2 != null) {
                    ZPlatformUIProto.ZPScrollStyle scrollStyle2 = style2.getScrollStyle();
                    if (scrollStyle2 != null) {
                        nestedScrollEnabled = scrollStyle2.getIsScrollEnabled();
                    }
                }
                // Nested scrolling is driven by the same isScrollEnabled flag as the
                // scroll-container setting, so the two settings always agree.
                childView.setNestedScrollingEnabled(ZPlatformUtilKt.booleanOrTrue(nestedScrollEnabled));
                ZPlatformUIProto.ZPSizeAttribute childSizeAttribute = listSegment.getSegmentSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(childSizeAttribute, "listSegment.segmentSizeAttribute");
                ViewLayoutUtils.applyItemPadding(childView, childSizeAttribute);
                ZPlatformUIProto.ZPListStyle listStyle = listSegment.getStyle().getListStyle();
                Intrinsics.checkNotNullExpressionValue(listStyle, "listSegment.style.listStyle");
                ZPlatformUIProto.ZPScrollStyle listScrollStyle = listSegment.getStyle().getScrollStyle();
                Intrinsics.checkNotNullExpressionValue(listScrollStyle, "listSegment.style.scrollStyle");
                // The list style and scroll style together set up the RecyclerView's layout before
                // it joins the wrapper.
                ZPlatformRecyclerViewUtilKt.setupRecyclerLayout(childView, listStyle, listScrollStyle);
                wrapper.addView(childView);
                // The adapter is attached only after the RecyclerView sits in the wrapper with its
                // layout configured.
                childView.setAdapter(patternListAdapter);
                ZPlatformUIProto.ZPItemStyle wrapperStyle = listSegment.getStyle();
                Intrinsics.checkNotNullExpressionValue(wrapperStyle, "listSegment.style");
                // The segment's item style is applied to the wrapper, not to the RecyclerView,
                // with componentListener passed along.
                ClassicViewsKt.applyItemStyleToView$default(wrapper, componentListener, wrapperStyle, null, false, 12);
            }
            unit = Unit.INSTANCE;
        } else {
            PlatformViewModel viewModel = this.fragment.getViewModel();
            ZPlatformUIProtoConstants.ZPSegmentType segmentType = segmentData.getSegmentType();
            Intrinsics.checkNotNullExpressionValue(segmentType, "segment.segmentType");
            // The segment type is converted to a screen segment type and wrapped in a Screen
            // instance. Only a Render result carries a pattern key; any other result leaves
            // patternKey null.
            ZPRender render = viewModel.render(new ZPUIInstance.Screen(SegmentUtilsKt.toScreenSegmentType(segmentType)));
            if (render instanceof ZPRender.Render) {
                patternKey = ((ZPRender.Render) render).getPatternKey();
            }
            // The resolver receives the fragment and the possibly null pattern key and reaches the
            // view model as a Container data source.
            this.fragment.getViewModel().prepareScreenData(new ZPScreenDataSource.Container(new PatternItemResolver(this.fragment, patternKey)));
            unit = Unit.INSTANCE;
        }
        // Unit on both normal paths; only the null-adapter case returns null.
        return unit;
    }
}
