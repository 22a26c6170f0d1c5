/*
 * Looks up view data by key in a fixed list. invoke returns the first ZPlatformViewData whose key
 * equals the given string, or null when none matches or the list is null. ScreenFragment hands one
 * to renderItem.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class SegmentItemFinder extends Lambda implements Function1 {

    public final ArrayList<ZPlatformViewData> items;

    public SegmentItemFinder(ArrayList<ZPlatformViewData> items) {
        super(1);
        this.items = items;
    }

    @Override
    public Object invoke(Object o) {
        String key = (String) o;
        Iterable<ZPlatformViewData> iterable = this.items;
        if (iterable != null) {
            for (ZPlatformViewData viewData : iterable) {
                // Objects.equals also matches a null key to a null key.
                if (Objects.equals(viewData.getKey(), key)) {
                    return viewData;
                }
            }
        }
        return null;
    }
}
