/*
 * Builds the rows of a list screen on top of LoadMoreAdapter, which keeps the items, the header
 * item and the loader state. The header holder and each content holder own one vertical
 * LinearLayout that is emptied and refilled through SegmentViews.bindStaticItem on every bind, so
 * one view type serves all content rows whatever pattern they draw. A content row also draws a
 * section header when its section differs from the previous item's. Row actions reach the screen
 * through a listener derived from AdapterData.componentListener, with invokers bound to the
 * adapter and, for content rows, to the row's data.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapter of a list screen: an optional list header (listHeader segment), one row per content
 * item drawn from the listItem segment's pattern named by the item's pattern key, a section
 * header (sectionHeader segment) above the first item of each section, and a loader row while the
 * next page loads.
 */
public final class PatternContentAdapter extends LoadMoreAdapter<ZPlatformContentPatternData, ZPlatformContentPatternData, Unit> {
    /**
     * Null means the list has no header, and addHeader returns without change.
     */
    public final ZPlatformUIProto.ZPSegment headerSegment;
    /**
     * Null leaves content rows holding at most their section header.
     */
    public final ZPlatformUIProto.ZPSegment itemSegment;
    /**
     * Null means no section headers are drawn.
     */
    public final ZPlatformUIProto.ZPSegment sectionSegment;
    public final AdapterData adapterData;
    /** The list header's layout once it is bound. */
    public ViewGroup containerLayout;

    public PatternContentAdapter(ZPlatformUIProto.ZPSegment headerSegment, ZPlatformUIProto.ZPSegment itemSegment, ZPlatformUIProto.ZPSegment sectionSegment, AdapterData adapterData) {
        // The load-more listener and offset from AdapterData are handed to LoadMoreAdapter.
        super(adapterData.loadMoreListener, adapterData.loadMoreOffset);
        this.headerSegment = headerSegment;
        this.itemSegment = itemSegment;
        this.sectionSegment = sectionSegment;
        this.adapterData = adapterData;
    }

