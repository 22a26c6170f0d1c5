/*
 * A function object that returns the first entry in a captured view data list whose key equals the
 * given key, or null when the list is empty or nothing matches.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class ViewByKeyFinder extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {
    public final ArrayList<ZPlatformViewData> views;

    public ViewByKeyFinder(
            final ArrayList<ZPlatformViewData> views) {
        super(1);
        this.views = views;
    }

    @Override
    public ZPlatformViewData invoke(String key) {
        // A null key throws here, while ViewByKeyLocator accepts one.
        Intrinsics.checkNotNullParameter(key, "key");
        ArrayList<ZPlatformViewData> list = views;
        Iterator<ZPlatformViewData> iterator = list.iterator();
        ZPlatformViewData next = null;
        while (iterator.hasNext()) {
            ZPlatformViewData dataItem = iterator.next();
            // areEqual is null-safe, so entries whose own key is null are skipped instead of
            // throwing.
            if (Intrinsics.areEqual(dataItem.getKey(), key)) {
                next = dataItem;
                break;
            }
        }
        return next;
    }
}
