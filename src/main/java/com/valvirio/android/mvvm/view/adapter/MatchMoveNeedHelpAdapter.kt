/*
 * Lazy-list adapter for MatchMoveNeedHelpItem rows; it adds view type 1 as
 * MatchMoveNeedHelpViewHolder to the base holder map and forwards the optional callback to the
 * base class.
 */
package com.valvirio.android.mvvm.view.adapter

import android.util.SparseArray
import com.valvirio.android.ItemActionListener
import com.valvirio.android.MatchMoveNeedHelpItem
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.BaseItemAction

class MatchMoveNeedHelpAdapter(val callback: ItemActionListener<MatchMoveNeedHelpItem, BaseItemAction>? = null) :
    LazyListBindingAdapter<MatchMoveNeedHelpItem>(callback) {

    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> =
        super.getHoldersMap().also {
            // SparseArray.put replaces whatever the base map held under key 1.
            it.put(1, MatchMoveNeedHelpViewHolder::class.java)
        }

}
