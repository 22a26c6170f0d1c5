/*
 * Supplies the view data for one content item's section header. It reads the adapter's section
 * segment each time it runs and returns null when there is none. Otherwise it collects that
 * segment's default view data from the app data provider. It then returns whatever getSectionItems
 * makes of those defaults for the captured content data.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SegmentItemsSupplier extends Lambda<ArrayList<ZPlatformViewData>> implements Function0<ArrayList<ZPlatformViewData>> {
    public final ZPlatformContentPatternData $contentData;
    public final PatternContentAdapter adapter;

    public SegmentItemsSupplier(PatternContentAdapter adapter, ZPlatformContentPatternData contentData) {
        super(0);
        this.adapter = adapter;
        this.$contentData = contentData;
    }

    @Override
    public ArrayList<ZPlatformViewData> invoke() {
        ZPlatformUIProto.ZPSegment sectionSegment = this.adapter.sectionSegment;
        if (sectionSegment != null) {
            ArrayList sectionViewData = ItemViewFactory.collectSegmentViewData(sectionSegment, this.adapter.adapterData.componentListener.appDataProvider, null, 2);
            // The callback receives both the item's content data and the freshly collected
            // defaults, so it can override per item; its result is returned without a null check.
            return (ArrayList) this.adapter.adapterData.getSectionItems.invoke(this.$contentData, sectionViewData);
        }
        return null;
    }
}
