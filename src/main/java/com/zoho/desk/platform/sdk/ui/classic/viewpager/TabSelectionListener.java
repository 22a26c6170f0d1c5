/*
 * Restyles tab text as the selection moves. The newly selected tab takes the selected pattern's
 * style, and the tab losing selection takes the unselected pattern's style, both through
 * styleTabText. attachTabs registers one and calls onTabSelected once itself so the starting tab
 * is styled before any user input.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

/**
 * Tab selection listener that applies specific styles on select/unselect.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    /**
     * The pattern whose key equals the tab view style's selected pattern id; null when no pattern
     * matches.
     */
    public final ZPlatformUIProto.ZPItem selectedItem;
    public final ClassicScreen host;
    /**
     * attachTabs passes the first pattern in the layout item's list here.
     */
    public final ZPlatformUIProto.ZPItem unselectedItem;

    public TabSelectionListener(ZPlatformUIProto.ZPItem selectedItem, ClassicScreen host, ZPlatformUIProto.ZPItem unselectedItem) {
        this.selectedItem = selectedItem;
        this.host = host;
        this.unselectedItem = unselectedItem;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // With no matching pattern, the tab keeps its current look; styleTabText also skips tabs
        // whose custom view is not a TextView.
        if (selectedItem != null) {
            ViewPagerTabsKt.styleTabText(selectedItem, tab, host);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (unselectedItem != null) {
            ViewPagerTabsKt.styleTabText(unselectedItem, tab, host);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }
}
