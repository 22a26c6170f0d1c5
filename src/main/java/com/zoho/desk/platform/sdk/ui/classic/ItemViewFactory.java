/*
 * Turns a tree of UI-definition items into Android views and later pushes fresh view data into
 * them. A childless item whose key names a shared pattern is swapped for that pattern before items
 * are listed, collected or built. The same resolving helpers therefore feed both the view data
 * collectors and addItemViewByType. addItemViewByType recurses through stack and scroll items and
 * picks a view class and a binder function for each item type. It binds each view once the view is
 * in its parent; PageBinder and NestedViewBinder are two of those binders. findTaggedView and
 * updateViews walk the built hierarchies depth first, so later data reaches its view by key.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemType;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSegment;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.AutocompleteTextView;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.classic.customviews.TextWidthBalancingLayout;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListRecyclerView;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.PageTitleResolver;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.TabDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.ViewPagerTabsKt;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.PageFragmentAdapter;
import com.zoho.desk.platform.sdk.ui.classic.views.AutocompleteBindLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.ButtonBindingAction;
import com.zoho.desk.platform.sdk.ui.classic.views.ButtonMaxWidthAction;
import com.zoho.desk.platform.sdk.ui.classic.views.CheckBoxBindLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.ConstraintPositionBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.CustomViewBindingAction;
import com.zoho.desk.platform.sdk.ui.classic.views.FabBindingAction;
import com.zoho.desk.platform.sdk.ui.classic.views.ImageBindLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.ImageViewDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.LayoutChildBindLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.LayoutDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.LayoutRebuildLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.MaxWidthBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ProgressBarBindingAction;
import com.zoho.desk.platform.sdk.ui.classic.views.ProgressBarDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.TextFieldDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.TextViewBindLambda;
import com.zoho.desk.platform.sdk.ui.classic.views.WebViewItemBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ZPlatformInputViews;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds the views of a UI-definition item tree. Each keyed view is tagged with a UiLiveDataHolder
 * whose listener rebinds it, so view data can later be pushed to it by key (updateViews); the
 * first binding takes the data that uiData returns for the item's key.
 */
public final class ItemViewFactory {

    /**
     * Every member is static; the private constructor blocks instances.
     */
    private ItemViewFactory() {
    }

    // ---- patterns of the definition ----

    /** An item whose key names a shared ui pattern (ZPApp.uiPatterns) stands for that pattern. */
    public static ZPItem resolveIncluded(ZPItem item, ScreenManager screenManager) {
        // A missing item or manager, an item with children, or a missing pattern map returns the
        // item unchanged, so only a childless item is ever swapped. Example: a childless item
        // keyed "header", with a "header" pattern present, returns that pattern's item; the same
        // item with one child returns itself.
        if (item == null || screenManager == null || item.getItemsCount() > 0 || screenManager.dataSource.patterns == null) {
            return item;
        }
        // A missing entry, or one without a pattern item, keeps the original. The swap is done
        // once: the returned pattern item is not resolved again here.
        ZPlatformUIProto.ZPPattern pattern = screenManager.dataSource.patterns.get(item.getKey());
        return pattern != null && pattern.hasPattern() ? pattern.getPattern() : item;
    }

    /**
     * Resolves each top-level pattern of the segment and keeps their order; a pattern whose key is
     * not in the map stays as defined.
     */
    public static List<ZPItem> getIncludedPatterns(ZPSegment segment, ScreenManager screenManager) {
        ArrayList<ZPItem> patterns = new ArrayList<>();
        for (ZPItem item : segment.getPatternsList()) {
            patterns.add(resolveIncluded(item, screenManager));
        }
        return patterns;
    }

    /**
     * The item is resolved first, so a childless placeholder swapped for a pattern yields the
     * pattern's children. Only direct children are resolved here; grandchildren are left to the
     * caller.
     */
    public static List<ZPItem> getIncludedItems(ZPItem item, ScreenManager screenManager) {
        ArrayList<ZPItem> items = new ArrayList<>();
        for (ZPItem child : resolveIncluded(item, screenManager).getItemsList()) {
            items.add(resolveIncluded(child, screenManager));
        }
        return items;
    }

    /** The segment's pattern under key, or its first pattern when key is null. */
    public static ZPItem findIncludedPatternByKey(ZPSegment segment, ScreenManager screenManager, String key) {
        if (segment == null) {
            return null;
        }
        // A null key returns the first resolved pattern, and an empty pattern list returns null.
        return findByKey(getIncludedPatterns(segment, screenManager), key);
    }

