/*
 * Holds per-app UI state built from a ZPApp. That state comprises a ZPlatformAppCache of screens,
 * navigations and segments; theme palettes and a page cache backed by the host data provider; a
 * lazily created NavigationHandler; and a BinderRegistry that makes binders through the provider.
 * Lookup methods read the cache's maps, which may be null, and return null or an empty list when
 * nothing is found. fragmentManager is assigned from outside and is validated on each read through
 * getActiveFragmentManager.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.data.ZPlatformAppCache;
import com.zoho.desk.platform.sdk.navigation.NavigationHandler;
import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.SdkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ScreenManager {
    public final String appId;
    public final ZPlatformDataProvider dataProvider;
    /**
     * Filled on the first getNavigator call. Kotlin's default lazy mode builds the handler once
     * and then returns the same instance.
     */
    public final Lazy navigator;
    public final ZPlatformAppCache dataSource;
    public final ThemePalettes uiLoader;
    public final PageCache screenCache;
    public final BinderRegistry binderFactory;
    /**
     * May be null or destroyed at any time; getActiveFragmentManager checks both cases.
     */
    public androidx.fragment.app.FragmentManager fragmentManager;

    public ScreenManager(String appId, ZPlatformUIProto.ZPApp application, ZPlatformDataProvider platformDataProvider) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(platformDataProvider, "platformDataProvider");
        this.appId = appId;
        this.dataProvider = platformDataProvider;
        // The cache must exist first, because the next two lines read colors and font data from
        // it.
        this.dataSource = new ZPlatformAppCache(application);
        this.uiLoader = new ThemePalettes(this.dataSource.getLightColors(), this.dataSource.getDarkColors(), new ThemeColorPaletteRef(platformDataProvider));
        this.screenCache = new PageCache(this.dataSource.getFontStyles(), this.dataSource.getFontWeights(), new GetFontRef(platformDataProvider));

        // Creates the navigation handler for this app on first use
        final class NavigatorFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new NavigationHandler(ScreenManager.this.appId);
            }

            NavigatorFactory() {
                super(0);
            }
        }
        // Creation is deferred until navigation is first needed, so building a ScreenManager does
        // not create a NavigationHandler.
        this.navigator = LazyKt.lazy(new NavigatorFactory());
        // Passes this after dataProvider is set, because the reference reads dataProvider on every
        // binder request.
        this.binderFactory = new BinderRegistry(new OnCreateBinderRef(this));
    }

    /**
     * Returns the first native action whose key equals nativeActionKey, or null when none match or
     * the list is empty.
     */
    public final ZPlatformUIProto.ZPNativeAction findNativeAction(ZPlatformUIProto.ZPAction action, String nativeActionKey) {
        Object next;
        Intrinsics.checkNotNullParameter(action, "action");
        // Scans in list order and stops at the first match. With actions keyed [x, x], the first x
        // is returned.
        Iterator<ZPlatformUIProto.ZPNativeAction> it = action.getNativeActionsList().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // areEqual is null-safe, so a null nativeActionKey matches only actions whose key is
            // null.
            if (Intrinsics.areEqual(((ZPlatformUIProto.ZPNativeAction) next).getNativeActionKey(), nativeActionKey)) {
                break;
            }
        }
        return (ZPlatformUIProto.ZPNativeAction) next;
    }

    /**
     * Keeps the order of the action's navigation ids and silently skips ids missing from the
     * cache. A repeated id yields repeated entries: ids [n1, n9, n1] with only n1 cached give [n1,
     * n1]. If the map is null, the result is an empty list.
     */
    public final ArrayList<ZPlatformUIProto.ZPNavigation> getNavigations(ZPlatformUIProto.ZPAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ArrayList<ZPlatformUIProto.ZPNavigation> navigations = new ArrayList<>();
        for (String navigationId : action.getNavigationIDsList()) {
            LinkedHashMap<String, ZPlatformUIProto.ZPNavigation> linkedHashMap = this.dataSource.navigations;
            if (linkedHashMap != null) {
                ZPlatformUIProto.ZPNavigation navigation = linkedHashMap.get(navigationId);
                if (navigation != null) {
                    navigations.add(navigation);
                }
            }
        }
        return navigations;
    }

    /**
     * Returns null without logging when the screens map is missing; findScreenByUid logs in the
     * same case.
     */
    public final ZPlatformUIProto.ZPScreen findScreenByRUid(String rUid) {
        LinkedHashMap<String, ZPlatformUIProto.ZPScreen> linkedHashMap = this.dataSource.screens;
        if (linkedHashMap == null) {
            return null;
        }
        return SdkUtils.findFirstMatch(linkedHashMap, new ScreenRUidMatcher(rUid));
    }

    public final ZPlatformUIProto.ZPScreen findScreenByUid(String uid) {
        ZPlatformUIProto.ZPScreen zPScreen;
        LinkedHashMap<String, ZPlatformUIProto.ZPScreen> linkedHashMap = this.dataSource.screens;
        // A missing map and a missing screen produce the same log line and a null result.
        if (linkedHashMap == null || (zPScreen = (ZPlatformUIProto.ZPScreen) SdkUtils.findFirstMatch(linkedHashMap, new ScreenUidMatcher(uid))) == null) {
            SdkUtils.logMessage(this.appId, "Unable to fetch UI json for this screen id " + uid);
            zPScreen = null;
        }
        return zPScreen;
    }

    /**
     * Logs why, then returns null, when no manager is set or isDestroyed() is true. The
     * isDestroyed() case is the one logged as destroyed. Callers must handle null.
     */
    public final androidx.fragment.app.FragmentManager getActiveFragmentManager() {
        androidx.fragment.app.FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            SdkUtils.logMessage(this.appId, "FragmentManager should be provided");
        } else if (fragmentManager.isDestroyed()) {
            SdkUtils.logMessage(this.appId, "FragmentManager has been destroyed, kindly provide a valid FragmentManager");
        }
        // Re-reads the field after logging and returns it only if it is present and not destroyed.
        androidx.fragment.app.FragmentManager fragmentManager2 = this.fragmentManager;
        if (fragmentManager2 == null || fragmentManager2.isDestroyed()) {
            return null;
        }
        return fragmentManager2;
    }

    public final String getAppId() {
        return this.appId;
    }

    /**
     * A screen code exists only when the provider also implements ZPScreenDataProvider. A provider
     * that implements only ZPlatformDataProvider gives null.
     */
    public final Integer getScreenCodeOrNull() {
        ZPlatformDataProvider zPlatformDataProvider = this.dataProvider;
        ZPScreenDataProvider zPScreenDataProvider = zPlatformDataProvider instanceof ZPScreenDataProvider ? (ZPScreenDataProvider) zPlatformDataProvider : null;
        if (zPScreenDataProvider != null) {
            return Integer.valueOf(zPScreenDataProvider.getScreenCode());
        }
        return null;
    }

    public final ZPlatformUIProto.ZPSegment getSegmentForState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType) {
        Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
        // Returns null when the segments map is missing or holds no segment for this state.
        LinkedHashMap<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment> linkedHashMap = this.dataSource.containerSegments;
        if (linkedHashMap != null) {
            return linkedHashMap.get(uiStateType);
        }
        return null;
    }

    public final NavigationHandler getNavigator() {
        // The first call runs NavigatorFactory; later calls return the same handler.
        return (NavigationHandler) this.navigator.getValue();
    }
}
