/*
 * Lazy list adapter for PriceAlertGeneralItem rows that registers its row view holder under view
 * type 1. The optional callback goes straight to the base adapter, which handles item actions.
 */
package com.valvirio.android.views.adapters

import android.util.SparseArray
import com.valvirio.android.ItemActionListener
import com.valvirio.android.PriceAlertGeneralItem
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.BaseItemAction
import com.valvirio.android.views.viewholder.PriceAlertGeneralViewHolder

class PriceAlertGeneralAdapter(
    val callback: ItemActionListener<PriceAlertGeneralItem, BaseItemAction>? = null
) : LazyListBindingAdapter<PriceAlertGeneralItem>(callback) {

    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        val holdersMap = super.getHoldersMap()
        // The base map is extended rather than replaced, so any holders the base registers stay
        // available alongside key 1.
        holdersMap.put(1, PriceAlertGeneralViewHolder::class.java)
        return holdersMap
    }

}