    /** The item's child under key, or its first child when key is null. */
    public static ZPItem findIncludedItemByKey(ZPItem item, ScreenManager screenManager, String key) {
        if (item == null) {
            return null;
        }
        // Searches only the direct children, each resolved; a null key returns the first of them.
        return findByKey(getIncludedItems(item, screenManager), key);
    }

    public static ZPItem findItemByKey(ZPItem item, String appId, String key) {
        // Searches the item's own direct children as defined, with no pattern resolution, so a
        // placeholder child is matched by its own key.
        return item == null ? null : findByKey(item.getItemsList(), key);
    }

    /**
     * Scans in list order and returns the first match, so with duplicate keys the earliest item
     * wins. A null key matches the first item, and an empty list gives null.
     */
    private static ZPItem findByKey(List<ZPItem> items, String key) {
        for (ZPItem item : items) {
            if (key == null || key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    // ---- view data ----

    public static ZPlatformViewData toViewData(ZPItem item) {
        return new ZPlatformViewData(item.getKey());
    }

    /** One empty view data for each item of the tree, keyed like the item, for a binder to fill. */
    public static ArrayList<ZPlatformViewData> collectItemViewData(ZPItem item, ScreenManager screenManager) {
        ArrayList<ZPlatformViewData> list = new ArrayList<>();
        // A null item gives an empty list. Otherwise the root is resolved before the walk, so an
        // included pattern contributes its own items.
        if (item != null) {
            collect(resolveIncluded(item, screenManager), screenManager, list);
        }
        return list;
    }

    private static void collect(ZPItem item, ScreenManager screenManager, ArrayList<ZPlatformViewData> list) {
        // An item with an empty key gets no entry, but its children are still walked. The walk is
        // pre-order: a vStack with an empty key and children "a" then "b" gives [a, b], and if "a"
        // had a child "c" the list would be [a, c, b].
        if (!item.getKey().isEmpty()) {
            list.add(toViewData(item));
        }
        for (ZPItem child : item.getItemsList()) {
            // Each child is resolved before its turn, so pattern items are collected in place of
            // the childless placeholders.
            collect(resolveIncluded(child, screenManager), screenManager, list);
        }
    }

    public static ArrayList<ZPlatformViewData> collectItemViewDataForKey(ZPItem item, ScreenManager screenManager, String key) {
        // Collects the subtree of the direct child under key, or of the first child when key is
        // null; no match or a null item gives an empty list.
        return collectItemViewData(findIncludedItemByKey(item, screenManager, key), screenManager);
    }

    /** The view data of the segment's pattern under key, or of all its patterns when key is null. */
    public static ArrayList<ZPlatformViewData> collectSegmentViewData(ZPSegment segment, ScreenManager screenManager, String key) {
        ArrayList<ZPlatformViewData> list = new ArrayList<>();
        // A null segment gives an empty list rather than null.
        if (segment == null) {
            return list;
        }
        for (ZPItem pattern : getIncludedPatterns(segment, screenManager)) {
            // Every pattern whose key matches is collected, not only the first, so two patterns
            // sharing a key both contribute, in pattern order.
            if (key == null || key.equals(pattern.getKey())) {
                collect(pattern, screenManager, list);
            }
        }
        return list;
    }

    /** Default-argument entry point: bit 1 of the mask drops key. */
    public static ArrayList<ZPlatformViewData> collectSegmentViewData(ZPSegment segment, ScreenManager screenManager, String key, int mask) {
        // Example: mask 2 or 3 passes null and collects every pattern, while mask 0 or 1 keeps
        // key.
        return collectSegmentViewData(segment, screenManager, (mask & 2) != 0 ? null : key);
    }

    public static ArrayList<ZPlatformViewData> collectSegmentViewDataForKey(ZPSegment segment, ScreenManager screenManager, String key) {
        return collectSegmentViewData(segment, screenManager, key);
    }

    // ---- building views ----

    public static View addItemView(ZPItem item, ViewGroup parent, Function1 uiData, ClassicScreen listener) {
        // Builds with an empty record id. The three entry points below pass their record id
        // through unchanged to the same method.
        return addItemViewByType(item, parent, "", uiData, listener);
    }

    public static View renderItem(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen listener) {
        return addItemViewByType(item, parent, recordId, uiData, listener);
    }

    public static View renderStaticItem(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen listener) {
        return addItemViewByType(item, parent, recordId, uiData, listener);
    }

    public static View attachItemView(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen listener) {
        return addItemViewByType(item, parent, recordId, uiData, listener);
    }

    /** Default-argument entry point: bit 4 of the mask drops the listener's screen-level copy. */
    public static View addItemViewWithDefaults(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen listener, Object unused, int mask) {
        return addItemViewByType(item, parent, recordId, uiData, listener);
    }

    /**
     * Creates the view of the item by its type, adds it to parent, binds it to uiData(key) and
     * tags it so that later data for its key rebinds it. Returns the view added, or null.
     */
    public static View addItemViewByType(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen listener) {
        // A null item adds nothing and returns null.
        if (item == null) {
            return null;
        }
        // Without a listener there is no screen manager, so this item and all its descendants are
        // built as defined, with no pattern swapping.
        ScreenManager screenManager = listener != null ? listener.appDataProvider : null;
        item = resolveIncluded(item, screenManager);
        Context context = parent.getContext();
        String key = item.getKey();
        // A null record id becomes empty before any binder sees it.
        String record = recordId != null ? recordId : "";
        // The data is fetched by the resolved item's key before any view exists. Because of the
        // cast, uiData must return a ZPlatformViewData, or null, for every key.
        ZPlatformViewData data = (ZPlatformViewData) uiData.invoke(key);
        View view;
        Function1 binder;
        // Each case builds the view and its binder. The cases that return early skip the shared
        // layout, tagging, action wiring, adding and binding below.
        switch (item.getItemType()) {
            case label: {
                TextView textView = new TextView(context);
                ViewLayoutUtils.applyMaxWidth(textView, item.getItemSizeAttribute(), new MaxWidthBinder(textView));
                binder = new TextViewBindLambda(textView, item, record, listener);
                view = textView;
                break;
            }
            case button:
            case leftBarButton:
            case rightBarButton: {
                // All three button kinds share one path. Only the fab button type gets a
                // FloatingActionButton, and that path skips the width limit the plain button
                // receives.
                if (item.getStyle().getButtonStyle().getButtonType() == ZPlatformUIProto.ZPButtonStyle.ZPButtonType.fab) {
                    FloatingActionButton fab = new FloatingActionButton(context);
                    binder = new FabBindingAction(fab, item, listener);
                    view = fab;
                } else {
                    Button button = new Button(context);
                    // Turns off the all-caps text transform, so the label keeps the case of the
                    // bound text.
                    button.setAllCaps(false);
                    ViewLayoutUtils.applyMaxWidth(button, item.getItemSizeAttribute(), new ButtonMaxWidthAction(button));
                    binder = new ButtonBindingAction(button, item, listener);
                    view = button;
                }
                break;
            }
            case iconView: {
                ImageView imageView = new ImageView(context);
                binder = new ImageBindLambda(imageView, item, listener);
                view = imageView;
                break;
            }
            case imageView: {
                PlatformImageView imageView = new PlatformImageView(context, null);
                binder = new ImageViewDataBinder(imageView, item, record, listener);
                view = imageView;
                break;
            }
            case hStack:
            case vStack: {
                boolean horizontal = item.getItemType() == ZPItemType.hStack;
                // An hStack gets a TextWidthBalancingLayout when any direct child declares a
                // hugging priority; a vStack or any other hStack gets a plain LinearLayout. The
                // check reads the children as defined, not resolved.
                LinearLayout layout = horizontal && hasHuggingPriority(item) ? new TextWidthBalancingLayout(context) : new LinearLayout(context);
                layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                // Layout params are set before the children are built, and the children are built
                // and bound before this layout joins its parent, so the tree is bound from the
                // leaves up.
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(layout, item.getItemSizeAttribute(), parent));
                addChildren(item, layout, record, uiData, listener);
                binder = new LayoutRebuildLambda(false, layout, item, record, uiData, listener, item);
                view = layout;
                break;
            }
            case zStack: {
                ConstraintLayout layout = new ConstraintLayout(context);
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(layout, item.getItemSizeAttribute(), parent));
                addChildren(item, layout, record, uiData, listener);
                ConstraintPositionBinder position = new ConstraintPositionBinder(layout);
                // Positions are applied only after every child has been added, by walking the
                // resolved children in order.
                for (ZPItem child : getIncludedItems(item, screenManager)) {
                    position.invoke(child);
                }
                binder = new LayoutDataBinder(layout, item, listener);
                view = layout;
                break;
            }
            case scrollView: {
                // The saved scroll state is kept under the item key plus a suffix: for example,
                // key "form" uses "form_SCROLL_STATE". Without a listener no state bundle is
                // passed.
                KeyboardScrollView scrollView = new KeyboardScrollView(context, listener != null ? ZPlatformUtilKt.getViewStateBundle(listener) : null, key + "_SCROLL_STATE");
                scrollView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(scrollView, item.getItemSizeAttribute(), parent));
                // Stretches the content to the viewport height when the content is shorter.
                scrollView.setFillViewport(true);
                // A ScrollView holds a single direct child, so the items go into this vertical
                // inner layout, which fills the width and wraps its height.
                LinearLayout inner = new LinearLayout(context);
                inner.setOrientation(LinearLayout.VERTICAL);
                inner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                scrollView.addView(inner);
                addChildren(item, inner, record, uiData, listener);
                binder = new CustomViewBindingAction(scrollView, item, listener);
                view = scrollView;
                break;
            }
            case loader:
            case progressView: {
                // Only progressView is determinate: it uses the horizontal bar style and
                // ProgressBarBindingAction. A loader gets the default indeterminate spinner and
                // ProgressBarDataBinder.
                boolean determinate = item.getItemType() == ZPItemType.progressView;
                ProgressBar progressBar = determinate
                        ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(context);
                binder = determinate ? new ProgressBarBindingAction(progressBar, item, listener) : new ProgressBarDataBinder(progressBar, item, listener);
                view = progressBar;
                break;
            }
            case separatorView: {
                View separator = new View(context);
                // The binder gets the parent when the parent is a LinearLayout; any other parent
                // is replaced by a fresh, unattached LinearLayout.
                binder = new LayoutChildBindLambda(parent instanceof LinearLayout ? (LinearLayout) parent : new LinearLayout(context), item, listener, separator);
                view = separator;
                break;
            }
            case webView:
                // WebViewItemBinder builds and adds this item itself, so this method applies no
                // layout params, tag, action listeners or binder of its own.
                WebViewItemBinder.bindItem(item, parent, record, uiData, listener);
                // Returns whatever child is now last in parent; if parent has no children,
                // getChildAt returns null.
                return parent.getChildAt(parent.getChildCount() - 1);
            case textField: {
                TextInputLayout layout = new TextInputLayout(context);
                TextInputEditText editText = new TextInputEditText(layout.getContext());
                // Maps the item's input type to Android input type flags before bindTextInput
                // links the text to the record and key.
                editText.setInputType(ZPlatformInputViews.toAndroidInputType(item.getInput().getInputType()));
                layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ZPlatformInputViews.bindTextInput(editText, record, key, item, listener);
                // The view returned is the TextInputLayout wrapper, so layout params, tag and
                // actions land on the wrapper. Data reaches the edit text through this binder.
                binder = new TextFieldDataBinder(editText, item, record, listener, layout);
                view = layout;
                break;
            }
            case checkBox: {
                // The switchButton check box type gets a SwitchCompat and every other type a plain
                // CheckBox; both are bound through CheckBoxBindLambda.
                CompoundButton checkBox = item.getStyle().getCheckBoxStyle().getCheckBoxType() == ZPlatformUIProto.ZPCheckBoxStyle.ZPCheckBoxType.switchButton
                        ? new SwitchCompat(context) : new CheckBox(context);
                binder = new CheckBoxBindLambda(checkBox, record, item, listener);
                view = checkBox;
                break;
            }
            case tabViewIndicator: {
                TabLayout tabLayout = new TabLayout(context);
                binder = new TabDataBinder(tabLayout, key, item, listener);
                view = tabLayout;
                break;
            }
            case viewPager: {
                ViewPager2 viewPager = new ViewPager2(context);
                // PageBinder keeps parent so it can attach tabs when it builds the pages on its
                // first call.
                binder = new PageBinder(viewPager, parent, item, record, uiData, listener);
                view = viewPager;
                break;
            }
            case listView:
            case mapView:
            case autoComplete: {
                // These views come from the screen's onResult factory, called with the item and
                // the listener. No listener, no factory or a null view adds nothing and returns
                // null.
                Function2 nested = listener != null ? listener.onResult : null;
                view = nested != null ? (View) nested.invoke(item, listener) : null;
                if (view == null) {
                    return null;
                }
                // NestedViewBinder routes the data according to the concrete class of the returned
                // view.
                binder = new NestedViewBinder(view, item, record);
                break;
            }
            default:
                return null;
        }
        // Views that already got layout params above, such as stacks and the scroll view, keep
        // them; every other view gets params from its size attribute here.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(view, item.getItemSizeAttribute(), parent));
        }
        // The view is tagged before it joins parent, linking key, record and binder, so a later
        // updateViews call rebinds it through the same binder.
        ViewUtilsKt.bindNavigationTag(view, key, listener, record, binder);
        ViewUtilsKt.bindActionListeners(view, item.getActionsList());
        // Binding runs last, once layout params, tag, action listeners and the parent are all in
        // place; the first data is the one fetched above.
        parent.addView(view);
        binder.invoke(data);
        return view;
    }

    /**
     * Children are passed as defined. Each recursive call resolves its own child, but only when
     * the listener supplies a screen manager.
     */
    private static void addChildren(ZPItem item, ViewGroup layout, String recordId, Function1 uiData, ClassicScreen listener) {
        for (ZPItem child : item.getItemsList()) {
            addItemViewByType(child, layout, recordId, uiData, listener);
        }
    }

    /**
     * Returns true as soon as one direct child has a non-empty hugging priority; an item without
     * children gives false.
     */
    private static boolean hasHuggingPriority(ZPItem item) {
        for (ZPItem child : item.getItemsList()) {
            if (!child.getItemSizeAttribute().getHuggingPriority().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nested list or autocomplete view asked of the screen (ClassicScreen.onResult, the
     * fragment's list-or-map factory). The map view (mapview, Google Maps) is not in this build,
     * so a map item gets no view.
     */
    public static View createListOrMapView(ZPItem item, Context context, ZPlatformOnNavigationHandler navigationHandler, ClassicScreen listener) {
        // Only listView and autoComplete build a view here. Every other type returns null, which
        // addItemViewByType treats as nothing to add.
        switch (item.getItemType()) {
            case listView:
                return new ListRecyclerView(context, item, navigationHandler, listener);
            case autoComplete:
                return new AutocompleteTextView(context, item, navigationHandler, listener);
            default:
                return null;
        }
    }

    /** Binds a nested list or autocomplete view to its view data. */
    static final class NestedViewBinder extends kotlin.jvm.internal.Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
        private final View view;
        private final ZPItem item;
        private final String recordId;

        NestedViewBinder(View view, ZPItem item, String recordId) {
            super(1);
            this.view = view;
            this.item = item;
            this.recordId = recordId;
        }

        @Override
        public Unit invoke(ZPlatformViewData data) {
            // Autocomplete data is bound by a new AutocompleteBindLambda on every call, and a list
            // view binds the data together with the record id. Any other view ignores the data,
            // and the call returns Unit in every case.
            if (view instanceof AutocompleteTextView) {
                new AutocompleteBindLambda((AutocompleteTextView) view, recordId, item).invoke(data);
            } else if (view instanceof ListRecyclerView) {
                ((ListRecyclerView) view).bindData(data, recordId);
            }
            return Unit.INSTANCE;
        }
    }

    /** Fills a view pager with the pages the binder gives for the item, linked to a tab layout. */
    static final class PageBinder extends kotlin.jvm.internal.Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
        private final ViewPager2 viewPager;
        /**
         * The group the pager was added to, used when attaching the tab layout.
         */
        private final ViewGroup parent;
        private final ZPItem item;
        private final String recordId;
        /**
         * Passed on to both the page adapter and the title resolver.
         */
        private final Function1 uiData;
        private final ClassicScreen listener;

        PageBinder(ViewPager2 viewPager, ViewGroup parent, ZPItem item, String recordId, Function1 uiData, ClassicScreen listener) {
            super(1);
            this.viewPager = viewPager;
            this.parent = parent;
            this.item = item;
            this.recordId = recordId;
            this.uiData = uiData;
            this.listener = listener;
        }

        @Override
        public Unit invoke(ZPlatformViewData data) {
            // Pages are set up only once. A missing listener, bridge, fragment manager or
            // lifecycle, or an adapter left by an earlier call, skips straight to applying the
            // data, so a rebind never rebuilds the pages.
            if (listener == null || listener.bridge == null || listener.fragmentManager == null || listener.lifecycle == null
                    || viewPager.getAdapter() != null) {
                return showPage(data);
            }
            // The binder supplies the page definitions for this record and item key. If it returns
            // null, the pager stays empty and the data is not applied either.
            ArrayList<ZPlatformPageContentPatternData> pages = listener.bridge.getZPlatformViewPagerData(recordId, item.getKey());
            if (pages == null) {
                return Unit.INSTANCE;
            }
            ArrayList<ZPlatformUIProto.ZPNavigation> navigations = new ArrayList<>();
            // Collects the navigations of every action of the item, in action order, for the
            // adapter.
            for (ZPlatformUIProto.ZPAction action : item.getActionsList()) {
                navigations.addAll(listener.appDataProvider.getNavigations(action));
            }
            PageFragmentAdapter adapter = new PageFragmentAdapter(listener.fragmentManager, listener.lifecycle, navigations, pages, uiData, false, null, listener);
            viewPager.setAdapter(adapter);
            // The binder is told of each page chosen (and the page kept in the view state).
            viewPager.registerOnPageChangeCallback(new PageChangeListener(
                    new com.zoho.desk.platform.sdk.ui.classic.viewpager.PageChangeHandler(listener, recordId, item, adapter), () -> Unit.INSTANCE));
            // Tabs are attached only after the adapter is set, with titles resolved from the same
            // pages and uiData.
            ViewPagerTabsKt.attachTabs(parent, listener, null, null, viewPager, new PageTitleResolver(pages, uiData));
            return showPage(data);
        }

        /** Applies the data, turning to the page its raw data names (the binder's landing page). */
        private Unit showPage(ZPlatformViewData data) {
            ClassicViewsKt.applyViewData(viewPager, data);
            // Only raw data of type Integer is read as a page index. Example: raw data 2 jumps
            // straight to the third page without animation.
            Object page = data != null && data.getDataValue() != null ? data.getDataValue().getRawData() : null;
            // Raw data of any other type, such as the string "2", leaves the page as it is, and so
            // does a pager with no adapter.
            if (page instanceof Integer && viewPager.getAdapter() != null) {
                viewPager.setCurrentItem((Integer) page, false);
            }
            return Unit.INSTANCE;
        }
    }

    // ---- finding and updating views ----

    /** The view under root (root included) tagged with a UiLiveDataHolder for key. */
    public static View findTaggedView(View root, String key) {
        // A null root or key finds nothing.
        if (root == null || key == null) {
            return null;
        }
        Object tag = root.getTag();
        // The search is depth-first pre-order: the root is tested before its children and the
        // first match returns. When two views share a key, the one met first in that order wins.
        if (tag instanceof UiLiveDataHolder && key.equals(((UiLiveDataHolder) tag).key)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTaggedView(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findViewByKey(View root, String key) {
        return findTaggedView(root, key);
    }

    public static View findViewInParents(String key, ViewGroup... groups) {
        // Varargs form of findViewInGroups, with the same search order.
        return findViewInGroups(key, groups);
    }

    public static View findViewInGroups(String key, ViewGroup[] groups) {
        // Groups are searched in array order; the first group holding the key decides.
        for (ViewGroup group : groups) {
            View found = findTaggedView(group, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pushes each view data to the view tagged for its key in the groups, rebinding it. */
    public static void updateViews(ViewGroup[] groups, List<? extends ZPlatformViewData> viewDataList) {
        // A null list does nothing. Null entries are skipped, and so are keys with no tagged view
        // or with a holder that has no postValue, so data for views that were never built is
        // dropped.
        if (viewDataList == null) {
            return;
        }
        for (ZPlatformViewData viewData : viewDataList) {
            if (viewData == null) {
                continue;
            }
            View view = findViewInGroups(viewData.getKey(), groups);
            Object tag = view != null ? view.getTag() : null;
            // Entries are posted in list order, so when two entries share a key, the later one is
            // posted last.
            if (tag instanceof UiLiveDataHolder && ((UiLiveDataHolder) tag).postValue != null) {
                ((UiLiveDataHolder) tag).postValue.invoke(viewData);
            }
        }
    }

    public static void applyViewDataCallbacks(ViewGroup[] groups, List<? extends ZPlatformViewData> viewDataList) {
        // Routes the data exactly as updateViews does.
        updateViews(groups, viewDataList);
    }
}
