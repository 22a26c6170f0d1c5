/*
 * Lays out list items as children of a ChipGroup, using one vertical LinearLayout per item, and
 * keeps the bound data in step with those views. insertItems adds data to boundData, then builds
 * and binds a container for each new item. updateItem replaces the data at a position and rebinds
 * the container found by unique id. Binding asks the data bridge for each item's view data and
 * builds child views from the included item that matches its pattern key.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.chip.ChipGroup;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ChipItemAdapter {

    public final ClassicScreen componentListener;

    public final ZPlatformUIProto.ZPItem item;

    public final ZPlatformListDataBridge dataBridge;

    public final ChipGroup chipGroup;

    /**
     * Data in display order. insertItems needs a start within 0..size and updateItem a position
     * within 0..size-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public final ArrayList<ZPlatformContentPatternData> boundData;

    /**
     * Maps an item's unique id to its container. A later item with the same id replaces the entry,
     * so only the newest container for that id can be rebound. Entries are never removed here.
     */
    public HashMap<String, ContentHolder> holders;

    public ChipItemAdapter(ChipGroup chipGroupParent, ZPlatformUIProto.ZPItem item, ZPlatformListDataBridge zPlatformListDataBridge, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(chipGroupParent, "chipGroupParent");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(zPlatformListDataBridge, "zPlatformListDataBridge");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        this.chipGroup = chipGroupParent;
        this.item = item;
        this.dataBridge = zPlatformListDataBridge;
        this.componentListener = componentListener;
        this.boundData = new ArrayList<>();
        this.holders = new HashMap<>();
    }

    /**
     * Rebuilds an item's container from scratch. It clears the container, fetches view data for
     * the item's pattern key through ListItemBinder, and adds views for the included item with
     * that key. The position argument is not used. If no included item matches, the container
     * stays empty but keeps its unique-id tag.
     */
    public final void bindItem(ContentHolder holder, int position, ZPlatformContentPatternData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        holder.contentView.setTag(data.getUniqueId());
        ClassicScreen traceComponentListener = componentListener;
        InputBridgeDelegate contentBinder = new InputBridgeDelegate(this);
        ViewGroup contentView = holder.contentView;
        ZPlatformUIProto.ZPItem itemData = item;
        ListItemBinder getItems = new ListItemBinder(this, data);
        // Listener copy carrying this item's submit action and input bridge.
        ClassicScreen itemListener = ClassicScreen.copy(traceComponentListener, null, new ActionForwarder(traceComponentListener, data), null, null, null, contentBinder, null, null, null, null, null, null, null, null, null, 32733);
        Intrinsics.checkNotNullParameter(contentView, "<this>");
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(itemListener, "componentListener");
        // Clearing first lets updateItem rebind the same container without stacking the old child
        // views under the new ones.
        contentView.removeAllViews();
        ArrayList list = (ArrayList) getItems.invoke(data.getPatternKey());
        // Child views get a further copy whose actions report either this item's data or, through
        // ChildActionForwarder, the child data they pass.
        ClassicScreen childListener = ClassicScreen.copy(itemListener, null, new PatternActionForwarder(itemListener, data), new ChildActionForwarder(itemListener), null, null, null, null, null, null, null, null, null, null, null, null, 32761);
        // The lookup uses the item-level listener's app data provider; a null result skips both
        // the margins and view creation.
        ZPlatformUIProto.ZPItem item = ItemViewFactory.findIncludedItemByKey(itemData, itemListener.appDataProvider, data.getPatternKey());
        if (item != null) {
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
            Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "patternData.itemSizeAttribute");
            ViewLayoutUtils.applyMargins(contentView, itemSizeAttribute);
            ItemViewFactory.addItemViewByType(item, contentView, data.getUniqueId(), new ViewDataByKeyFinder(list), childListener);
        }
    }


    /**
     * Creates and binds one container per item. For a non-negative startPos, item i goes to
     * startPos + i, so startPos 2 with three items inserts at 2, 3 and 4 and keeps their order. A
     * negative startPos, or a target at or past the current child count, appends at the end
     * instead.
     */
    public final void createItemViews(ArrayList<ZPlatformContentPatternData> items, int startPos) {
        Iterator<ZPlatformContentPatternData> iterator = (items).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // Throws if the running index has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZPlatformContentPatternData data = iterator.next();
            LinearLayout layout = new LinearLayout(chipGroup.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // wrap_content with no gravity leaves placement of each container to the ChipGroup.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.NO_GRAVITY;
            layout.setLayoutParams(layoutParams);
            ViewGroup parent = chipGroup;
            // Each item goes right after the ones inserted before it.
            int insertPos = startPos >= 0 ? startPos + index : startPos;
            if (insertPos >= 0 && insertPos < parent.getChildCount()) {
                parent.addView(layout, insertPos);
            } else {
                parent.addView(layout);
            }
            ContentHolder contentHolder = new ContentHolder(layout);
            // The holder is stored before binding, so updateItem can find it even if bindItem
            // throws partway.
            this.holders.put(data.getUniqueId(), contentHolder);
            // index counts from 0 within this batch, not from the item's overall position.
            bindItem(contentHolder, index, data);
            index = nextIndex;
        }
    }

    public final void insertItems(ArrayList<ZPlatformContentPatternData> items, int startPos) {
        Intrinsics.checkNotNullParameter(items, "data");
        // Data is added before views are created. A startPos outside 0..boundData.size(),
        // including a negative one, makes addAll throw before any view exists.
        boundData.addAll(startPos, items);
        createItemViews(items, startPos);
    }

    public final void updateItem(ZPlatformContentPatternData data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An out-of-range position throws here and leaves every view untouched.
        this.boundData.set(position, data);
        // The holder is looked up by the new data's unique id. If that id differs from the
        // replaced item's, another container or none is rebound.
        ContentHolder holder = this.holders.get(data.getUniqueId());
        if (holder != null) {
            bindItem(holder, position, data);
        }
    }

    /**
     * Wraps the container view for one item, so the adapter can rebind it later without recreating
     * it.
     */
    public final class ContentHolder {

        public final ViewGroup contentView;

        public ContentHolder(ViewGroup contentChild) {
            Intrinsics.checkNotNullParameter(contentChild, "contentChild");
            this.contentView = contentChild;
        }
    }
}
