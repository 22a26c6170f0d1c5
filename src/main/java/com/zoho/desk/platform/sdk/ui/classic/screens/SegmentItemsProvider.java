/*
 * Supplies, on demand, the view data for one content entry's section segment. It collects the
 * segment's view data from the adapter's app data provider, then passes that list and the content
 * entry to the adapter's getSectionItems callback. It returns null when the adapter has no section
 * segment.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SegmentItemsProvider extends Lambda<ArrayList<ZPlatformViewData>> implements Function0<ArrayList<ZPlatformViewData>> {
    public final PatternAdapter holder;
    public final ZPlatformContentPatternData contentData;

    public SegmentItemsProvider(
            final PatternAdapter holder,
            final ZPlatformContentPatternData contentData) {
        super(0);
        this.holder = holder;
        this.contentData = contentData;
    }

    @Override
    public ArrayList<ZPlatformViewData> invoke() {
        ArrayList<ZPlatformViewData> segmentItems = null;
        ZPlatformUIProto.ZPSegment segment = holder.sectionSegment;
        if (segment != null) {
            ArrayList<ZPlatformViewData> segmentItemsList =
                    ItemViewFactory.collectSegmentViewData(
                            segment,
                            holder.adapterData.componentListener.appDataProvider,
                            null,
                            2);
            // The callback receives the content entry together with the freshly collected list,
            // and its result is cast, so it must return an ArrayList or this call throws
            // ClassCastException.
            segmentItems =
                    (ArrayList<ZPlatformViewData>) holder.adapterData
                            .getSectionItems
                            .invoke(contentData, segmentItemsList);
        }
        return segmentItems;
    }
}
