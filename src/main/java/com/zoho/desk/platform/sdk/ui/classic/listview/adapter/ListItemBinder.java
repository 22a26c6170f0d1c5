/*
 * Takes a pattern key and collects the item view data for that key from the adapter's item. It
 * then asks the data bridge to bind that view data against the pattern data captured at
 * construction. ChipItemAdapter.bindItem calls it with the item's own pattern key.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import kotlin.jvm.functions.Function1;

public final class ListItemBinder extends Lambda implements Function1 {

    public final ChipItemAdapter parent;

    public final ZPlatformContentPatternData patternData;

    public ListItemBinder(ChipItemAdapter parent, ZPlatformContentPatternData patternData) {
        super(1);
        this.parent = parent;
        this.patternData = patternData;
    }

    @Override
    public Object invoke(Object obj) {
        // The key is cast without a null check, and the bridge's returned list is passed back
        // unchanged.
        return parent.dataBridge.bindListItem(patternData, ItemViewFactory.collectItemViewDataForKey(parent.item, parent.componentListener.appDataProvider, (String) obj));
    }
}
