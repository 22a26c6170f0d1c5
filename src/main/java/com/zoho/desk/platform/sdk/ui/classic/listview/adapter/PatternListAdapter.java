/*
 * Turns a list of content pattern data into rows whose layout is the included item that each row's
 * pattern key selects from itemData. createDataViewHolder hands out empty vertical containers, and
 * getDataViewType groups rows by the hash of their pattern key. PatternViewHolder.onBind fills the
 * container when it is bound. The container's tag remembers which pattern key its children were
 * built for. A holder whose tag matches the new row only pushes fresh values into its existing
 * views, while any other holder is cleared and rebuilt. Both paths get their values from
 * dataBridge and derive each row's listener from componentListener.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.BaseViewHolder;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PatternListAdapter extends LoadMoreAdapter<Unit, ZPlatformContentPatternData, Unit> {
    /**
     * Base listener from which each row's listener is derived; its appDataProvider is also passed
     * to every item lookup and view-data collection below.
     */
    public final ClassicScreen componentListener;
    /**
     * Supplies the per-row values: bindListItem receives the row data together with the view data
     * collected from the pattern item.
     */
    public final ZPlatformListDataBridge dataBridge;
    /**
     * Parent item whose included items are searched by pattern key in both bind paths; it is
     * final, so every row resolves against the same parent.
     */
    public final ZPlatformUIProto.ZPItem itemData;

    @Override
    public BaseViewHolder<ZPlatformContentPatternData> createDataViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.NO_GRAVITY;
        linearLayout.setLayoutParams(layoutParams);
        return new PatternViewHolder(linearLayout);
    }

    /**
     * The load-more listener and the int go to LoadMoreAdapter unchanged; the null checks throw
     * before any field is assigned, so a constructed adapter always holds all three references.
     */
    public PatternListAdapter(ZPlatformUIProto.ZPItem zPItem, ZPlatformListDataBridge dataBridge, ClassicScreen componentListener, LoadMoreAdapter.LoadMoreListener<ZPlatformContentPatternData> loadMoreListener, int i) {
        super(loadMoreListener, i);
        Intrinsics.checkNotNullParameter(zPItem, "itemData");
        Intrinsics.checkNotNullParameter(dataBridge, "zPlatformListDataBridge");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        this.itemData = zPItem;
        this.dataBridge = dataBridge;
        this.componentListener = componentListener;
    }

    @Override
    public int getDataViewType(int i) {
        // Subtracts one when a header is present, so with a header adapter position 3 reads
        // items[2], and without one it reads items[3].
        String patternKey = this.items.get(i - (getHasHeader() ? 1 : 0)).getPatternKey();
        // Rows with equal pattern keys get the same view type, so they can share recycled holders;
        // a null key maps to type 0.
        return patternKey != null ? patternKey.hashCode() : 0;
    }

    public final class PatternViewHolder extends BaseViewHolder<ZPlatformContentPatternData> {

        /**
         * Root row layout; its tag holds the pattern key that its current children were built for.
         */
        public final ViewGroup container;

        public PatternViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            this.container = viewGroup;
        }

        @Override
        public void onBind(ZPlatformContentPatternData zPlatformContentPatternData) {
            Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "data");
            // Reuse is only tried when the container already has children; an empty container
            // always falls through to the full rebuild, even when its tag matches.
            if (this.container.getChildCount() > 0) {
                Object tag = this.container.getTag();
                String str = tag instanceof String ? (String) tag : null;
                // Same pattern already inflated: rebind the existing views instead of rebuilding them
                if (Intrinsics.areEqual(str, zPlatformContentPatternData.getPatternKey())) {
                    ClassicScreen classicScreen = PatternListAdapter.this.componentListener;
                    PatternListAdapter patternListAdapter = PatternListAdapter.this;
                    // Listener for the rebound views, built from componentListener with forwarders
                    // tied to this adapter and the current row data, so actions refer to this row
                    // rather than to the row the views were first built for.
                    ClassicScreen itemListener = ClassicScreen.copy(classicScreen, null, new NestedPatternActionForwarder(patternListAdapter, zPlatformContentPatternData), new NestedChildActionForwarder(patternListAdapter), null, null, null, null, null, null, null, null, null, null, null, null, 32761);
                    PatternListAdapter patternListAdapter2 = PatternListAdapter.this;
                    // Looks the pattern item up again to learn which view-data keys it defines.
                    ZPlatformUIProto.ZPItem zPItemFindIncludedItemByKey = ItemViewFactory.findIncludedItemByKey(patternListAdapter2.itemData, patternListAdapter2.componentListener.appDataProvider, zPlatformContentPatternData.getPatternKey());
                    if (zPItemFindIncludedItemByKey != null) {
                        ArrayList<ZPlatformViewData> arrayListCollectItemViewData = ItemViewFactory.collectItemViewData(zPItemFindIncludedItemByKey, patternListAdapter2.componentListener.appDataProvider);
                        // Bound values for this row; when null, the loop below still updates
                        // record ids and listeners but posts no values.
                        Iterable<ZPlatformViewData> iterableBindListItem = patternListAdapter2.dataBridge.bindListItem(zPlatformContentPatternData, arrayListCollectItemViewData);
                        for (ZPlatformViewData zPlatformViewData : arrayListCollectItemViewData) {
                            // Each key is matched to the view tagged with it inside the container;
                            // a missing view, or one whose tag is not a UiLiveDataHolder, is
                            // skipped.
                            View viewFindTaggedView = ItemViewFactory.findTaggedView(this.container, zPlatformViewData.getKey());
                            Object tag2 = viewFindTaggedView != null ? viewFindTaggedView.getTag() : null;
                            UiLiveDataHolder uiLiveDataHolder = tag2 instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag2 : null;
                            if (uiLiveDataHolder != null) {
                                // The holder is pointed at this row's unique id and listener
                                // before any value is posted.
                                uiLiveDataHolder.recordId = zPlatformContentPatternData.getUniqueId();
                                uiLiveDataHolder.componentListener = itemListener;
                                if (uiLiveDataHolder.postValue != null && iterableBindListItem != null) {
                                    // Linear search for the first bound entry with the same key;
                                    // when none is found, the view keeps its old value.
                                    Iterator<ZPlatformViewData> it = iterableBindListItem.iterator();
                                    Object obj;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            obj = null;
                                            break;
                                        } else {
                                            obj = it.next();
                                            if (Intrinsics.areEqual(((ZPlatformViewData) obj).getKey(), zPlatformViewData.getKey())) {
                                                break;
                                            }
                                        }
                                    }
                                    ZPlatformViewData zPlatformViewData2 = (ZPlatformViewData) obj;
                                    if (zPlatformViewData2 != null) {
                                        Function1 postValue = uiLiveDataHolder.postValue;
                                        Intrinsics.checkNotNull(postValue);
                                        postValue.invoke(zPlatformViewData2);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // No included item exists for this key, so the existing views are left as they
                    // are.
                    return;
                }
            }
            // The tag is set before clearing, so if the lookup below fails the container stays
            // empty under this key, and the next bind rebuilds again because the child count is
            // zero.
            this.container.setTag(zPlatformContentPatternData.getPatternKey());
            this.container.removeAllViews();
            PatternListAdapter patternListAdapter3 = PatternListAdapter.this;
            ZPlatformUIProto.ZPItem zPItemFindIncludedItemByKey2 = ItemViewFactory.findIncludedItemByKey(patternListAdapter3.itemData, patternListAdapter3.componentListener.appDataProvider, zPlatformContentPatternData.getPatternKey());
            if (zPItemFindIncludedItemByKey2 != null) {
                ViewGroup viewGroup2 = this.container;
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = zPItemFindIncludedItemByKey2.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "patternData.itemSizeAttribute");
                // The container takes the pattern item's size attributes before any child views
                // are added.
                ViewLayoutUtils.applySize(viewGroup2, itemSizeAttribute);
                ArrayList<ZPlatformViewData> iterableBindListItem2 = patternListAdapter3.dataBridge.bindListItem(zPlatformContentPatternData, ItemViewFactory.collectItemViewData(zPItemFindIncludedItemByKey2, patternListAdapter3.componentListener.appDataProvider));
                // Wraps the bound values so the view factory can fetch each view's data by key.
                ViewDataByKeySearch viewDataByKeySearch = new ViewDataByKeySearch(iterableBindListItem2);
                ClassicScreen patternListener = ClassicScreen.copy(patternListAdapter3.componentListener, null, new NestedActionForwarder(patternListAdapter3, zPlatformContentPatternData), new NestedChildActionForwarder(patternListAdapter3), null, null, null, null, null, null, null, null, null, null, null, null, 32761);
                // Builds the pattern's child views into the container, passing this row's unique
                // id and the pattern listener.
                ItemViewFactory.addItemViewByType(zPItemFindIncludedItemByKey2, this.container, zPlatformContentPatternData.getUniqueId(), viewDataByKeySearch, patternListener);
            }
        }
    }
}
