/*
 * Performs a linear key lookup over a captured view data list, where the first match wins and a
 * missing key yields null.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Looks up view data by key in the given list.
 */
public final class ViewByKeyLocator extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {
    public final ArrayList<ZPlatformViewData> views;

    public ViewByKeyLocator(final ArrayList<ZPlatformViewData> views) {
        super(1);
        this.views = views;
    }

    @Override
    public ZPlatformViewData invoke(String key) {
        // The key is not checked for null, so a null key matches the first entry whose own key is
        // null, because areEqual treats two nulls as equal.
        Iterator<ZPlatformViewData> iterator = views.iterator();
        ZPlatformViewData next = null;
        while (iterator.hasNext()) {
            ZPlatformViewData dataItem = iterator.next();
            // The list is read at call time, so entries added to it after construction are found
            // too.
            if (Intrinsics.areEqual(dataItem.getKey(), key)) {
                next = dataItem;
                break;
            }
        }
        return next;
    }
}
