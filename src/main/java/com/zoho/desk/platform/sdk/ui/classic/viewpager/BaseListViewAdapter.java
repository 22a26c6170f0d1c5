package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Finds the view pager that attachTabs links to a tab layout.
 */
public final class BaseListViewAdapter {
    private BaseListViewAdapter() {
    }

    /** Depth-first, in child order: the view itself if it is a ViewPager2, else the first one under it. */
    public static ViewPager2 findViewPager(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager2 found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
