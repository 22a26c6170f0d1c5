/*
 * Passes a load-more event from the list adapter on to the owning list view, which is asked to
 * bind data again; the offset and last item are checked but not forwarded.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;

public final class ItemChangeListener implements LoadMoreAdapter.LoadMoreListener {

    public final ListRecyclerView owner;

    public ItemChangeListener(ListRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int offset, Object lastData) {
        // The cast throws ClassCastException if the adapter passes anything other than
        // ZPlatformContentPatternData, and a null item fails the check, so no rebind happens.
        Intrinsics.checkNotNullParameter((ZPlatformContentPatternData) lastData, "lastData");
        // Only the owner is handed over; offset and lastData play no part in what gets bound.
        ListRecyclerView.bindData(owner, null, true, 1);
    }
}
