/*
 * Builds every page fragment up front and serves the prebuilt instances to a ViewPager2 by
 * position. For each page, the constructor picks an argument bundle: a Bundle found in the live
 * view data, otherwise the page's own data. It copies that bundle and finds the navigation whose
 * key matches the page key. The screen's onEvent callback then creates a fragment from that
 * navigation's destination id. Pages with no matching navigation, or for which no fragment comes
 * back, are only logged and skipped. Adapter positions therefore count built fragments and can
 * drift from indexes in the input page list.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;
import androidx.viewpager2.adapter.FragmentViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;
import com.zoho.desk.platform.sdk.util.SdkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageFragmentAdapter extends FragmentStateAdapter {
    public final Collection<ZPNavigation> navigations;
    public final ClassicScreen componentListener;
    /**
     * Filled once in the constructor; its order sets adapter positions and its size is the item
     * count.
     */
    public final ArrayList<Fragment> fragments;
    public final FragmentManager fragmentManager;
    public final Function1 pageKeyListener;
    public final boolean recycleDisabled;
    public final Function1 uiData;

    public PageFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Collection<ZPNavigation> navigationList, List<ZPlatformPageContentPatternData> list, Function1 uiData, boolean recycleDisabled, Function1 pageKeyListener, ClassicScreen componentListener) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(navigationList, "navigationList");
        Intrinsics.checkNotNullParameter(list, "pages");
        Intrinsics.checkNotNullParameter(uiData, "uiData");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        this.fragmentManager = fragmentManager;
        this.navigations = navigationList;
        this.uiData = uiData;
        this.recycleDisabled = recycleDisabled;
        this.pageKeyListener = pageKeyListener;
        this.componentListener = componentListener;
        this.fragments = new ArrayList<>();
        int index = 0;
        Iterator<ZPlatformPageContentPatternData> pageIterator = list.iterator();
        while (pageIterator.hasNext()) {
            ZPlatformPageContentPatternData pageData = pageIterator.next();
            int nextIndex = index + 1;
            // Guards the int counter: after Integer.MAX_VALUE pages the index turns negative and
            // throwIndexOverflow throws instead of producing negative keys.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZPlatformViewData it = (ZPlatformViewData) this.uiData.invoke(pageData.getUniqueId());
            Boolean added = null;
            ZPlatformViewData.DataValue viewDataValue;
            Object rawData;
            if (it != null && (viewDataValue = it.getDataValue()) != null) {
                rawData = viewDataValue.getRawData();
            } else {
                rawData = null;
            }
            // Only a raw value that is a Bundle is used; any other type, or no view data at all,
            // falls back to the page's stored data.
            Bundle dataValue = rawData instanceof Bundle ? (Bundle) rawData : null;
            if (dataValue == null) {
                dataValue = pageData.getData();
            }
            Bundle data = dataValue;
            Bundle bundle = null;
            // The mappings are copied into a fresh Bundle, so the request key added below lands in
            // the copy rather than in the source bundle. When both sources are null, the fragment
            // gets null arguments and no request key.
            if (data != null) {
                bundle = new Bundle();
                bundle.putAll(data);
            }
            Bundle pageData2 = bundle;
            ZPNavigation nav = null;
            // The first navigation whose key equals the page key wins; later duplicates are
            // ignored.
            Iterator<ZPNavigation> navigationIterator = this.navigations.iterator();
            while (navigationIterator.hasNext()) {
                ZPNavigation element = navigationIterator.next();
                if (Intrinsics.areEqual(element.getNavigationKey(), pageData.getPageKey())) {
                    nav = element;
                    break;
                }
            }
            String darCode = nav != null ? nav.getDestinationId() : null;
            if (darCode != null) {
                Intrinsics.checkNotNullExpressionValue(darCode, "destinationId");
                Function1 function1 = this.pageKeyListener;
                if (function1 != null) {
                    // The request key is the page key followed by the input index, counting
                    // skipped pages. For example, page key "notes" at index 1 gives "notes1". The
                    // listener and the bundle receive the same key.
                    function1.invoke(pageData.getPageKey() + index);
                }
                if (pageData2 != null) {
                    pageData2.putString("Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY", pageData.getPageKey() + index);
                }
                Function2 onEvent = this.componentListener.getOnEvent();
                if (onEvent != null) {
                    // onEvent receives the destination id and the copied bundle. A null result
                    // adds nothing.
                    ZPlatformCoreFragment zPlatformCoreFragment = (ZPlatformCoreFragment) onEvent.invoke(darCode, pageData2);
                    if (zPlatformCoreFragment != null) {
                        added = this.fragments.add(zPlatformCoreFragment);
                    }
                }
                // added stays null when onEvent is absent or returns no fragment. The message
                // logged is the same one as for a missing navigation.
                if (added == null) {
                    SdkUtils.logMessage(this.componentListener.appDataProvider.appId, StringBuilderFactory.create("Oops! Looks like ").append(pageData.getPageKey()).append(" does not exist in json.").toString());
                    Unit unit = Unit.INSTANCE;
                }
            } else {
                SdkUtils.logMessage(this.componentListener.appDataProvider.appId, StringBuilderFactory.create("Oops! Looks like ").append(pageData.getPageKey()).append(" does not exist in json.").toString());
                Unit unit2 = Unit.INSTANCE;
            }
            index = nextIndex;
        }
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Setting recycleDisabled marks every bound holder as not recyclable.
        holder.setIsRecyclable(!this.recycleDisabled);
        super.onBindViewHolder(holder, position, list);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance built in the constructor, the same object each time for a position;
        // there is no fresh fragment per call.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
        Fragment fragment2 = fragment;
        BaseScreenFragment screenFragment = fragment2 instanceof BaseScreenFragment ? (BaseScreenFragment) fragment2 : null;
        if (screenFragment != null) {
            Bundle newArguments = new Bundle();
            // The arguments are rebuilt as a copy with Z_PLATFORM_RESTORE_STATE forced to false,
            // overriding any earlier value of that flag.
            newArguments.putAll(screenFragment.getArguments());
            newArguments.putBoolean("Z_PLATFORM_RESTORE_STATE", false);
            screenFragment.setArguments(newArguments);
        }
        return fragment2;
    }

    @Override
    public int getItemCount() {
        // Counts built fragments, not input pages, so skipped pages never appear.
        return this.fragments.size();
    }
}
