/*
 * Binds content pattern data into item views, each optionally preceded by a section header.
 * bindItem stores the data at its position in dataList and, when a PatternHolder is registered in
 * holders under the data's unique id, passes it to bindHolder. bindHolder either redraws the
 * holder through bindSection or, when the holder already shows the same pattern key, updates the
 * existing views in place. It does this by posting fresh view data to the UiLiveDataHolder tags on
 * them. All view data come through the AdapterData callbacks, and app data come through its
 * component listener.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import androidx.core.view.ViewGroupKt;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PatternAdapter {
    public final ViewGroup parent;
    public final ZPlatformUIProto.ZPSegment headerSegment;
    /**
     * Required layout of each item; its size attribute also sets the layout params of whichever
     * view group the item is bound into.
     */
    public final ZPlatformUIProto.ZPSegment itemSegment;
    /**
     * May be null; a section header is drawn only when this is non-null and has at least one
     * pattern.
     */
    public final ZPlatformUIProto.ZPSegment sectionSegment;
    public final AdapterData adapterData;
    /**
     * Content data by adapter position. bindSection reads the entry before the current position,
     * and bindItem writes with set. The list starts empty, so it must already hold an entry at
     * every position bound.
     */
    public ArrayList<ZPlatformContentPatternData> dataList;
    /**
     * Holders keyed by each data item's unique id. bindItem redraws only ids present here, and
     * nothing in this class adds entries.
     */
    public HashMap<String, PatternHolder> holders;

    public PatternAdapter(ViewGroup parent, ZPlatformUIProto.ZPSegment headerSegment, ZPlatformUIProto.ZPSegment itemSegmentData, ZPlatformUIProto.ZPSegment sectionSegment, AdapterData adapterData) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(itemSegmentData, "itemSegmentData");
        Intrinsics.checkNotNullParameter(adapterData, "adapterData");
        this.parent = parent;
        this.headerSegment = headerSegment;
        this.itemSegment = itemSegmentData;
        this.sectionSegment = sectionSegment;
        this.adapterData = adapterData;
        this.dataList = new ArrayList<>();
        this.holders = new HashMap<>();
    }

    /**
     * The callbacks and listener the adapter works through, with value equality over all four.
     * getItems and getSectionItems each take a content data plus default view data collected from
     * a segment and return the view data to show. bindHolder skips the update when either returns
     * null.
     */
    public static final class AdapterData {
        public final Function2 getItems;
        public final Function2 getSectionItems;
        public final Function1 onLayoutRendered;
        public final ClassicScreen componentListener;

        public AdapterData(Function2<? super ZPlatformContentPatternData, ? super ArrayList<ZPlatformViewData>, ? extends ArrayList<ZPlatformViewData>> getItems, Function2<? super ZPlatformContentPatternData, ? super ArrayList<ZPlatformViewData>, ? extends ArrayList<ZPlatformViewData>> getSectionItems, Function1<? super View, Unit> onLayoutRendered, ClassicScreen componentListener) {
            Intrinsics.checkNotNullParameter(getItems, "getItems");
            Intrinsics.checkNotNullParameter(getSectionItems, "getSectionItems");
            Intrinsics.checkNotNullParameter(onLayoutRendered, "onLayoutRendered");
            Intrinsics.checkNotNullParameter(componentListener, "componentListener");
            this.getItems = getItems;
            this.getSectionItems = getSectionItems;
            this.onLayoutRendered = onLayoutRendered;
            this.componentListener = componentListener;
        }

        /**
         * Equal only when all four fields are equal under their own equals, checked in field
         * order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdapterData)) {
                return false;
            }
            AdapterData adapterData = (AdapterData) other;
            if (!Intrinsics.areEqual(this.getItems, adapterData.getItems)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getSectionItems, adapterData.getSectionItems)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onLayoutRendered, adapterData.onLayoutRendered)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.componentListener, adapterData.componentListener)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the four field hashes with multiplier 31; for hashes 1, 2, 3, 4 it gives
         * ((1*31+2)*31+3)*31+4 = 31810, wrapping on int overflow.
         */
        @Override
        public int hashCode() {
            return (((((this.getItems.hashCode() * 31) + this.getSectionItems.hashCode()) * 31) + this.onLayoutRendered.hashCode()) * 31) + this.componentListener.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilderFactory.create("AdapterData(getItems=").append(this.getItems).append(", getSectionItems=").append(this.getSectionItems).append(", onLayoutRendered=").append(this.onLayoutRendered).append(", componentListener=").append(this.componentListener).append(')').toString();
        }
    }

    /**
     * Holds the view group one item is drawn into and the pattern key it was last drawn with.
     * bindHolder compares that key to choose between rebuilding and updating in place. As an inner
     * class it reaches the adapter's segments, dataList and callbacks.
     */
    public final class PatternHolder {
        /**
         * Set to the data's pattern key in bindSection and null before that. While the parent has
         * no children, bindHolder always goes through bindSection.
         */
        public String sectionKey;
        public final ViewGroup parent;

        public PatternHolder(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
        }

        /**
         * Draws the item from scratch: first an optional section header, then the item. The header
         * is added only when the data has a non-empty section, the section segment has patterns,
         * and the item is first or its previous item has a different section. For example,
         * sections A, A, B give headers at positions 0 and 2 only. With a header, the item goes
         * into a new container added after it, so the header is child 0 and the item views sit in
         * the last child.
         */
        public final void bindSection(int position, ZPlatformContentPatternData patternData) {
            this.sectionKey = patternData.getPatternKey();
            String currentSection = patternData.getSection();
            // Ends true only when a header was bound, which decides whether the item needs its own
            // container below.
            boolean validSectionProvided;
            checkSection:
            {
                if (currentSection != null) {
                    ZPlatformUIProto.ZPSegment sectionSegmentData = PatternAdapter.this.sectionSegment;
                    validSectionProvided = true;
                    Collection patternsList;
                    Boolean needSectionSegment;
                    if (sectionSegmentData != null && (patternsList = sectionSegmentData.getPatternsList()) != null) {
                        Intrinsics.checkNotNullExpressionValue(patternsList, "patternsList");
                        needSectionSegment = !patternsList.isEmpty();
                    } else {
                        needSectionSegment = null;
                    }
                    // An empty section string counts as no section, as does a section segment
                    // without patterns.
                    if (!ZPlatformUtilKt.booleanOrFalse(needSectionSegment) || currentSection.length() <= 0) {
                        currentSection = null;
                    }
                    if (currentSection != null) {
                        // A section header is added only when the section differs from the previous item's
                        if (position != 0) {
                            // This reads the stored entry for the earlier position, so dataList
                            // must be filled up to here before binding.
                            ZPlatformContentPatternData previousData = PatternAdapter.this.dataList.get(position - 1);
                            Intrinsics.checkNotNullExpressionValue(previousData, "dataList[position]");
                            if (Intrinsics.areEqual(currentSection, previousData.getSection())) {
                                validSectionProvided = false;
                                break checkSection;
                            }
                        }
                        // The header is bound before the item container is created so that it
                        // stays the first child.
                        SegmentViews.bindSegment(this.parent, PatternAdapter.this.sectionSegment, new SegmentItemsProvider(PatternAdapter.this, patternData), PatternAdapter.this.adapterData.componentListener);
                    } else {
                        validSectionProvided = false;
                    }
                } else {
                    validSectionProvided = false;
                }
            }
            ViewGroup segmentContainerView;
            if (validSectionProvided) {
                Context context = this.parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                // Added after the header, the container becomes the last child, which the in-place
                // update in bindHolder looks in for item views.
                segmentContainerView = SegmentViews.createSegmentContainer(context);
                this.parent.addView(segmentContainerView);
            } else {
                // Without a header the item views go directly into parent, so parent's own layout
                // params are replaced just below.
                segmentContainerView = this.parent;
            }
            ZPlatformUIProto.ZPSegment itemSegmentData = PatternAdapter.this.itemSegment;
            PatternItemsProvider itemsProvider = new PatternItemsProvider(PatternAdapter.this, patternData);
            ClassicScreen componentListener = PatternAdapter.this.adapterData.componentListener;
            ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = itemSegmentData.getSegmentSizeAttribute();
            Intrinsics.checkNotNullExpressionValue(segmentSizeAttribute, "segmentData.segmentSizeAttribute");
            segmentContainerView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(segmentContainerView, segmentSizeAttribute, null));
            // itemsProvider lets the item views fetch their data per key through getItems for this
            // data.
            SegmentViews.bindStaticItem(segmentContainerView, itemSegmentData, patternData, itemsProvider, componentListener);
        }
    }

    /**
     * A position outside dataList makes set throw IndexOutOfBoundsException. Without a registered
     * holder, only the stored entry changes.
     */
    public final void bindItem(ZPlatformContentPatternData data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataList.set(position, data);
        PatternHolder patternHolder = this.holders.get(data.getUniqueId());
        if (patternHolder != null) {
            bindHolder(patternHolder, position, data);
        }
    }

    /**
     * Rebuilds when the pattern key differs or parent is empty; otherwise updates header and item
     * views in place without recreating them.
     */
    public final void bindHolder(PatternHolder holder, int position, ZPlatformContentPatternData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A different pattern key means the existing views belong to another layout, so they are
        // cleared and the test below then falls through to bindSection.
        if (!Intrinsics.areEqual(holder.sectionKey, data.getPatternKey()) && holder.parent.getChildCount() > 0) {
            holder.parent.removeAllViews();
        }
        if (Intrinsics.areEqual(holder.sectionKey, data.getPatternKey()) && holder.parent.getChildCount() > 0) {
            if (holder.parent.getChildCount() < 1) {
                holder.bindSection(position, data);
            } else {
                // Here only the section string and the section segment decide about a header;
                // unlike bindSection, the previous item's section is not compared.
                String section = data.getSection();
                if (section != null) {
                    Collection patternsList;
                    Boolean needSectionSegment;
                    if (this.sectionSegment != null && (patternsList = this.sectionSegment.getPatternsList()) != null) {
                        Intrinsics.checkNotNullExpressionValue(patternsList, "patternsList");
                        needSectionSegment = !patternsList.isEmpty();
                    } else {
                        needSectionSegment = null;
                    }
                    if (ZPlatformUtilKt.booleanOrFalse(needSectionSegment) && section.length() > 0) {
                        ArrayList<ZPlatformViewData> sectionItems;
                        if (this.sectionSegment != null) {
                            // Default header view data come from the section segment and are
                            // handed with data to getSectionItems.
                            ArrayList segmentViewData = ItemViewFactory.collectSegmentViewData(this.sectionSegment, this.adapterData.componentListener.appDataProvider, null, 2);
                            sectionItems = (ArrayList) this.adapterData.getSectionItems.invoke(data, segmentViewData);
                        } else {
                            sectionItems = null;
                        }
                        // More than one child means both a header and the item container are
                        // present.
                        if (holder.parent.getChildCount() > 1) {
                            // The section header is the first child; update its views in place
                            if (sectionItems != null) {
                                for (ZPlatformViewData itemData : sectionItems) {
                                    // Each entry's view is found by its key under the header
                                    // child; entries with no matching view or no UiLiveDataHolder
                                    // tag are skipped.
                                    View parentView = (View) SequencesKt.firstOrNull(ViewGroupKt.getChildren(holder.parent));
                                    View itemView = parentView != null ? ItemViewFactory.findTaggedView(parentView, itemData.getKey()) : null;
                                    Object tag = itemView != null ? itemView.getTag() : null;
                                    UiLiveDataHolder liveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
                                    if (liveDataHolder != null) {
                                        Function1 postValue = liveDataHolder.postValue;
                                        if (postValue != null) {
                                            postValue.invoke(itemData);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only one child, so no header exists yet. Binding one in place would
                            // clear the item views, so the holder is bound afresh, header first.
                            holder.parent.removeAllViews();
                            holder.bindSection(position, data);
                            return;
                        }
                    }
                } else if (holder.parent.getChildCount() > 1) {
                    // With no section, an extra first child is taken to be a stale header and
                    // removed, leaving only the item views.
                    holder.parent.removeViewAt(0);
                }
                // Default view data of the item segment for this data's pattern key, which
                // getItems may replace.
                ArrayList<ZPlatformViewData> itemData2 = ItemViewFactory.collectSegmentViewDataForKey(this.itemSegment, this.adapterData.componentListener.appDataProvider, data.getPatternKey());
                // The values posted are the entries of the returned list, and a null return skips
                // the update.
                ArrayList<ZPlatformViewData> returnedItems = (ArrayList) this.adapterData.getItems.invoke(data, itemData2);
                if (returnedItems != null) {
                    // The item views are in the last child
                    for (ZPlatformViewData zPlatformViewData : returnedItems) {
                        View parentView2 = (View) SequencesKt.lastOrNull(ViewGroupKt.getChildren(holder.parent));
                        View itemView2 = parentView2 != null ? ItemViewFactory.findTaggedView(parentView2, zPlatformViewData.getKey()) : null;
                        Object tag2 = itemView2 != null ? itemView2.getTag() : null;
                        UiLiveDataHolder liveDataHolder2 = tag2 instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag2 : null;
                        if (liveDataHolder2 != null) {
                            Function1 postValue2 = liveDataHolder2.postValue;
                            if (postValue2 != null) {
                                postValue2.invoke(zPlatformViewData);
                            }
                        }
                    }
                }
            }
        } else {
            holder.bindSection(position, data);
        }
    }
}
