/*
 * Finds the first view data entry whose key equals the given key in a list captured at
 * construction, or returns null when the list is null or has no match. Its body matches
 * ViewDataByKeyFinder's.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class ViewDataByKeySearch extends Lambda implements Function1 {

    public final ArrayList<ZPlatformViewData> items;

    public ViewDataByKeySearch(ArrayList<ZPlatformViewData> items) {
        super(1);
        this.items = items;
    }

    @Override
    public Object invoke(Object object) {
        String key = (String) object;
        Intrinsics.checkNotNullParameter(key, "key");
        Object obj = null;
        // A null list yields null without iterating.
        if (items != null) {
            Iterator it = items.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    // The comparison handles null, so a null key in an entry is no match. The
                    // search stops at the first match, so for duplicate keys the earliest entry is
                    // returned.
                    if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), key)) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return (ZPlatformViewData) obj;
    }
}
