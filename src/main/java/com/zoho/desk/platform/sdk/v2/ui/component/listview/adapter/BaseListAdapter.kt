/*
 * Adapts a ZPListView to a RecyclerView and adds an optional trailing loading row for paged
 * loading. A scroll listener added on attach watches downward scrolls. Near the end of the list,
 * it shows the loading row and asks the load-more listener for items starting from the current
 * count. loadingMore stops it from firing again until setLoadingMore(false) removes the row. View
 * types are indexes into the subclass's patternKeys, LOADING_ITEM_VIEW_TYPE marks the loading row,
 * and binding is delegated to BaseViewHolder.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPRender
import com.zoho.desk.platform.binder.core.ZPUIInstance
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.BaseViewHolder
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.LoadingViewHolder
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.PatternListViewHolder

abstract class BaseListAdapter(
    val listView: ZPListView,
    val identifier: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadingMore = false
    private var loadMoreEnabled = true
    private var autoLoadEnabled = true
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        listView.diffUtil
    }

    /**
     * Serves both as the minimum item count before auto-loading and as the number of rows before
     * the end at which loading starts.
     */
    private val loadMoreThreshold = listView.loadMoreIntervalCount

    interface LoadMoreListener {
        fun onLoadMore(startIndex: Int)
    }

    /**
     * Created on first use, and null when loadMoreIntervalCount is zero or less, in which case no
     * scroll listener is attached.
     */
    private val loadMoreListener: LoadMoreListener? by lazy {
        if(listView.loadMoreIntervalCount>0) { AdapterLoadMoreListener(this) }else null
    }

    internal fun setLoadingMore(isLoading: Boolean){
        if(loadMoreEnabled){
            // Notifies before loadingMore changes, so itemCount still reflects the old state: on
            // true it equals the data count, which is the loader's new position; on false it still
            // includes the loader, so itemCount-1 is the loader's position.
            if(isLoading)
                notifyItemInserted(itemCount)
            else
                notifyItemRemoved(itemCount-1)
        }
        loadingMore = isLoading
    }

    override fun getItemCount(): Int {
        return listView.itemCount.let {
            // The extra row exists only while loading more, so 20 data items give a count of 21.
            if(loadMoreEnabled && loadingMore){
                it+1
            }else it
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadMoreListener?.let {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Upward scrolls never trigger loading.
                    if(dy<0){
                        return
                    }
                    if(loadingMore || itemCount<loadMoreThreshold || !autoLoadEnabled){
                        return
                    }
                    val invisibleItemCount = recyclerView.childCount
                    val lastIndex = itemCount
                    // Requires a LinearLayoutManager; any other layout manager makes this cast
                    // throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The first visible position plus the attached child count works as the end of
                    // the visible range; with 50 items and a threshold of 10, a first visible
                    // position of 38 and 4 children give 42, which is at least 40, so loading
                    // starts.
                    val totalVisibleCount = layoutManager.findFirstVisibleItemPosition() + invisibleItemCount

                    if (totalVisibleCount >= (lastIndex - loadMoreThreshold)) {
                        // lastIndex was read before the loader row is added, so onLoadMore
                        // receives the data count (50 in the example), and the loadingMore set
                        // here blocks further triggers.
                        setLoadingMore(true)
                        it.onLoadMore(lastIndex)
                    }
                }
            }
            scrollListener = listener
            recyclerView.addOnScrollListener(listener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removing the stored listener stops a later attach from stacking a second listener on the
        // same RecyclerView.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun getItemViewType(position: Int): Int {
        if(loadMoreEnabled && loadingMore && position == itemCount-1){
            return LOADING_ITEM_VIEW_TYPE
        }

        // Assumes this adapter is a PatternListAdapter; for any other subclass the cast throws
        // ClassCastException, and the same holds in onCreateViewHolder.
        val adapter = this as PatternListAdapter
        return when (val render = adapter.listView.render(ZPUIInstance.List(position))) {
            is ZPRender.Render -> {
                // The pattern's index in patternKeys becomes its view type; a non-Render result or
                // an unknown key gives -1, which onCreateViewHolder turns into a null pattern key.
                if (adapter.patternKeys.contains(render.patternKey)) {
                    val index = adapter.patternKeys.indexOf(render.patternKey)
                    return index
                }
                -1
            }

            else -> -1
        }
    }

    /**
     * Full binds pass null payloads, while the payload overload below passes the list so holders
     * can apply partial updates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, null)
    }

    open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The loading row uses a plain segment container with no pattern.
        if(viewType == LOADING_ITEM_VIEW_TYPE){
            val root = SegmentViews.createSegmentContainer(parent.context)
            return LoadingViewHolder(root)
        }
        val adapter = this as PatternListAdapter
        val patternKey = if(viewType in adapter.patternKeys.indices) {
            adapter.patternKeys[viewType]
        }else null
        return PatternListViewHolder(adapter.identifier, SegmentViews.createSegmentContainer(parent.context),
            adapter.listView, adapter.patterns, adapter.componentListener, patternKey)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as BaseViewHolder).bind(position, payloads)
    }

    companion object{
        const val LOADING_ITEM_VIEW_TYPE = -2
    }
}
