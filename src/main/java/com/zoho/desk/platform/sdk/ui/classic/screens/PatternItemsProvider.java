/*
 * Given a key, collects the item segment's default view data for that key. It passes them with the
 * captured content data to the adapter's getItems and returns that callback's result.
 * PatternAdapter creates one per bound item so the item views can fetch their data by key.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PatternItemsProvider extends Lambda<ArrayList<ZPlatformViewData>> implements Function1<String, ArrayList<ZPlatformViewData>> {
    public final PatternAdapter $adapter;
    public final ZPlatformContentPatternData $data;

    public PatternItemsProvider(PatternAdapter adapter, ZPlatformContentPatternData data) {
        super(1);
        this.$adapter = adapter;
        this.$data = data;
    }

    @Override
    public ArrayList<ZPlatformViewData> invoke(String key) {
        // The adapter's segment and provider are read at call time, not at construction.
        ArrayList<ZPlatformViewData> itemsData = ItemViewFactory.collectSegmentViewDataForKey(this.$adapter.itemSegment, this.$adapter.adapterData.componentListener.appDataProvider, key);
        return (ArrayList) this.$adapter.adapterData.getItems.invoke(this.$data, itemsData);
    }
}
