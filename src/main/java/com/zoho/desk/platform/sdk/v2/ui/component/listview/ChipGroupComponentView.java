/*
 * Renders a list item as a Material ChipGroup and keeps its chips in step with list updates. Each
 * call to render() discards the previous group and builds a new one. When list view data exists,
 * it replaces any earlier attach listener with a collector that routes each ListUpdate into the
 * chip adapter. The adapter is created last, and only when a ZPListView is bound. Every update
 * branch skips its work while chipAdapter is null. Each branch edits the group's child views and
 * the adapter's viewHolderList in the same way, so a child index and a holder index always name
 * the same chip.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewGroupKt;
import com.google.android.material.chip.ChipGroup;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPListViewData;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.util.ListUpdate;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.ChipGroupListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.PatternHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformUIActionUtilKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint({"ViewConstructor"})
public final class ChipGroupComponentView extends ListComponentView {
    // The group built by the latest render(), which is also handed to the adapter; updates reach
    // it through chipAdapter.chipGroup.
    public ChipGroup chipGroup;
    // Null until a render() runs with a bound ZPListView; every ListUpdate branch checks it before
    // touching views.
    public ChipGroupListAdapter chipAdapter;

    public ChipGroupComponentView(ViewGenerationData viewGenerationData) {
        super(viewGenerationData);
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
    }

    // Click handler for editable chip groups: it looks for an EditText inside the group, focuses
    // it and shows the keyboard, and does nothing if there is none.
    public static final void render$lambda$1$lambda$0(ChipGroup this_apply, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        EditText findEditText = SegmentScreenKt.findEditText(this_apply);
        if (findEditText != null) {
            ZPlatformUtilKt.focusAndShowKeyboard(findEditText);
        }
    }

    @Override // com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView
    public void render() {
        // render() can run more than once, for example after the list initializer succeeds, so the
        // old group is cleared before a new one is added.
        removeAllViews();
        final ChipGroup chipGroup = new ChipGroup(getContext());
        // The id is derived from the item key, so every render of the same item gives the group
        // the same id.
        chipGroup.setId((getItem().getKey() + "Z_PLATFORM_CHIP_GROUP").hashCode());
        chipGroup.setChipSpacing(0);
        // Tapping the group opens text entry only when the item's text style is marked editable.
        if (getItem().getStyle().getTextStyle().getIsEditable()) {
            chipGroup.setOnClickListener(view -> render$lambda$1$lambda$0(chipGroup, view));
        }
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = getItem().getItemSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "item.itemSizeAttribute");
        chipGroup.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(chipGroup, itemSizeAttribute, chipGroup));
        this.chipGroup = chipGroup;
        addView(chipGroup);
        ZPListViewData listViewData = getListViewData();
        if (listViewData != null) {
            // The collector from an earlier render is stopped by sending it a detach event and is
            // then unregistered, so two collectors never feed the same view.
            View.OnAttachStateChangeListener onAttachStateChangeListener = getOnAttachStateChangeListener();
            if (onAttachStateChangeListener != null) {
                onAttachStateChangeListener.onViewDetachedFromWindow(this);
                removeOnAttachStateChangeListener(onAttachStateChangeListener);
            }
            // The returned listener is stored so the next render() can tear this collector down.
            setOnAttachStateChangeListener(ZPlatformUIActionUtilKt.attachListViewDataCollector(this, getComponentListener().lifecycleScope, listViewData, new Function1<ListUpdate, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(ListUpdate listUpdate) {
                    onListUpdate(listUpdate);
                    return Unit.INSTANCE;
                }

                public final void onListUpdate(ListUpdate it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Reset hands the whole rebuild to the adapter's refresh().
                    if (Intrinsics.areEqual(it, ListUpdate.Reset.INSTANCE)) {
                        ChipGroupListAdapter chipGroupListAdapter = ChipGroupComponentView.this.chipAdapter;
                        if (chipGroupListAdapter != null) {
                            chipGroupListAdapter.refresh();
                            return;
                        }
                        return;
                    }
                    // Delete removes itemCount chips starting at positionStart, from both the view
                    // group and the holder list.
                    if (it instanceof ListUpdate.Delete) {
                        ChipGroupListAdapter chipGroupListAdapter2 = ChipGroupComponentView.this.chipAdapter;
                        if (chipGroupListAdapter2 != null) {
                            ListUpdate.Delete delete = (ListUpdate.Delete) it;
                            int position = delete.positionStart;
                            int end = delete.itemCount + position;
                            // Later children shift down after each removal, so the range is removed at its start index.
                            for (; position < end; position++) {
                                // A pass is skipped once the start index is past the current
                                // count. Example: with 3 chips, deleting from 2 with count 2
                                // removes index 2 (count drops to 2), and the second pass finds 2
                                // < 2 false and does nothing.
                                if (delete.positionStart < chipGroupListAdapter2.itemCount) {
                                    chipGroupListAdapter2.chipGroup.removeViewAt(delete.positionStart);
                                    chipGroupListAdapter2.viewHolderList.remove(delete.positionStart);
                                    chipGroupListAdapter2.itemCount--;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // Insert runs only when the start position lies between 0 and the current
                    // count; any other start drops the whole event.
                    if (it instanceof ListUpdate.Insert) {
                        ChipGroupListAdapter chipGroupListAdapter3 = ChipGroupComponentView.this.chipAdapter;
                        if (chipGroupListAdapter3 != null) {
                            ListUpdate.Insert insert = (ListUpdate.Insert) it;
                            int position = insert.positionStart;
                            int count = insert.itemCount;
                            if (position >= 0) {
                                int currentCount = chipGroupListAdapter3.itemCount;
                                if (position <= currentCount) {
                                    // The count is raised before any holder is made. Example: with
                                    // 2 chips, inserting 2 at position 1 sets itemCount to 4, then
                                    // creates and binds holders at 1 and 2.
                                    chipGroupListAdapter3.itemCount = currentCount + count;
                                    int end = count + position;
                                    for (; position < end; position++) {
                                        PatternHolder holder = chipGroupListAdapter3.createViewHolder(position);
                                        chipGroupListAdapter3.viewHolderList.add(position, holder);
                                        chipGroupListAdapter3.bindViewHolder(holder, position);
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // Move takes the child at fromIndex out and re-adds it at toIndex, then moves
                    // the holder the same way so both lists stay aligned; neither index is
                    // range-checked.
                    if (it instanceof ListUpdate.Move) {
                        ChipGroupListAdapter chipGroupListAdapter4 = ChipGroupComponentView.this.chipAdapter;
                        if (chipGroupListAdapter4 != null) {
                            ListUpdate.Move move = (ListUpdate.Move) it;
                            int fromIndex = move.fromIndex;
                            int toIndex = move.toIndex;
                            View view = ViewGroupKt.get(chipGroupListAdapter4.chipGroup, fromIndex);
                            chipGroupListAdapter4.chipGroup.removeView(view);
                            chipGroupListAdapter4.chipGroup.addView(view, toIndex);
                            ArrayList viewHolderList = chipGroupListAdapter4.viewHolderList;
                            viewHolderList.add(toIndex, viewHolderList.remove(fromIndex));
                            return;
                        }
                        return;
                    }
                    // Update rebinds the existing holders in the range in place and adds no views;
                    // viewHolderList.get throws if the range runs past the list.
                    if (it instanceof ListUpdate.Update) {
                        ChipGroupListAdapter chipGroupListAdapter5 = ChipGroupComponentView.this.chipAdapter;
                        if (chipGroupListAdapter5 != null) {
                            ListUpdate.Update update = (ListUpdate.Update) it;
                            int position = update.positionStart;
                            int end = update.itemCount + position;
                            for (; position < end; position++) {
                                Object holder = chipGroupListAdapter5.viewHolderList.get(position);
                                Intrinsics.checkNotNullExpressionValue(holder, "viewHolderList[position]");
                                chipGroupListAdapter5.bindViewHolder((PatternHolder) holder, position);
                            }
                            return;
                        }
                        return;
                    }
                }
            }));
        }
        // The adapter is built after the collector is installed, and only when a list is bound;
        // chipGroup was assigned above, so the not-null check holds.
        ZPListView zpListView = getZpListView();
        if (zpListView != null) {
            ChipGroup chipGroup2 = this.chipGroup;
            Intrinsics.checkNotNull(chipGroup2);
            this.chipAdapter = new ChipGroupListAdapter(chipGroup2, zpListView, getViewGenerationData());
        }
    }
}
