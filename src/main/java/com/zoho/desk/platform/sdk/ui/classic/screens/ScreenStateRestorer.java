/*
 * Saves and restores small pieces of screen state through Bundles: an app bar's expanded flag, a
 * list layout manager's scroll state, a bottom sheet's state and a load-more flag. Each save and
 * its restore pair up only through shared key strings, so a key renamed on one side breaks the
 * other. Missing bundles or keys lead to defaults: the bar is expanded, no scroll state is
 * restored, the sheet state is null and the load-more flag is left as it was.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.PatternContentAdapter;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformBottomSheetFragment;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

public final class ScreenStateRestorer {
    public static final void restoreCollapseState(AppBarLayout appBarLayout, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(appBarLayout, "<this>");
        if (savedInstanceState != null) {
            // A missing key defaults to true, and the change is applied without animation, so the
            // bar shows its final position at once.
            boolean isExpanded = savedInstanceState.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true);
            appBarLayout.setExpanded(isExpanded, false);
        }
    }

    public static final void saveCollapseState(AppBarLayout appBarLayout, Bundle outState) {
        Intrinsics.checkNotNullParameter(appBarLayout, "<this>");
        if (outState != null) {
            Intrinsics.checkNotNullParameter(appBarLayout, "<this>");
            // For a laid-out view, bottom minus top equals height, so this is true only when the
            // bar's top sits at 0, meaning it has not scrolled up; any upward offset stores false.
            boolean isExpanded = appBarLayout.getHeight() - appBarLayout.getBottom() == 0;
            outState.putBoolean("Z_PLATFORM_COLLAPSE_STATE", isExpanded);
        }
    }

    public static final RecyclerView.LayoutManager createLayoutManager(
            PatternContentAdapter.AdapterData adapterData,
            Context context,
            Bundle savedInstanceState
    ) {

        Intrinsics.checkNotNullParameter(adapterData, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Parcelable recyclerViewState = null;
        RecyclerView.LayoutManager layoutManager;
        if (savedInstanceState != null) {
            // This stays null without a saved bundle or key, and both managers below receive it
            // either way.
            recyclerViewState = savedInstanceState.getParcelable("RECYCLER_VIEW_STATE");
        }
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType = adapterData.listStyle != null ? adapterData.listStyle.getLayoutType() : null;
        if (layoutType != null) {
            switch (layoutType) {
                case grid:
                    // A missing or non-positive column count becomes null and falls back to one
                    // column, and fractional counts truncate, so 2.7 gives 2 columns.
                    Float gridColumnCount = ZPlatformUtilKt.positiveFloatOrNull(adapterData.listStyle.getGridColumnCount());
                    Float divideFactor = gridColumnCount != null ? gridColumnCount : 1F;
                    layoutManager = new GridLayoutManager(context, divideFactor.intValue());
                    layoutManager.onRestoreInstanceState(recyclerViewState);
                    return layoutManager;
                default:
                    break;
            }
        }
        // Any layout type other than grid, and a missing list style, both get a vertical linear
        // list.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.onRestoreInstanceState(recyclerViewState);
        return layoutManager;
    }

    public static final Integer getBottomSheetState(ZPlatformBottomSheetFragment bottomSheetFragment) {
        Intrinsics.checkNotNullParameter(bottomSheetFragment, "<this>");
        Integer bottomSheetState = null;
        BaseBundle stateBundle = bottomSheetFragment.getStateBundle();
        if (stateBundle != null) {
            // The -1 default marks an absent value, and zero and negatives count as absent too, so
            // only a positive saved state is replayed and returned; a stored 4 calls
            // handleSheetState(4) and yields 4.
            int savedState = stateBundle.getInt("Z_PLATFORM_BOTTOM_SHEET_STATE", -1);
            Integer positiveState = savedState <= 0 ? null : Integer.valueOf(savedState);
            if (positiveState != null) {
                int sheetState = positiveState.intValue();
                bottomSheetFragment.handleSheetState(sheetState);
                bottomSheetState = sheetState;
            }
        }
        return bottomSheetState;
    }

    public static final <H, T, F> void restoreLoadMore(LoadMoreAdapter<H, T, F> loadMoreAdapter, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(loadMoreAdapter, "<this>");
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState;
            // The flag is applied only when its key was actually saved, so a bundle without it
            // leaves the adapter's current hasMore untouched instead of forcing it to false.
            if (!savedInstanceState.containsKey("Z_PLATFORM_LIST_LOAD_MORE")) {
                bundle = null;
            }
            if (bundle != null) {
                loadMoreAdapter.setHasMore(bundle.getBoolean("Z_PLATFORM_LIST_LOAD_MORE", false));
            }
        }
    }
}