    /** Shows the list header with the binder's data for it. */
    public final void addHeader(ZPlatformContentPatternData data) {
        if (headerSegment == null) {
            return;
        }
        // Whether a header was already showing picks the notice at position 0: a change rebinds
        // the existing header row, while an insert adds one and shifts the rows below it.
        boolean had = getHasHeader();
        setHeaderItem(data);
        setHasHeader(true);
        if (had) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public final void updateItem(ZPlatformContentPatternData data, int index) {
        setItem(data, index);
    }

    /** Removes the item with the same unique id, if the list holds it. */
    public final void removeItem(ZPlatformContentPatternData data) {
        // Compares unique ids with Objects.equals, so a new data object for the same row is found,
        // and two null ids also match; only the first match is removed.
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getUniqueId(), data.getUniqueId())) {
                removeItem(i);
                return;
            }
        }
    }

    /** Empties the list and takes the loader off, so the next page starts from scratch. */
    public final void reset() {
        if (isLoadingShown()) {
            setLoading(false);
        }
        clearItems();
    }

    @Override
    public int getDataViewType(int position) {
        // All content rows share one view type because the pattern is chosen while binding, not
        // when the holder is made.
        return 0;
    }

    @Override
    public BaseViewHolder<ZPlatformContentPatternData> createDataViewHolder(ViewGroup parent, int viewType) {
        // The row starts empty; ContentViewHolder fills it on each bind.
        return new ContentViewHolder(newRow(parent));
    }

    @Override
    public BaseViewHolder<ZPlatformContentPatternData> createHeaderViewHolder(ViewGroup parent) {
        LinearLayout row = newRow(parent);
        // Set when the header holder is created, so it stays null until a header holder has been
        // made.
        containerLayout = row;
        return new HeaderViewHolder(row);
    }

    @Override
    public BaseViewHolder<Boolean> createLoaderViewHolder(ViewGroup parent) {
        // The loader row is full width with a centred ProgressBar; its holder ignores the Boolean
        // it is bound with, since the row looks the same either way.
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new BaseViewHolder<Boolean>(row) {
            @Override
            public void onBind(Boolean item) {
            }
        };
    }

    /**
     * Full width, wrap-content height and vertical, so segment views stack and the row grows with
     * its content.
     */
    private static LinearLayout newRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A listener whose actions carry this row's data. */
    private ClassicScreen rowListener(Function2 onPattern, Function2 onContent) {
        return ClassicScreen.copy(adapterData.componentListener, null, onPattern, onContent, null, null, null, null, null,
                null, null, null, null, null, null, null, 32761);
    }

    final class HeaderViewHolder extends BaseViewHolder<ZPlatformContentPatternData> {
        private final LinearLayout row;

        HeaderViewHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }

        @Override
        public void onBind(ZPlatformContentPatternData data) {
            // Holders are reused, so the previous bind's views must be removed or the new ones
            // would stack under them.
            row.removeAllViews();
            // Both action callbacks use a HeaderActionInvoker bound only to the adapter, as the
            // header has no row data of its own.
            ClassicScreen listener = rowListener(new HeaderActionInvoker(PatternContentAdapter.this), new HeaderActionInvoker(PatternContentAdapter.this));
            // For each key, the segment's view data for that key is passed with the header data to
            // getHeaderItems, whose result must be an ArrayList of ZPlatformViewData because of
            // the cast.
            SegmentViews.bindStaticItem(row, headerSegment, data, key -> (ArrayList<ZPlatformViewData>) adapterData.getHeaderItems.invoke(data,
                    ItemViewFactory.collectSegmentViewDataForKey(headerSegment, listener.appDataProvider, key)), listener);
        }
    }

    final class ContentViewHolder extends BaseViewHolder<ZPlatformContentPatternData> {
        private final LinearLayout row;

        ContentViewHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }

        @Override
        public void onBind(ZPlatformContentPatternData data) {
            row.removeAllViews();
            // indexOf uses equals and returns the first match; -1 or 0 both count as the start of
            // a section. Example: sections A, A, B draw a section header above items 0 and 2 only.
            int index = items.indexOf(data);
            String section = data.getSection();
            if (sectionSegment != null && section != null
                    && (index <= 0 || !section.equals(items.get(index - 1).getSection()))) {
                FrameLayout sectionHolder = new FrameLayout(row.getContext());
                row.addView(sectionHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                SegmentViews.bindSegment(sectionHolder, sectionSegment, new SegmentItemsSupplier(PatternContentAdapter.this, data), adapterData.componentListener);
            }
            // Stops after the section header, so without an item segment a row shows just that.
            if (itemSegment == null) {
                return;
            }
            LinearLayout itemHolder = new LinearLayout(row.getContext());
            itemHolder.setOrientation(LinearLayout.VERTICAL);
            row.addView(itemHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Pattern and content actions each get their own invoker, both bound to this row's
            // data.
            ClassicScreen listener = rowListener(new PatternActionInvoker(PatternContentAdapter.this, data), new ContentActionInvoker(PatternContentAdapter.this, data));
            // Same per-key binding as the header, but through getItems with this row's data.
            SegmentViews.bindStaticItem(itemHolder, itemSegment, data, key -> (ArrayList<ZPlatformViewData>) adapterData.getItems.invoke(data,
                    ItemViewFactory.collectSegmentViewDataForKey(itemSegment, listener.appDataProvider, key)), listener);
        }
    }

    /** What the adapter asks of its screen: the binder calls for rows, sections and header. */
    public static final class AdapterData {
        /**
         * Receives a row's data and the view data found for one key; the holders cast its result
         * to ArrayList of ZPlatformViewData.
         */
        public final Function2 getItems;
        public final Function2 getSectionItems;
        public final Function2 getHeaderItems;
        public final ClassicScreen componentListener;
        public final LoadMoreListener<ZPlatformContentPatternData> loadMoreListener;
        public final int loadMoreOffset;
        public final ZPlatformUIProto.ZPListStyle listStyle;

        public AdapterData(Function2 getItems, Function2 getSectionItems, Function2 getHeaderItems, ClassicScreen componentListener,
                           LoadMoreListener<ZPlatformContentPatternData> loadMoreListener, int loadMoreOffset, ZPlatformUIProto.ZPListStyle listStyle) {
            this.getItems = getItems;
            this.getSectionItems = getSectionItems;
            this.getHeaderItems = getHeaderItems;
            this.componentListener = componentListener;
            this.loadMoreListener = loadMoreListener;
            this.loadMoreOffset = loadMoreOffset;
            this.listStyle = listStyle;
        }
    }
}
