/*
 * Maps a key to view data over the items the data bridge produced. MapPatternAdapter uses it as
 * the uiData source when item views are built, and it returns the first item whose key equals the
 * requested one.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ViewDataLookup extends Lambda<ZPlatformViewData> implements Function1<String, ZPlatformViewData> {
    private final ArrayList<ZPlatformViewData> items;

    /**
     * items may be null, and then every lookup returns null.
     */
    public ViewDataLookup(ArrayList<ZPlatformViewData> items) {
        super(1);
        this.items = items;
    }
    @Override
    @org.jetbrains.annotations.Nullable
    public ZPlatformViewData invoke(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        
        Object value = null;
        // The loop runs over an array copy of the list taken at call time, and each element is
        // cast to ZPlatformViewData.
        Object[] iterator = items != null ? items.toArray() : null;
        if (iterator != null) {
            int length = iterator.length;
            for (int i = 0; i < length; i++) {
                Object element = iterator[i];
                if (Intrinsics.areEqual(((ZPlatformViewData) element).getKey(), key)) {
                    value = element;
                    break;
                }
            }
        }
        return (ZPlatformViewData) value;
    }
}
