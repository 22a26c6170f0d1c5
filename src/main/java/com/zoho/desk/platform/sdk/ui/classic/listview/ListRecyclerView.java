package com.zoho.desk.platform.sdk.ui.classic.listview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.listview.adapter.PatternListAdapter;

import kotlin.Unit;

/**
 * A list nested in a screen (listView item): its rows come from the list bridge that the item's
 * view data carries, drawn with the item's patterns; more rows are asked for while scrolling when
 * the bridge has a load-more offset.
 */
public final class ListRecyclerView extends AbstractListItemView {
    public final ZPlatformOnNavigationHandler navigationHandler;
    public PatternListAdapter adapter;
    private ZPlatformListDataBridge boundBridge;

    public ListRecyclerView(Context context, ZPlatformUIProto.ZPItem item, ZPlatformOnNavigationHandler navigationHandler, ClassicScreen componentListener) {
        super(context, item, componentListener);
        this.navigationHandler = navigationHandler;
    }

    @Override
    public void bindData(ZPlatformViewData data, String recordId) {
        super.bindData(data, recordId);
        ZPlatformListDataBridge bridge = getListDataBridge();
        if (bridge == null || bridge == boundBridge) {
            return;
        }
        boundBridge = bridge;
        removeAllViews();
        int offset = bridge.getLoadMoreOffset();
        adapter = new PatternListAdapter(getItem(), bridge, buildComponentListener(), offset > 0 ? new ItemChangeListener(this) : null, Math.max(offset, 0));
        adapter.setDiffUtil(bridge.getDiffUtil());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bridge.initialize(null, () -> {
            bindData(this, null, false, 1);
            return Unit.INSTANCE;
        }, error -> {
            updateUiState(error instanceof ZPlatformUIProtoConstants.ZPUIStateType
                    ? (ZPlatformUIProtoConstants.ZPUIStateType) error : ZPlatformUIProtoConstants.ZPUIStateType.dataError);
            return Unit.INSTANCE;
        }, null, navigationHandler);
    }

    /**
     * Asks the bridge for the first page (isLoadMore false) or the next one (true). Default-argument
     * entry point: bit 0 of the mask drops nextPage, bit 1 drops isLoadMore.
     */
    public static void bindData(ListRecyclerView owner, String nextPage, boolean isLoadMore, int mask) {
        ZPlatformListDataBridge bridge = owner.getListDataBridge();
        if (bridge == null) {
            return;
        }
        bridge.getZPlatformListData(new ListDataCallback(isLoadMore && (mask & 2) == 0, owner),
                new UiStateCallback(isLoadMore && (mask & 2) == 0, owner), (mask & 1) != 0 ? null : nextPage, isLoadMore && (mask & 2) == 0);
    }
}
