/*
 * Lists commission history rows through the lazy list base adapter. Every position reports view
 * type 1, and the holders map adds type 1 to the base map as CommissionHistoryViewHolder, so that
 * holder builds and binds each row.
 */
package com.valvirio.android.mvvm.view.adapter.awards

import android.util.SparseArray
import com.valvirio.android.CommissionHistoryItem
import com.valvirio.android.ItemActionListener
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.BaseItemAction

class CommissionHistoryAdapter(val callback: ItemActionListener<CommissionHistoryItem, BaseItemAction>? = null) :
        LazyListBindingAdapter<CommissionHistoryItem>(callback) {

    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        return super.getHoldersMap().apply {
            put(1, CommissionHistoryViewHolder::class.java)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }
}
