/*
 * Manages a paged RecyclerView list with an optional header row at position 0, the data rows, and
 * an optional loader row at the end. The `hasHeader` and loading flags drive the counts, view
 * types and bind positions, and every list change shifts data indexes by the header. Each list
 * mutation builds a changed copy of `items` and diffs it through `ZPlatformDiffUtil` when one is
 * set; otherwise it falls back to plain notify calls. When a `LoadMoreListener` is present at
 * attach time, scrolling near the end shows the loader and asks for the next page. `addItems` then
 * hides the loader again.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil

/**
 * `pageSize` is only read by `addItems` to decide `hasMore`; the default of 0 keeps `hasMore` true
 * for any page.
 */
abstract class LoadMoreAdapter<H, T, F>(var loadMoreListener: LoadMoreListener<T>? = null, var pageSize: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * `onCreateViewHolder` routes view types 1, 3 and 4 before data types, so `getDataViewType`
     * must return other values.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 4
        private const val TYPE_LOADER = 3
    }

    /**
     * Receives the number of data rows (header and loader excluded) and the last data item, so the
     * caller can fetch the page that follows it.
     */
    interface LoadMoreListener<T> {
        fun onLoadMore(position: Int, item: T)
    }

    /**
     * The default of null makes `onCreateViewHolder` throw when a loader row is created, so
     * subclasses that keep `loaderEnabled` true and show loading must override this.
     */
    open fun createLoaderViewHolder(parent: ViewGroup): BaseViewHolder<Boolean>? = null

    open fun createHeaderViewHolder(parent: ViewGroup): BaseViewHolder<H>? = null

    abstract fun getDataViewType(position: Int): Int

    abstract fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    /**
     * Written only by `setLoading`; it blocks new load requests while true and adds the loader row
     * to the count when the loader is enabled.
     */
    private var loading = false

    /** Whether the loader row is showing. */
    val isLoadingShown: Boolean get() = loading

    /**
     * Exposed for direct access; changing it directly sends no notifications, so the adapter's
     * methods are the way to keep the view in sync.
     */
    @JvmField
    val items = ArrayList<T>()

    var diffUtil: ZPlatformDiffUtil? = null

    var hasHeader: Boolean = false

    var loaderEnabled: Boolean = true

    var hasMore: Boolean = true

    /**
     * Serves two purposes: the list must already hold this many data items before scrolling
     * triggers a load, and loading starts when at most this many rows remain past the visible
     * ones.
     */
    var loadThreshold: Int = 10

    var headerItem: H? = null

    /**
     * Example: 5 items, `hasHeader` true, `loaderEnabled` and `loading` true gives 5 + 1 + 1 = 7.
     */
    override fun getItemCount(): Int {
        val size = items.size + if (hasHeader) 1 else 0
        return if (loaderEnabled && loading) size + 1 else size
    }

    /**
     * The header check comes first, then the loader is matched at the last position; the remaining
     * positions are shifted down by one when there is a header before going to the subclass.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (position == 0 && hasHeader) -> TYPE_HEADER
            (itemCount > 0 && loaderEnabled && loading && position == itemCount - 1) -> TYPE_LOADER
            else -> getDataViewType(position - (if (hasHeader) 1 else 0))
        }
    }


    /**
     * The casts are unchecked, so each holder created for a type must bind that type's value; the
     * loader is always bound with true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as BaseViewHolder<H>).bind(headerItem)
            TYPE_FOOTER -> (holder as BaseViewHolder<Any?>).bind(null)
            TYPE_LOADER -> (holder as BaseViewHolder<Boolean>).bind(true)
            else -> (holder as BaseViewHolder<T>).bind(items[position - if (hasHeader) 1 else 0])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> createHeaderViewHolder(parent) ?: throw Exception(
                "onCreateHeaderViewHolder must not return null when isHeaderEnabled is 'true'"
            )

            TYPE_FOOTER -> throw Exception("onCreateFooterViewHolder must not return null when isFooterEnabled is 'true'")

            TYPE_LOADER -> createLoaderViewHolder(parent) ?: throw Exception(
                "onCreateLoaderViewHolder must not return null when isLoaderEnabled is 'true'"
            )

            else -> createDataViewHolder(parent, viewType)
        }
    }

    /**
     * The lists supply only the sizes; item and content comparisons are handed to `util` by
     * position alone.
     */
    protected class DiffCallback(
        private val oldList: List<*>,
        private val newList: List<*>,
        private val util: ZPlatformDiffUtil
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return util.isItemSame(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return util.isContentSame(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Returns null when no `diffUtil` is set, which every mutating method treats as "notify
     * directly".
     */
    fun calculateDiff(oldList: List<T>, newList: List<T>): DiffUtil.DiffResult? {
        return diffUtil?.let { diffInfo ->
            DiffUtil.calculateDiff(DiffCallback(oldList, newList,diffInfo))
        }
    }

    // Diff positions count data rows only, so a shown header row is added to each.
    private val diffUpdates = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + (if (hasHeader) 1 else 0), count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + (if (hasHeader) 1 else 0), count)
        override fun onMoved(fromPosition: Int, toPosition: Int) =
            notifyItemMoved(fromPosition + (if (hasHeader) 1 else 0), toPosition + (if (hasHeader) 1 else 0))
        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position + (if (hasHeader) 1 else 0), count, payload)
    }

    /**
     * Includes the header and loader rows, so while loading this is the loader's adapter position.
     */
    fun getLastPosition(): Int = itemCount - 1

    /**
     * Takes an adapter position, not a data index, subtracting the header row when one is shown.
     */
    fun getItem(position: Int): T = items[position - (if (hasHeader) 1 else 0)]

    /**
     * `index` is a data index; without a diff util only that one row, shifted past the header, is
     * reported changed.
     */
    fun setItem(item: T, index: Int) {
        val newData = ArrayList<T>().also { it.addAll(items) }
        val diffResult = calculateDiff(items, newData)
        items[index] = item
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(diffUpdates)
        } else {
            notifyItemChanged(index + (if (hasHeader) 1 else 0))
        }
    }

    fun setItems(data: ArrayList<T>) {
        val diffResult = calculateDiff(items, data)
        items.clear()
        items.addAll(data)
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(diffUpdates)
        } else {
            notifyDataSetChanged()
        }
    }
    /**
     * An index past the end appends instead. Example: with 3 items and `index` 7, the item goes to
     * data index 3 and adapter position 4 with a header.
     */
    fun insertItem(item: T, index: Int) {
        val newData = ArrayList<T>().also { it.addAll(items) }
        newData.add(minOf(index, newData.size), item)
        val diffResult: DiffUtil.DiffResult? = calculateDiff(items, newData)
        val position: Int
        if (index > items.size) {
            position = items.size
            items.add(item)

        } else {
            position = index
            items.add(index, item)
        }
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(diffUpdates)
        } else {
            notifyItemInserted(position + (if (hasHeader) 1 else 0))
        }
    }

    /**
     * `index` is a data index and must be within 0..items.size, or `addAll` throws before anything
     * changes.
     */
    @JvmOverloads
    fun addItems(
        dataList: ArrayList<T>, index: Int = items.size
    ) {
        val newList = ArrayList<T>().also { it.addAll(items) }
        newList.addAll(index, dataList)
        val diffResult = calculateDiff(items, newList)
        // A short page ends paging. Example: `pageSize` 20 and 15 new items sets `hasMore` false,
        // so the scroll listener stops requesting more.
        hasMore = dataList.size >= pageSize
        // Hiding the loader before the items are added lets `setLoading` report the removal at the
        // loader's current last position.
        if (loading) setLoading(false)
        items.addAll(index, dataList)
        if (diffResult == null) {
            // Without a diff, an insert at the top refreshes the whole list instead of sending a
            // range insert.
            if (index == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(index + (if (hasHeader) 1 else 0), dataList.size)
            }
        } else {
            diffResult.dispatchUpdatesTo(diffUpdates)
        }
    }

    /**
     * `index` is a data index; an out-of-range value throws from the copy's `removeAt` before
     * `items` is touched.
     */
    fun removeItem(index: Int) {
        val newData = ArrayList<T>().also { it.addAll(items) }
        newData.removeAt(index)
        val diffResult = calculateDiff(items, newData)

        items.removeAt(index)
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(diffUpdates)
        } else {
            notifyItemRemoved(index + (if (hasHeader) 1 else 0))
        }
    }

    /**
     * Leaves `loading`, `hasMore` and the header untouched and always does a full refresh.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    // Shows or hides the loader row at the end of the list
    fun setLoading(loadingState: Boolean) {
        if (loaderEnabled) {
            if (loadingState) {
                // `loading` is still false here, so `itemCount` equals the position the new loader
                // row takes.
                notifyItemInserted(itemCount)
            } else {
                // `loading` is still true here, so the last position is the loader row being
                // removed. When `loaderEnabled` is false, only the flag changes.
                notifyItemRemoved(getLastPosition())
            }
        }
        loading = loadingState
    }

    /**
     * The scroll listener is added only if `loadMoreListener` is set at attach time; setting it
     * later installs nothing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadMoreListener?.let { moreListener ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Loads are requested only while scrolling down or idle, with no load in
                    // flight, at least `loadThreshold` items held and more pages expected.
                    if (dy >= 0 && !loading && items.size >= loadThreshold && hasMore) {
                        val visibleItems = recyclerView.childCount

                        val totalItems = itemCount

                        // The layout manager must be a `LinearLayoutManager` or a subclass of it,
                        // or this cast throws.
                        val first_visible_position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                        // Number of data items, without the header and loader rows
                        val offset = totalItems - (if (hasHeader) 1 else 0) - (if (loaderEnabled && loading) 1 else 0)

                        // Example: 50 rows, 10 visible and a threshold of 10 trigger once the
                        // first visible position reaches 30.
                        if (totalItems - visibleItems <= first_visible_position + loadThreshold) {
                            setLoading(true)
                            // `loading` was false on entry, so `offset` equals `items.size` here
                            // and `items[offset - 1]` is the last data item.
                            moreListener.onLoadMore(offset, items[offset - 1])
                        }

                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }
}
