/*
 * Links a ViewPager2 to a TabLayout and styles the tabs from the platform's UI item description.
 * attachTabs finds the pager and tab layout, inside parent when they are not given, reads the
 * layout's ZPItem from its tag, and attaches a TabLayoutMediator that calls configureTab for each
 * page. It then installs a TabSelectionListener and builds the selected-tab indicator.
 * populateTabs is a separate path that builds tabs from list view data, one per content pattern,
 * each with its own item view. styleTabText serves both paths but only restyles tabs whose custom
 * view is a TextView.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.TabSelectedListener;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.views.ViewGroupBinder;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewPagerTabsKt {

    /**
     * A provided tab layout or pager is used as given; a null one is searched for in parent, and
     * if either cannot be found the method returns with nothing attached. currentPage chooses
     * which tab is styled as selected at the start, defaulting to 0.
     */
    public static final void attachTabs(ViewGroup parent, ClassicScreen host, Integer currentPage, TabLayout providedTabLayout, ViewPager2 providedViewPager, Function1<? super Integer, String> pageTitle) {
        TabLayout tabLayout = providedTabLayout;
        ViewPager2 viewPager = providedViewPager;
        if (viewPager == null) {
            viewPager = BaseListViewAdapter.findViewPager(parent);
            if (viewPager == null) {
                return;
            }
        }
        if (tabLayout == null) {
            tabLayout = ViewPagerTabsKt.findTabLayout(parent);
            if (tabLayout == null) {
                return;
            }
        }
        // The tab layout's tag holds its ZPItem inside a UiLiveDataHolder. Any other tag, or a
        // holder without a ZPItem, leaves tabLayoutItem null, and the tabs then get plain text
        // titles only.
        Object tag = tabLayout.getTag();
        UiLiveDataHolder uiLiveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        Object holderValue = uiLiveDataHolder == null ? null : uiLiveDataHolder.data;
        final ZPlatformUIProto.ZPItem tabLayoutItem = holderValue instanceof ZPlatformUIProto.ZPItem ? (ZPlatformUIProto.ZPItem) holderValue : null;
        // attach creates one tab per pager page through configureTab and requires the pager to
        // already have an adapter. It must run before the styling below, because getTabAt reads
        // the tabs it creates.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                ViewPagerTabsKt.configureTab(tabLayoutItem, parent, host, pageTitle, tab, i);
            }
        }).attach();
        // Without a layout item there is nothing to style, so the mediator's plain tabs are left
        // as they are.
        if (tabLayoutItem == null) {
            return;
        }
        List<ZPlatformUIProto.ZPItem> itemsList = tabLayoutItem.getItemsList();
        Intrinsics.checkNotNullExpressionValue(itemsList, "tabLayoutItem.itemsList");
        // The first item in the list is the unselected style here and the default tab look in
        // configureTab. For example, with items [normal, active] and selected pattern id "active",
        // unselected tabs use normal and the selected tab uses active.
        ZPlatformUIProto.ZPItem zPItem = (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(itemsList);
        Iterable<ZPlatformUIProto.ZPItem> candidates = tabLayoutItem.getItemsList();
        Intrinsics.checkNotNullExpressionValue(candidates, "tabLayoutItem.itemsList");
        Iterator<ZPlatformUIProto.ZPItem> iterator = candidates.iterator();
        ZPlatformUIProto.ZPItem selectedItem = null;
        while (iterator.hasNext()) {
            ZPlatformUIProto.ZPItem candidate = iterator.next();
            // The loop stops at the first item whose key equals the selected pattern id; if none
            // matches, selectedItem stays null.
            if (Intrinsics.areEqual(candidate.getKey(), tabLayoutItem.getStyle().getTabViewStyle().getSelectedPatternId())) {
                selectedItem = candidate;
                break;
            }
        }
        TabSelectionListener tabSelectionListener = new TabSelectionListener(selectedItem, host, zPItem);
        tabLayout.addOnTabSelectedListener(tabSelectionListener);
        // The listener is fired by hand because registering it does not replay the current
        // selection. getTabAt returns null for an out-of-range index, and styleTabText then does
        // nothing.
        tabSelectionListener.onTabSelected(tabLayout.getTabAt(currentPage != null ? currentPage.intValue() : 0));
        Iterable<ZPlatformUIProto.ZPItem> indicatorCandidates = tabLayoutItem.getItemsList();
        Intrinsics.checkNotNullExpressionValue(indicatorCandidates, "tabLayoutItem.itemsList");
        Iterator<ZPlatformUIProto.ZPItem> indicatorIterator = indicatorCandidates.iterator();
        ZPlatformUIProto.ZPItem indicatorItem = null;
        while (indicatorIterator.hasNext()) {
            ZPlatformUIProto.ZPItem candidate = indicatorIterator.next();
            // The indicator style comes from the first item of type tabViewIndicator; without one,
            // the indicator is tinted from the selected text colour further down.
            if (candidate.getItemType() == ZPlatformUIProto.ZPItemType.tabViewIndicator) {
                indicatorItem = candidate;
                break;
            }
        }
        if (indicatorItem != null) {
            Context context = tabLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(indicatorItem, "<this>");
            Intrinsics.checkNotNullParameter(context, "context");
            GradientDrawable bgDrawable = new GradientDrawable();
            Float width = ZPlatformUtilKt.zeroFloatToNull(indicatorItem.getItemSizeAttribute().getWidth().getValue());
            // A zero width or height counts as unset: zeroFloatToNull maps it to null, and the 48
            // by 2 defaults go through dpToPxInt instead. For example, a height of 0 gives a bar
            // of dpToPxInt(2.0f).
            int widthPx = ZPlatformUtilKt.dpToPxInt(width != null ? width.floatValue() : 48.0f, context);
            Float height = ZPlatformUtilKt.zeroFloatToNull(indicatorItem.getItemSizeAttribute().getHeight().getValue());
            bgDrawable.setSize(widthPx, ZPlatformUtilKt.dpToPxInt(height != null ? height.floatValue() : 2.0f, context));
            String bgColorId = indicatorItem.getStyle().getBgColorId();
            ScreenManager screenManager = host == null ? null : host.appDataProvider;
            // The host's uiLoader is passed when there is a host and screen manager, otherwise
            // null. If the colour does not resolve, the drawable is left without a fill colour.
            Number color = ThemeColorResolver.resolveValueOrDefault(bgColorId, screenManager == null ? null : screenManager.uiLoader, null, 2);
            if (color != null) {
                bgDrawable.setColor(color.intValue());
            }
            // Uses the style's all-corners radius; zero leaves the corners square.
            Float radius = ZPlatformUtilKt.zeroFloatToNull(indicatorItem.getStyle().getCornerRadius().getAll().getValue());
            if (radius != null) {
                bgDrawable.setCornerRadius(ZPlatformUtilKt.dpToPx(radius.floatValue(), context));
            }
            // The drawable supplies the indicator's size and shape. Its colour is set again below
            // through setSelectedTabIndicatorColor, resolved from the same bgColorId.
            tabLayout.setSelectedTabIndicator(bgDrawable);
            String styleColorId = indicatorItem.getStyle() == null ? null : indicatorItem.getStyle().getBgColorId();
            ScreenManager screenManager2 = host == null ? null : host.appDataProvider;
            Number color2 = ThemeColorResolver.resolveValueOrDefault(styleColorId, screenManager2 == null ? null : screenManager2.uiLoader, null, 2);
            if (color2 != null) {
                tabLayout.setSelectedTabIndicatorColor(color2.intValue());
                // Returning here means the text-colour fallback below runs only when there is no
                // indicator item or its colour does not resolve.
                return;
            }
        }
        // Without an indicator colour, the selected pattern's text colour tints the indicator.
        ZPlatformUIProto.ZPItemStyle selectedStyle;
        ZPlatformUIProto.ZPTextStyle selectedTextStyle;
        String textColorId;
        // Any missing link in this chain leaves textColorId null before it is resolved.
        if (selectedItem != null && (selectedStyle = selectedItem.getStyle()) != null && (selectedTextStyle = selectedStyle.getTextStyle()) != null) {
            textColorId = selectedTextStyle.getTextColorId();
        } else {
            textColorId = null;
        }
        ScreenManager screenManager3 = host == null ? null : host.appDataProvider;
        Number color3 = ThemeColorResolver.resolveValueOrDefault(textColorId, screenManager3 == null ? null : screenManager3.uiLoader, null, 2);
        // If no colour resolves, the indicator keeps the colour it already had.
        if (color3 == null) {
            return;
        }
        tabLayout.setSelectedTabIndicatorColor(color3.intValue());
    }

    /**
     * Applies the item's general style and then its text style to the tab's custom view. Tabs
     * built by configureTab use a TextView and are styled; tabs built by populateTabs use a
     * LinearLayout and are left untouched.
     */
    public static final void styleTabText(ZPlatformUIProto.ZPItem item, TabLayout.Tab tab, ClassicScreen host) {
        View tabView = tab != null ? tab.getCustomView() : null;
        TextView textView = tabView instanceof TextView ? (TextView) tabView : null;
        if (textView == null) {
            return;
        }
        ZPlatformUIProto.ZPItemStyle style = item.getStyle();
        Intrinsics.checkNotNullExpressionValue(style, "style");
        ClassicViewsKt.applyItemStyleToView$default(textView, host, style, null, false, 12);
        ZPlatformUIProto.ZPTextStyle textStyle = item.getStyle().getTextStyle();
        Intrinsics.checkNotNullExpressionValue(textStyle, "textStyle");
        ClassicViewsKt.applyTextStyle(textView, host, textStyle, null);
    }

    /**
     * Builds tabs from list data rather than from the pager. It binds the layout as a view group,
     * appends one tab per content pattern, then registers a selection listener that reports to the
     * bridge under key.
     */
    public static final void populateTabs(TabLayout tabLayout, ZPlatformViewData pageData, String key, ZPlatformUIProto.ZPItem tabItem, ClassicScreen host) {
        // A TabLayout is always a ViewGroup, so this test only excludes a null layout.
        TabLayout boundLayout = tabLayout instanceof ViewGroup ? tabLayout : null;
        if (boundLayout != null) {
            ViewGroupBinder.bindViewGroup(boundLayout, pageData, tabItem, host);
        }
        ZPlatformViewData.ListDataValue listDataValue = pageData == null ? null : pageData.getListDataValue();
        if (listDataValue != null) {
            Iterable patterns = listDataValue.getData();
            if (patterns != null) {
                for (ZPlatformContentPatternData pattern : (Iterable<ZPlatformContentPatternData>) patterns) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    LinearLayout patternLayout = new LinearLayout(tabLayout.getContext());
                    Object data = pattern.getData();
                    // The tab text is the pattern's data only when that data is a String; any
                    // other data leaves the text null.
                    tab.setText(data instanceof String ? (String) data : null);
                    patternLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The pattern key chooses which included item of tabItem renders the tab; if
                    // none is found, the tab's view stays an empty LinearLayout.
                    ZPlatformUIProto.ZPItem patternItem = ItemViewFactory.findIncludedItemByKey(tabItem, host.appDataProvider, pattern.getPatternKey());
                    if (patternItem != null) {
                        ZPlatformUtilityBridge utilityBridge = host.bridge;
                        // Without a utility bridge the nested view data is null, so the key finder
                        // returns null for every key.
                        ArrayList bindNestedListItem = utilityBridge != null
                                ? utilityBridge.bindNestedListItem(pattern, ItemViewFactory.collectItemViewData(tabItem, host.appDataProvider)) : null;
                        String uniqueId = pattern.getUniqueId();
                        ViewDataKeyFinder keyFinder = new ViewDataKeyFinder(bindNestedListItem);
                        ActionForwarder actionForwarder = new ActionForwarder(host, pattern);
                        // The item view is built against a copy of host that carries
                        // actionForwarder, so actions raised inside this tab reach the original
                        // host's onSubmit with this pattern.
                        ItemViewFactory.attachItemView(patternItem, patternLayout, uniqueId, keyFinder,
                                ClassicScreen.copy(host, null, actionForwarder, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, 32765));
                    }
                    tab.setCustomView(patternLayout);
                    // The tag holds the pattern's unique id, the same id given to the item view.
                    tab.setTag(pattern.getUniqueId());
                    tabLayout.addTab(tab);
                }
            }
        }
        // One listener is added after all tabs exist; the first addTab selects its tab before this
        // listener is registered, so that initial selection is not reported.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(new PageSelectionForwarder(host, key)));
    }

    // Each set bit in the mask replaces the matching optional argument with null.
    public static void attachTabs$default(ViewGroup viewGroup, ClassicScreen classicScreen, Integer num, TabLayout tabLayout, ViewPager2 viewPager2, Function1 function1, int i) {
        // For example, mask 12 (4 plus 8) nulls currentPage and the tab layout, so attachTabs
        // starts on page 0 and searches parent for the TabLayout. Bits 1 and 2 are not checked, so
        // parent and host are always passed through.
        if ((i & 4) != 0) {
            num = null;
        }
        if ((i & 8) != 0) {
            tabLayout = null;
        }
        if ((i & 16) != 0) {
            viewPager2 = null;
        }
        if ((i & 32) != 0) {
            function1 = null;
        }
        attachTabs(viewGroup, classicScreen, num, tabLayout, viewPager2, function1);
    }

    /**
     * Called by the mediator once per page index. The title comes from pageTitle, or from "Page- "
     * plus the index, so index 2 gives "Page- 2". When the layout item's list has a first item,
     * the tab gets a padded TextView custom view styled by that item; otherwise only the tab's own
     * text is set.
     */
    public static final void configureTab(ZPlatformUIProto.ZPItem tabLayoutItem, ViewGroup parent, ClassicScreen host, Function1 pageTitle, TabLayout.Tab tab, int index) {
        Intrinsics.checkNotNullParameter(parent, "$parent");
        Intrinsics.checkNotNullParameter(tab, "tab");
        List<ZPlatformUIProto.ZPItem> itemsList = tabLayoutItem == null ? null : tabLayoutItem.getItemsList();
        CharSequence text = null;
        Object obj = null;
        if (itemsList != null) {
            ZPlatformUIProto.ZPItem defaultItem = (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(itemsList);
            // An empty items list takes this early path: plain text and no custom view.
            if (defaultItem == null) {
                if (pageTitle != null) {
                    text = (CharSequence) pageTitle.invoke(Integer.valueOf(index));
                }
                if (text == null) {
                    text = "Page- " + index;
                }
                tab.setText(text);
                return;
            }
            TextView tabTextView = new TextView(parent.getContext());
            // pageTitle may return null for an index, and the fallback title covers that case.
            CharSequence it = pageTitle != null ? (CharSequence) pageTitle.invoke(Integer.valueOf(index)) : null;
            if (it == null) {
                it = "Page- " + index;
            }
            tabTextView.setText(it);
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = defaultItem.getItemSizeAttribute();
            Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "defaultItem.itemSizeAttribute");
            ViewLayoutUtils.applyItemPadding(tabTextView, itemSizeAttribute);
            tab.setCustomView(tabTextView);
            // Styling must come after setCustomView, because styleTabText reads the tab's custom
            // view and would find none if called earlier.
            styleTabText(defaultItem, tab, host);
            obj = Unit.INSTANCE;
        }
        // obj stays null only when there is no layout item or items list, which gives the same
        // plain-text title as the empty-list case.
        if (obj == null) {
            if (pageTitle != null) {
                text = (CharSequence) pageTitle.invoke(Integer.valueOf(index));
            }
            if (text == null) {
                text = "Page- " + index;
            }
            tab.setText(text);
        }
    }

    /**
     * Searches depth-first through children in index order. The view itself is checked first, so a
     * TabLayout passed in is returned as is, and the first TabLayout found in that order wins.
     */
    public static final TabLayout findTabLayout(View view) {
        int i = 0;
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        while (i < childCount) {
            int idx = i;
            i++;
            View child = group.getChildAt(idx);
            Intrinsics.checkNotNullExpressionValue(child, "view.getChildAt(i)");
            // Returns as soon as a subtree yields a match; a child that is neither a TabLayout nor
            // a ViewGroup ends its branch with null.
            TabLayout found = findTabLayout(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
