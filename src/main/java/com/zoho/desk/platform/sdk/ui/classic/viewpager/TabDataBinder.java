/*
 * Callback that receives view data for a tab layout and passes it to populateTabs together with
 * the tab item's key. As a result, the TabLayout is bound and gets one tab appended for each
 * content pattern in the data.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds tab data to the TabLayout.
 */
public final class TabDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {

    public final TabLayout tabLayout;
    public final ZPlatformUIProto.ZPItem tabItem;
    public final ClassicScreen host;

    /**
     * The key argument is not stored; the key used later is read from tabItem on every call.
     */
    public TabDataBinder(TabLayout tabLayout, String key, ZPlatformUIProto.ZPItem tabItem, ClassicScreen host) {
        super(1);
        this.tabLayout = tabLayout;
        this.tabItem = tabItem;
        this.host = host;
    }

    @Override
    public Unit invoke(ZPlatformViewData zPlatformViewData) {
        ZPlatformViewData pageData;
        // The data may be null; populateTabs then adds no tabs but still registers its selection
        // listener.
        pageData = zPlatformViewData;
        TabLayout layout = this.tabLayout;
        String key = this.tabItem.getKey();
        // The item key becomes the page id that populateTabs gives to PageSelectionForwarder, so a
        // null key fails here instead.
        Intrinsics.checkNotNullExpressionValue(key, "key");
        ViewPagerTabsKt.populateTabs(layout, pageData, key, this.tabItem, this.host);
        return Unit.INSTANCE;
    }
}
