/*
 * Lazy list adapter for PriceAlertItem rows that registers its row view holder under view type 1.
 * It passes the optional AlertListAll callback to the base adapter.
 */
package com.valvirio.android.views.adapters

import android.util.SparseArray
import com.valvirio.android.ItemActionListener
import com.valvirio.android.PriceAlertItem
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.AlertListAll
import com.valvirio.android.views.viewholder.PriceAlertListAllViewHolder

class PriceAlertListAllAdapter(
    val callback: ItemActionListener<PriceAlertItem, AlertListAll>? = null
) : LazyListBindingAdapter<PriceAlertItem>(callback) {

    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        val holdersMap = super.getHoldersMap()
        // The base map is extended rather than replaced, so any holders the base registers stay
        // available next to key 1.
        holdersMap.put(1, PriceAlertListAllViewHolder::class.java)
        return holdersMap
    }

}
