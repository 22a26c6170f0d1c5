/*
 * Answers a view data lookup by key over a fixed list of bound items, returning the first item
 * whose key equals the requested one, or null when none does.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ViewDataFinder extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {

    private final ArrayList<ZPlatformViewData> items;

    /**
     * The list is stored as given, so later changes to it show up in lookups.
     */
    public ViewDataFinder(@NotNull ArrayList<ZPlatformViewData> items) {
        super(1);
        this.items = items;
    }

    @Override
    public ZPlatformViewData invoke(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        // Keys are compared with null-tolerant equality, so an item with a null key never matches.
        for (ZPlatformViewData data : items) {
            if (Intrinsics.areEqual(data.getKey(),key)) return data;
        }

        return null;
    }
}
