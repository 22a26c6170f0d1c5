/*
 * Reports tab selections from a TabLayout to a Kotlin lambda as a pair of the tab's String tag and
 * its position. Unselect and reselect events only check their argument and do nothing else.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Function2<? super String, ? super Integer, Unit> onTabTagSelected;

    public TabSelectedListener(Function2<? super String, ? super Integer, Unit> onTabTagSelected) {
        this.onTabTagSelected = onTabTagSelected;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Object tabTag = tab.getTag();
        // Tabs whose tag is missing or not a String are skipped silently. For example, a tab
        // tagged "open" at index 2 yields ("open", 2).
        String extraData = tabTag instanceof String ? (String) tabTag : null;
        if (extraData != null) {
            onTabTagSelected.invoke(extraData, tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
