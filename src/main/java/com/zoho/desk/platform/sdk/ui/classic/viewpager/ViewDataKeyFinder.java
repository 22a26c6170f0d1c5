/*
 * Lookup function over a list of view data. It returns the first entry whose key equals the
 * requested key, or null when nothing matches or the list itself is null. populateTabs builds one
 * from the bridge's bindNestedListItem result and hands it to attachItemView.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Finds ZPlatformViewData by key from a nullable list.
 */
public final class ViewDataKeyFinder extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {

    public final ArrayList<ZPlatformViewData> viewDataList;

    public ViewDataKeyFinder(ArrayList<ZPlatformViewData> viewDataList) {
        super(1);
        this.viewDataList = viewDataList;
    }

    @Override
    public ZPlatformViewData invoke(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Iterable<ZPlatformViewData> candidates;
        candidates = this.viewDataList;
        Object it;
        // A null list, which populateTabs produces when there is no utility bridge, makes every
        // lookup return null.
        if (candidates == null) return null;
        Iterator<ZPlatformViewData> iterator = candidates.iterator();
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            Object element = iterator.next();
            it = element;
        } while (!Intrinsics.areEqual(((ZPlatformViewData) it).getKey(), key));
        return (ZPlatformViewData) it;
    }
}
