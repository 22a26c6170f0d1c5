/*
 * Renders a list item as a RecyclerView backed by a PatternListAdapter and configured from the
 * item's style. Each render() rebuilds the RecyclerView and applies the scroll flags, padding and
 * layout manager. When a list is bound, it creates an adapter whose item actions go to that list.
 * It then swaps in a collector that turns each ListUpdate into the matching RecyclerView notify
 * call. Here the adapter is in place before the collector starts, whereas in the chip group the
 * adapter is created after it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.data.ZPListViewData;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.util.ListUpdate;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformUIActionUtilKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint({"ViewConstructor"})
public final class RecyclerComponentView extends ListComponentView {
    public RecyclerView recyclerView;
    // Set only when render() has a bound ZPListView. If none is bound, the field keeps whatever an
    // earlier render left, which is null on the first render.
    public PatternListAdapter adapter;

    public RecyclerComponentView(ViewGenerationData viewGenerationData) {
        super(viewGenerationData);
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
    }

    @Override // com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView
    @SuppressLint({"NotifyDataSetChanged"})
    public void render() {
        removeAllViews();
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setId((getItem().getKey() + "Z_PLATFORM_RECYCLER_VIEW").hashCode());
        // Fills the parent's width, with the height following the content.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ZPlatformUIProto.ZPItemStyle style = getItem().getStyle();
        Boolean nestedScrollEnabled = null;
        ZPlatformUIProto.ZPScrollStyle containerScrollStyle;
        Boolean scrollContainer;
        // Scroll-container mode follows the item's isScrollEnabled flag; when the style or scroll
        // style is absent, null is passed to booleanOrTrue.
        if (style != null && (containerScrollStyle = style.getScrollStyle()) != null) {
            scrollContainer = containerScrollStyle.getIsScrollEnabled();
        } else {
            scrollContainer = null;
        }
        recyclerView.setScrollContainer(ZPlatformUtilKt.booleanOrTrue(scrollContainer));
        // Nested scrolling reads the same isScrollEnabled flag as the scroll-container setting
        // above.
        ZPlatformUIProto.ZPItemStyle style2 = getItem().getStyle();
        if (style2 != null) {
            ZPlatformUIProto.ZPScrollStyle nestedScrollStyle = style2.getScrollStyle();
            if (nestedScrollStyle != null) {
                nestedScrollEnabled = nestedScrollStyle.getIsScrollEnabled();
            }
        }
        recyclerView.setNestedScrollingEnabled(ZPlatformUtilKt.booleanOrTrue(nestedScrollEnabled));
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = getItem().getItemSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "item.itemSizeAttribute");
        ViewLayoutUtils.applyItemPadding(recyclerView, itemSizeAttribute);
        // The list style and scroll style pick the layout manager and, for overlap layouts, the
        // spacing decoration.
        ZPlatformUIProto.ZPListStyle listStyle = getItem().getStyle().getListStyle();
        Intrinsics.checkNotNullExpressionValue(listStyle, "item.style.listStyle");
        ZPlatformUIProto.ZPScrollStyle scrollStyle = getItem().getStyle().getScrollStyle();
        Intrinsics.checkNotNullExpressionValue(scrollStyle, "item.style.scrollStyle");
        ZPlatformRecyclerViewUtilKt.setupRecyclerLayout(recyclerView, listStyle, scrollStyle);
        this.recyclerView = recyclerView;
        addView(recyclerView);
        ZPListView zpListView = getZpListView();
        if (zpListView != null) {
            String key = getItem().getKey();
            Intrinsics.checkNotNullExpressionValue(key, "item.key");
            List<ZPlatformUIProto.ZPItem> itemsList = getItem().getItemsList();
            Intrinsics.checkNotNullExpressionValue(itemsList, "item.itemsList");
            // The adapter gets a copy of the screen context whose only non-null argument is the
            // action callback. An action from any row then runs doPerform on this list with the
            // binding's handler.
            ScreenComponentContext componentListener = ScreenComponentContext.copy$default(getComponentListener(), null, null, null, null, new Function1<ActionBinding, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(ActionBinding actionBinding) {
                    onAction(actionBinding);
                    return Unit.INSTANCE;
                }

                public final void onAction(ActionBinding actionData) {
                    Intrinsics.checkNotNullParameter(actionData, "actionData");
                    zpListView.doPerform(actionData.handler);
                }
            }, null, null, null, null, null, null, null, 4079);
            this.adapter = new PatternListAdapter(key, zpListView, itemsList, componentListener);
        }
        // The adapter is attached even if it is null, in which case the RecyclerView shows
        // nothing.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        ZPListViewData listViewData = getListViewData();
        if (listViewData != null) {
            // An earlier collector is detached and unregistered before a new one is made, so one
            // view never has two collectors.
            View.OnAttachStateChangeListener onAttachStateChangeListener = getOnAttachStateChangeListener();
            if (onAttachStateChangeListener != null) {
                onAttachStateChangeListener.onViewDetachedFromWindow(this);
                removeOnAttachStateChangeListener(onAttachStateChangeListener);
            }
            setOnAttachStateChangeListener(ZPlatformUIActionUtilKt.attachListViewDataCollector(this, getComponentListener().lifecycleScope, listViewData, new Function1<ListUpdate, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(ListUpdate listUpdate) {
                    onListUpdate(listUpdate);
                    return Unit.INSTANCE;
                }

                public final void onListUpdate(ListUpdate it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Reset rebinds every row through notifyDataSetChanged.
                    if (Intrinsics.areEqual(it, ListUpdate.Reset.INSTANCE)) {
                        RecyclerView.Adapter adapter = RecyclerComponentView.this.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    // Insert, Delete, Move and Update each map directly onto the matching notify
                    // call, using the event's positions and counts unchanged.
                    if (it instanceof ListUpdate.Insert) {
                        RecyclerView.Adapter adapter2 = RecyclerComponentView.this.adapter;
                        if (adapter2 != null) {
                            ListUpdate.Insert insert = (ListUpdate.Insert) it;
                            adapter2.notifyItemRangeInserted(insert.positionStart, insert.itemCount);
                            return;
                        }
                        return;
                    }
                    if (it instanceof ListUpdate.Delete) {
                        RecyclerView.Adapter adapter3 = RecyclerComponentView.this.adapter;
                        if (adapter3 != null) {
                            ListUpdate.Delete delete = (ListUpdate.Delete) it;
                            adapter3.notifyItemRangeRemoved(delete.positionStart, delete.itemCount);
                            return;
                        }
                        return;
                    }
                    if (it instanceof ListUpdate.Move) {
                        RecyclerView.Adapter adapter4 = RecyclerComponentView.this.adapter;
                        if (adapter4 != null) {
                            ListUpdate.Move move = (ListUpdate.Move) it;
                            adapter4.notifyItemMoved(move.fromIndex, move.toIndex);
                            return;
                        }
                        return;
                    }
                    if (it instanceof ListUpdate.Update) {
                        RecyclerView.Adapter adapter5 = RecyclerComponentView.this.adapter;
                        if (adapter5 != null) {
                            ListUpdate.Update update = (ListUpdate.Update) it;
                            adapter5.notifyItemRangeChanged(update.positionStart, update.itemCount);
                            return;
                        }
                        return;
                    }
                }
            }));
        }
    }
}
