/*
 * Builds classic Android views for screen segments and for the top toolbar from ZPSegment protobuf
 * descriptions. The segment helpers all funnel into renderSegment, which clears the target group,
 * resolves an included pattern, asks the caller's getItems function for the view data to bind,
 * adds the item views to a new vertical layout and styles it. inflateToolbar configures a Toolbar
 * from the fragment's topNavigationSegment: the left bar button becomes the navigation icon, the
 * label becomes the title, and the right bar button becomes a tagged container of menu item views.
 * It finishes by storing a UiLiveDataHolder as the toolbar's tag. dispatchToolbarActions depends
 * on inflateToolbar having run first, because it reads that holder back to push fresh label and
 * left-button data, then pushes every data item to toolbar descendants tagged with a matching key.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewGroupKt;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holder of stateless top-level functions; every member is static and receives the view or
 * fragment it works on as its first argument.
 */
public final class SegmentScreenKt {
    // Depth-first search for the first EditText in the given view hierarchy.
    public static final EditText findEditText(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The root is tested before its children, so a view that is itself an EditText is returned
        // without looking inside it.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Children are searched in index order and the first hit returns at once, so for a group
        // [TextView, LinearLayout[EditText A], EditText B] the result is A, not B.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(child, "view.getChildAt(i)");
                EditText editText = findEditText(child);
                if (editText != null) {
                    return editText;
                }
            }
        }
        // Reached for a leaf that is not an EditText, and for a group with no EditText at any
        // depth.
        return null;
    }

    /**
     * Renders with the fixed item type "header" and no record id; whatever the group already
     * contained is discarded by renderSegment.
     */
    public static final void addHeaderSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentData, Function1 getItems, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentData, "segmentData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, "header", segmentData, getItems, componentListener, null);
    }

    /**
     * Same path as the header variant, differing only in the item type string "search" handed to
     * addItemViewByType.
     */
    public static final void addSearchSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentBodyData, "segmentBodyData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, "search", segmentBodyData, getItems, componentListener, null);
    }

    /**
     * The item type is the segment's own type enum constant name, so the string sent to
     * addItemViewByType follows whatever type the segment declares.
     */
    public static final void addSegmentByType(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentBodyData, "segmentBodyData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, segmentBodyData.getSegmentType().name(), segmentBodyData, getItems, componentListener, null);
    }

    /**
     * Renders with item type "topNavigation"; the toolbar itself is built separately by
     * inflateToolbar.
     */
    public static final void addTopNavigationSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentBodyData, "segmentBodyData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, "topNavigation", segmentBodyData, getItems, componentListener, null);
    }

    /**
     * Styles the given group in place without rebuilding its children, unlike renderSegment, which
     * styles a new inner layout it creates.
     */
    public static final void applySegmentStyle(ViewGroup groupView, ZPlatformUIProto.ZPSegment segmentData, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(groupView, "<this>");
        Intrinsics.checkNotNullParameter(segmentData, "segmentData");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        ZPlatformUIProto.ZPItemStyle style = segmentData.getStyle();
        Intrinsics.checkNotNullExpressionValue(style, "segmentData.style");
        ClassicViewsKt.applyItemStyleToGroup$default(groupView, componentListener, style, null, false, 12);
    }

    /**
     * The only segment helper that forwards a record id; it reaches findIncludedPatternByKey and
     * can change which included pattern is chosen.
     */
    public static final void addErrorScreenSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener, String recordId) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentBodyData, "segmentBodyData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, "errorScreen", segmentBodyData, getItems, componentListener, recordId);
    }

    /**
     * Renders with item type "bottomNavigation" and no record id.
     */
    public static final void addBottomNavigationSegment(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentBodyData, "segmentBodyData");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        SegmentScreenKt.renderSegment(viewGroup, "bottomNavigation", segmentBodyData, getItems, componentListener, null);
    }

    /**
     * Replaces the group's content with one new vertical LinearLayout holding the views for the
     * segment's included pattern. The order is: clear, size the layout, look up the pattern, fetch
     * and filter data through getItems, add item views, style, attach.
     */
    public static final void renderSegment(ViewGroup viewGroup, String itemType, ZPlatformUIProto.ZPSegment segmentBodyData, Function1 getItems, ClassicScreen componentListener, String recordId) {
        // Clearing first means repeated calls replace the segment instead of stacking copies of
        // it.
        viewGroup.removeAllViews();
        LinearLayout segmentLayout = new LinearLayout(viewGroup.getContext());
        // Pattern views stack top to bottom.
        segmentLayout.setOrientation(LinearLayout.VERTICAL);
        ZPlatformUIProto.ZPSizeAttribute sizeAttribute = segmentBodyData.getSegmentSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(sizeAttribute, "segmentData.segmentSizeAttribute");
        // Width, height and padding come from the segment's size attribute, applied to the inner
        // layout rather than to the caller's group.
        segmentLayout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(segmentLayout, sizeAttribute, null));
        // When no pattern is found, the data step is skipped but the empty layout is still styled
        // and attached below.
        ZPlatformUIProto.ZPItem zPlatformItem = ItemViewFactory.findIncludedPatternByKey(segmentBodyData, componentListener.appDataProvider, recordId);
        if (zPlatformItem != null) {
            // getItems receives the view data collected from the pattern and returns the list to
            // bind; because of the cast the result must be an ArrayList or null.
            ArrayList items = (ArrayList) getItems.invoke(ItemViewFactory.collectItemViewData(zPlatformItem, componentListener.appDataProvider));
            // A null or empty list returns before addView, so the group is left completely empty,
            // unlike the no-pattern case, which still attaches an empty styled layout.
            if (items == null) {
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            final List<ZPlatformViewData> viewData = items;
            // Resolves the view data bound to the given item key.
            ItemViewFactory.addItemViewByType(zPlatformItem, segmentLayout, itemType, new Function1<String, ZPlatformViewData>() {
                @Override
                public ZPlatformViewData invoke(String key) {
                    Intrinsics.checkNotNullParameter(key, "key");
                    for (ZPlatformViewData data : viewData) {
                        if (Intrinsics.areEqual(data.getKey(), key)) {
                            return data;
                        }
                    }
                    return null;
                }
            }, componentListener);
        }
        ZPlatformUIProto.ZPItemStyle style = segmentBodyData.getStyle();
        Intrinsics.checkNotNullExpressionValue(style, "segmentData.style");
        // Style is applied after the item views are added, and to the inner layout, so the
        // segment's background and padding wrap the pattern views.
        ClassicViewsKt.applyItemStyleToGroup$default(segmentLayout, componentListener, style, null, false, 12);
        viewGroup.addView(segmentLayout);
    }

    /**
     * Builds the toolbar from the fragment's top navigation segment and the view model's bound
     * data, then installs a live-data holder for later updates. The early returns for a null
     * toolbar or segment leave the toolbar untouched; the later returns after the visibility step
     * leave it visible but without title, buttons or holder.
     */
    public static final void inflateToolbar(final BaseScreenFragment $this$inflateToolbar, final Toolbar toolbar, String recordId, ViewGroup groupView) {
        Intrinsics.checkNotNullParameter($this$inflateToolbar, "<this>");
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        if (toolbar == null) {
            return;
        }
        ZPlatformUIProto.ZPSegment segmentData = $this$inflateToolbar.topNavigationSegment;
        if (segmentData == null) {
            return;
        }
        FragmentActivity fragmentActivity = $this$inflateToolbar.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        Intrinsics.checkNotNullParameter(fragmentActivity, "<this>");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // For a non-AppCompat activity the action bar block is skipped entirely, and the toolbar
        // is simply made visible below.
        AppCompatActivity appCompatActivity = fragmentActivity instanceof AppCompatActivity ? (AppCompatActivity) fragmentActivity : null;
        boolean hideToolbar = false;
        if (appCompatActivity != null) {
            Boolean isNative = segmentData.getConfiguration().getIsNative();
            Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // Animation is turned off on the current action bar before it may be replaced, so
                // the swap and show happen without a transition.
                actionBar.setShowHideAnimationEnabled(false);
            }
            try {
                // Only an explicit TRUE installs the toolbar as the support action bar; FALSE or a
                // null configuration value takes the hiding branch.
                if (Intrinsics.areEqual(isNative, Boolean.TRUE)) {
                    appCompatActivity.setSupportActionBar(toolbar);
                    ActionBar actionBar2 = appCompatActivity.getSupportActionBar();
                    if (actionBar2 != null) {
                        actionBar2.setDisplayShowTitleEnabled(true);
                    }
                    ActionBar actionBar3 = appCompatActivity.getSupportActionBar();
                    if (actionBar3 != null) {
                        actionBar3.show();
                    }
                } else {
                    toolbar.setVisibility(View.GONE);
                    hideToolbar = true;
                }
            }
            catch (Exception exception) {}
        }
        // The toolbar is shown for every activity type unless the non-native branch above hid it.
        if (!hideToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        }
        // Without a view model nothing is bound and no UiLiveDataHolder is attached, so
        // dispatchToolbarActions later finds no holder on this toolbar.
        BaseViewModel baseViewModel = $this$inflateToolbar.baseViewModel;
        if (baseViewModel == null) {
            return;
        }
        ScreenManager appDataProvider = $this$inflateToolbar.getPlatformProviders();
        Intrinsics.checkNotNullParameter(segmentData, "<this>");
        Intrinsics.checkNotNullParameter(appDataProvider, "appDataProvider");
        // View data from every included pattern is gathered into one list, which bindTopNavigation
        // receives and may transform or replace.
        ArrayList<ZPlatformViewData> includedViewData = new ArrayList<>();
        Iterable includeItemList = ItemViewFactory.getIncludedPatterns(segmentData, appDataProvider);
        Intrinsics.checkNotNullExpressionValue(includeItemList, "includeItemList");
        for (ZPlatformUIProto.ZPItem it : (Iterable<ZPlatformUIProto.ZPItem>) includeItemList) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            includedViewData.addAll(ItemViewFactory.collectItemViewData(it, appDataProvider));
        }
        List<ZPlatformViewData> viewData = baseViewModel.bindTopNavigation(includedViewData);
        if (viewData == null) return;
        List<ZPlatformViewData> list = viewData;
        // An empty result is treated like null, so in both cases no title, buttons, content
        // wrapper or holder is set up.
        if (!(!list.isEmpty())) {
            list = null;
        }
        if (list == null) return;
        final List<ZPlatformViewData> toolbarViewData = list;
        ClassicScreen classicScreen = $this$inflateToolbar.getZPlatformComponentListener();
        ZPlatformUIProto.ZPItemStyle segmentStyle = segmentData.getStyle();
        Intrinsics.checkNotNullExpressionValue(segmentStyle, "topSegment.style");
        // The segment style is applied to the Toolbar view itself, not to any of the children
        // added below.
        ClassicViewsKt.applyItemStyleToGroup$default(toolbar, classicScreen, segmentStyle, null, false, 12);
        // Each of the three scans keeps only the first pattern of its type; later patterns of the
        // same type are ignored, and a missing type yields null.
        Iterable<ZPlatformUIProto.ZPItem> leftPatterns = segmentData.getPatternsList();
        Intrinsics.checkNotNullExpressionValue(leftPatterns, "topSegment.patternsList");
        Iterator<ZPlatformUIProto.ZPItem> leftIterator = leftPatterns.iterator();
        ZPlatformUIProto.ZPItem leftMatch;
        do {
            if (!leftIterator.hasNext()) {
                leftMatch = null;
                break;
            }
            leftMatch = leftIterator.next();
        } while (leftMatch.getItemType() != ZPlatformUIProto.ZPItemType.leftBarButton);
        final ZPlatformUIProto.ZPItem leftBarButtonItem = leftMatch;
        Iterable<ZPlatformUIProto.ZPItem> labelPatterns = segmentData.getPatternsList();
        Intrinsics.checkNotNullExpressionValue(labelPatterns, "topSegment.patternsList");
        Iterator<ZPlatformUIProto.ZPItem> labelIterator = labelPatterns.iterator();
        ZPlatformUIProto.ZPItem labelMatch;
        do {
            if (!labelIterator.hasNext()) {
                labelMatch = null;
                break;
            }
            labelMatch = labelIterator.next();
        } while (labelMatch.getItemType() != ZPlatformUIProto.ZPItemType.label);
        final ZPlatformUIProto.ZPItem labelItem = labelMatch;
        Iterable<ZPlatformUIProto.ZPItem> rightPatterns = segmentData.getPatternsList();
        Intrinsics.checkNotNullExpressionValue(rightPatterns, "topSegment.patternsList");
        Iterator<ZPlatformUIProto.ZPItem> rightIterator = rightPatterns.iterator();
        ZPlatformUIProto.ZPItem rightMatch;
        do {
            if (!rightIterator.hasNext()) {
                rightMatch = null;
                break;
            }
            rightMatch = rightIterator.next();
        } while (rightMatch.getItemType() != ZPlatformUIProto.ZPItemType.rightBarButton);
        ZPlatformUIProto.ZPItem rightBarButtonItem = rightMatch;
        // The left button is built only when a bound data entry has the same key as the left
        // pattern; otherwise this block is skipped entirely.
        if (leftBarButtonItem != null) {
            Iterator<ZPlatformViewData> dataIterator = toolbarViewData.iterator();
            ZPlatformViewData leftMatchData;
            do {
                if (!dataIterator.hasNext()) {
                    leftMatchData = null;
                    break;
                }
                leftMatchData = dataIterator.next();
            } while (!Intrinsics.areEqual(leftMatchData.getKey(), leftBarButtonItem.getKey()));
            final ZPlatformViewData leftViewData = leftMatchData;
            if (leftViewData != null) {
                // The first ImageButton child of the toolbar is tagged with the left item's key;
                // when no such child exists, tagging is skipped.
                Iterator toolbarChildren = ViewGroupKt.getChildren(toolbar).iterator();
                Object imageChild;
                do {
                    if (!toolbarChildren.hasNext()) {
                        imageChild = null;
                        break;
                    }
                    imageChild = toolbarChildren.next();
                } while (!((View) imageChild instanceof ImageButton));
                View view = (View) imageChild;
                if (view != null) {
                    view.setTag(leftBarButtonItem.getKey());
                }
                ZPlatformViewData.ImageValue imageValue = leftViewData.getImageValue();
                if (imageValue != null) {
                    Drawable drawable = imageValue.getPlaceHolderIcon();
                    if (drawable != null) {
                        // The tint comes from the item style's tint color id, with the data color
                        // as fallback; zeroIntToNull turns a color of 0 into null, and a null
                        // result leaves the drawable untinted.
                        Number number = ThemeColorResolver.resolveValue(leftBarButtonItem.getStyle().getTintColorId(), $this$inflateToolbar.getPlatformProviders().uiLoader, ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(leftViewData.getDataColor())));
                        if (number != null) {
                            DrawableCompat.setTint(drawable, number.intValue());
                        }
                        toolbar.setNavigationIcon(drawable);
                    }
                }
                // The conditional style callback restyles the toolbar's first ImageButton and
                // clears the navigation icon when the data is marked hidden, so hiding wins over
                // the icon set just above.
                ClassicViewsKt.applyConditionalStyle(leftBarButtonItem, $this$inflateToolbar.getZPlatformComponentListener(), leftViewData, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
                    @Override
                    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                        Intrinsics.checkNotNullParameter(style, "style");
                        Iterator iterator = ViewGroupKt.getChildren(toolbar).iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!((View) found instanceof ImageButton));
                        ImageButton imageButton = found instanceof ImageButton ? (ImageButton) found : null;
                        if (imageButton != null) {
                            ClassicViewsKt.applyImageItem(imageButton, leftBarButtonItem, $this$inflateToolbar.getZPlatformComponentListener(), style, leftViewData);
                        }
                        if (leftViewData.isHide()) {
                            toolbar.setNavigationIcon(null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                Iterable<ZPlatformUIProto.ZPAction> actionsList = leftBarButtonItem.getActionsList();
                Intrinsics.checkNotNullExpressionValue(actionsList, "leftBarButtonItem.actionsList");
                // Only tap actions are wired; since setNavigationOnClickListener replaces any
                // earlier listener, the last tap action in the list is the one that fires.
                for (final ZPlatformUIProto.ZPAction action : actionsList) {
                    if (action.getUiActionType() != ZPlatformUIProto.ZPAction.ZPActionType.tap) continue;
                    toolbar.setNavigationOnClickListener(clickedView -> SegmentScreenKt.inflateToolbar$lambda$21$lambda$20$lambda$19$lambda$18($this$inflateToolbar, action, clickedView));
                }
            }
        }
        // labelResult stays null when there is no label pattern or no matching data, which
        // triggers the title reset below.
        Unit labelResult;
        if (labelItem != null) {
            Iterator<ZPlatformViewData> dataIterator = toolbarViewData.iterator();
            ZPlatformViewData labelMatchData;
            do {
                if (!dataIterator.hasNext()) {
                    labelMatchData = null;
                    break;
                }
                labelMatchData = dataIterator.next();
            } while (!Intrinsics.areEqual(labelMatchData.getKey(), labelItem.getKey()));
            final ZPlatformViewData labelViewData = labelMatchData;
            if (labelViewData != null) {
                ZPlatformViewData.DataValue dataValue = labelViewData.getDataValue();
                CharSequence title;
                // A missing data value or null text gives an empty title rather than leaving any
                // earlier title in place.
                if (dataValue == null || (title = dataValue.getData()) == null) {
                    title = "";
                }
                toolbar.setTitle(title);
                // The style callback targets the first TextView child of the toolbar and tags it
                // with the data key.
                ClassicViewsKt.applyConditionalStyle(labelItem, $this$inflateToolbar.getZPlatformComponentListener(), labelViewData, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
                    @Override
                    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                        Intrinsics.checkNotNullParameter(style, "style");
                        Iterator iterator = ViewGroupKt.getChildren(toolbar).iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!((View) found instanceof TextView));
                        TextView textView = found instanceof TextView ? (TextView) found : null;
                        if (textView != null) {
                            ClassicViewsKt.applyTextItem(textView, labelItem, $this$inflateToolbar.getZPlatformComponentListener(), style, labelViewData);
                            textView.setTag(labelViewData.getKey());
                        }
                        return Unit.INSTANCE;
                    }
                });
                labelResult = Unit.INSTANCE;
            } else {
                labelResult = null;
            }
        } else {
            labelResult = null;
        }
        // Clearing the title here stops a title left from an earlier build from surviving when
        // this build has no label.
        if (labelResult == null) {
            toolbar.setTitle("");
        }
        if (rightBarButtonItem != null) {
            // Any container left by an earlier build with the same key is removed first, so
            // rebuilding does not stack duplicate button rows.
            View existingView = toolbar.findViewWithTag(rightBarButtonItem.getKey());
            if (existingView != null) {
                Intrinsics.checkNotNullExpressionValue(existingView, "findViewWithTag<View>(rightBarButtonItem.key)");
                toolbar.removeView(existingView);
            }
            LinearLayout buttonLayout = new LinearLayout(toolbar.getContext());
            // Wrap width and full height let the row size to its buttons while spanning the
            // toolbar height; 8388613 is Gravity.END, pinning the row to the trailing edge.
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
            lp.gravity = 8388613;
            buttonLayout.setLayoutParams(lp);
            // The container carries the item key as a plain String tag, which is how the removal
            // above finds it on the next build.
            buttonLayout.setTag(rightBarButtonItem.getKey());
            toolbar.addView(buttonLayout);
            Iterable<ZPlatformUIProto.ZPItem> itemsList = rightBarButtonItem.getItemsList();
            Intrinsics.checkNotNullExpressionValue(itemsList, "rightBarButtonItem.itemsList");
            // Each child item of the right button becomes a view in the row; null entries are
            // skipped, and data is resolved by key from toolbarViewData, first match winning.
            for (ZPlatformUIProto.ZPItem zpMenuItem : itemsList) {
                if (zpMenuItem == null) continue;
                Intrinsics.checkNotNullExpressionValue(zpMenuItem, "zpMenuItem");
                ItemViewFactory.addItemViewByType(zpMenuItem, buttonLayout, recordId, new Function1<String, ZPlatformViewData>() {
                    @Override
                    public ZPlatformViewData invoke(String key) {
                        Intrinsics.checkNotNullParameter(key, "key");
                        for (ZPlatformViewData data : toolbarViewData) {
                            if (Intrinsics.areEqual(data.getKey(), key)) {
                                return data;
                            }
                        }
                        return null;
                    }
                }, $this$inflateToolbar.getZPlatformComponentListener());
            }
            // Center every menu button vertically inside the right-side container.
            Iterator layoutChildren = ViewGroupKt.getChildren(buttonLayout).iterator();
            while (layoutChildren.hasNext()) {
                View menuView = (View) layoutChildren.next();
                ViewGroup.LayoutParams layoutParams = menuView.getLayoutParams();
                // Only children with LinearLayout params are adjusted; 17 is Gravity.CENTER, and
                // others are left as they are.
                LinearLayout.LayoutParams params = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
                if (params == null) continue;
                params.gravity = 17;
            }
        }
        // Runs after the toolbar is fully built and only on paths that reach here; the early
        // returns above skip it.
        $this$inflateToolbar.attachContentWrapper(toolbar, groupView);
        // Live updates for the navigation button and title after the toolbar is built.
        toolbar.setTag(new UiLiveDataHolder(null, "ZPlatformToolbarLiveData", null, null, new Function1<ZPlatformViewData, Unit>() {
            @Override
            public Unit invoke(final ZPlatformViewData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Repeats the initial left-button steps for pushed data: retint and set the icon,
                // restyle, then clear the icon when hidden.
                if (Intrinsics.areEqual(data.getKey(), leftBarButtonItem != null ? leftBarButtonItem.getKey() : null)) {
                    ZPlatformViewData.ImageValue imageValue = data.getImageValue();
                    if (imageValue != null) {
                        Drawable drawable = imageValue.getPlaceHolderIcon();
                        if (drawable != null) {
                            ZPlatformUIProto.ZPItemStyle leftStyle;
                            String tintColorId;
                            if (leftBarButtonItem != null && (leftStyle = leftBarButtonItem.getStyle()) != null) {
                                tintColorId = leftStyle.getTintColorId();
                            } else {
                                tintColorId = null;
                            }
                            Number number = ThemeColorResolver.resolveValue(tintColorId, $this$inflateToolbar.getPlatformProviders().uiLoader, ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(data.getDataColor())));
                            if (number != null) {
                                DrawableCompat.setTint(drawable, number.intValue());
                            }
                            toolbar.setNavigationIcon(drawable);
                        }
                    }
                    if (leftBarButtonItem != null) {
                        ClassicViewsKt.applyConditionalStyle(leftBarButtonItem, $this$inflateToolbar.getZPlatformComponentListener(), data, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
                            @Override
                            public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                                Intrinsics.checkNotNullParameter(style, "style");
                                Iterator iterator = ViewGroupKt.getChildren(toolbar).iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!((View) found instanceof ImageButton));
                                ImageButton imageButton = found instanceof ImageButton ? (ImageButton) found : null;
                                if (imageButton != null) {
                                    ClassicViewsKt.applyImageItem(imageButton, leftBarButtonItem, $this$inflateToolbar.getZPlatformComponentListener(), style, data);
                                }
                                if (data.isHide()) {
                                    toolbar.setNavigationIcon(null);
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                    // The hide check runs again outside the style callback, so a hidden flag
                    // clears the icon even if applyConditionalStyle never invokes the callback.
                    if (data.isHide()) {
                        toolbar.setNavigationIcon(null);
                    }
                }
                if (Intrinsics.areEqual(data.getKey(), labelItem != null ? labelItem.getKey() : null)) {
                    ZPlatformViewData.DataValue dataValue = data.getDataValue();
                    // Unlike the first build, a missing data value sets the title to null here
                    // rather than to an empty string.
                    toolbar.setTitle(dataValue != null ? dataValue.getData() : null);
                    if (labelItem != null) {
                        ClassicViewsKt.applyConditionalStyle(labelItem, $this$inflateToolbar.getZPlatformComponentListener(), data, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
                            @Override
                            public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                                Intrinsics.checkNotNullParameter(style, "style");
                                Iterator iterator = ViewGroupKt.getChildren(toolbar).iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!((View) found instanceof TextView));
                                TextView textView = found instanceof TextView ? (TextView) found : null;
                                if (textView != null) {
                                    ClassicViewsKt.applyTextItem(textView, labelItem, $this$inflateToolbar.getZPlatformComponentListener(), style, data);
                                    textView.setTag(data.getKey());
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
                return Unit.INSTANCE;
            }
        }, 13));
    }

    /**
     * Click handler for the navigation button: forwards the tapped action to the component
     * listener's onSubmit with null as the second argument, and does nothing if onSubmit is unset.
     */
    public static final void inflateToolbar$lambda$21$lambda$20$lambda$19$lambda$18(BaseScreenFragment $this_inflateToolbar, ZPlatformUIProto.ZPAction action, View view) {
        Intrinsics.checkNotNullParameter($this_inflateToolbar, "$this_inflateToolbar");
        Function2 function2 = $this_inflateToolbar.getZPlatformComponentListener().onSubmit;
        if (function2 != null) {
            Intrinsics.checkNotNullExpressionValue(action, "action");
            function2.invoke(action, null);
        }
    }

    /**
     * Pushes fresh view data into a toolbar built earlier by inflateToolbar. The label and
     * left-button entries go through the holder on the toolbar's tag; then every entry is offered
     * to tagged descendants of the toolbar.
     */
    public static final void dispatchToolbarActions(BaseScreenFragment $this$dispatchToolbarActions, Toolbar toolbar, List<? extends ZPlatformViewData> viewDataList) {
        Intrinsics.checkNotNullParameter($this$dispatchToolbarActions, "<this>");
        Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
        if (toolbar == null) {
            return;
        }
        ZPlatformUIProto.ZPSegment segmentData = $this$dispatchToolbarActions.topNavigationSegment;
        if (segmentData == null) {
            return;
        }
        // Only a native top navigation segment is handled; for a non-native one the method returns
        // without touching the toolbar.
        if (!segmentData.getConfiguration().getIsNative()) {
            segmentData = null;
        }
        if (segmentData == null) {
            return;
        }
        ZPlatformUIProto.ZPSegment toolbarSegment = segmentData;
        Object toolbarTag = toolbar.getTag();
        // The holder is absent when inflateToolbar stopped early, such as with no view model or
        // empty bound data; the label and left-button pushes are then skipped, but the per-key
        // loop below still runs.
        UiLiveDataHolder uiLiveDataHolder = toolbarTag instanceof UiLiveDataHolder ? (UiLiveDataHolder) toolbarTag : null;
        // No record id is passed here, so the pattern is found the same way as in the builds that
        // pass null.
        ZPlatformUIProto.ZPItem zPlatformItem = ItemViewFactory.findIncludedPatternByKey(toolbarSegment, $this$dispatchToolbarActions.getPlatformProviders(), null);
        if (zPlatformItem == null) {
            return;
        }
        // The label and left button are looked up under the included pattern, not in the segment's
        // top-level pattern list that inflateToolbar scans.
        ZPlatformUIProto.ZPItem labelItem = ViewLayoutUtils.findItemByType(zPlatformItem, ZPlatformUIProto.ZPItemType.label);
        if (labelItem != null && uiLiveDataHolder != null) {
            Function1 postValue = uiLiveDataHolder.postValue;
            if (postValue != null) {
                Iterator<? extends ZPlatformViewData> iterator = viewDataList.iterator();
                ZPlatformViewData labelData;
                do {
                    if (!iterator.hasNext()) {
                        labelData = null;
                        break;
                    }
                    labelData = iterator.next();
                } while (!Intrinsics.areEqual(labelData.getKey(), labelItem.getKey()));
                // When no entry has the label's key, a placeholder built from an empty string is
                // posted instead of skipping the update.
                postValue.invoke(labelData == null ? new ZPlatformViewData("") : labelData);
            }
        }
        ZPlatformUIProto.ZPItem leftBarButtonItem = ViewLayoutUtils.findItemByType(zPlatformItem, ZPlatformUIProto.ZPItemType.leftBarButton);
        if (leftBarButtonItem != null && uiLiveDataHolder != null) {
            Function1 postValue = uiLiveDataHolder.postValue;
            if (postValue != null) {
                Iterator<? extends ZPlatformViewData> iterator = viewDataList.iterator();
                ZPlatformViewData leftButtonData;
                do {
                    if (!iterator.hasNext()) {
                        leftButtonData = null;
                        break;
                    }
                    leftButtonData = iterator.next();
                } while (!Intrinsics.areEqual(leftButtonData.getKey(), leftBarButtonItem.getKey()));
                // Same rule for the left button: missing data still posts a placeholder.
                postValue.invoke(leftButtonData == null ? new ZPlatformViewData("") : leftButtonData);
            }
        }
        // Each data item is checked against every direct toolbar child, so the work grows with
        // items times children. Only a matched view whose tag is a UiLiveDataHolder receives the
        // data; views tagged with plain strings, such as the right-button row, are passed over.
        for (ZPlatformViewData data : viewDataList) {
            int childCount = toolbar.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = toolbar.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
                View view = ItemViewFactory.findTaggedView(childAt, data.getKey());
                if (view != null) {
                    Object viewTag = view.getTag();
                    UiLiveDataHolder renderHolder = viewTag instanceof UiLiveDataHolder ? (UiLiveDataHolder) viewTag : null;
                    if (renderHolder != null) {
                        Function1 postValue = renderHolder.postValue;
                        if (postValue != null) {
                            postValue.invoke(data);
                        }
                    }
                }
            }
        }
    }
}
