/*
 * Finds view data by key in a list captured at construction. It scans in list order and returns
 * the first item whose key equals the given one. A null list or no match gives null, and any later
 * item with the same key is never returned.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DetailItemLookup extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {
    public final ArrayList<ZPlatformViewData> $items;

    public DetailItemLookup(ArrayList<ZPlatformViewData> items) {
        super(1);
        this.$items = items;
    }

    @Override
    public ZPlatformViewData invoke(String key) {
        // A null key throws here, before the list is scanned.
        Intrinsics.checkNotNullParameter(key, "key");
        Iterable<ZPlatformViewData> items = this.$items;
        ZPlatformViewData found = null;
        if (items != null) {
            for (ZPlatformViewData item : items) {
                if (Intrinsics.areEqual(item.getKey(), key)) {
                    found = item;
                    break;
                }
            }
            return found;
        }
        return found;
    }
}
