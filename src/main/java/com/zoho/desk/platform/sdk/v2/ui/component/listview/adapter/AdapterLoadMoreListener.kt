package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter

/**
 * Asks the list binder for more items from startIndex; the loading row goes away when the binder
 * reports completion.
 */
internal class AdapterLoadMoreListener(private val adapter: BaseListAdapter) : BaseListAdapter.LoadMoreListener {
    override fun onLoadMore(startIndex: Int) {
        adapter.listView.loadMore(startIndex) { adapter.setLoadingMore(false) }
    }
}
