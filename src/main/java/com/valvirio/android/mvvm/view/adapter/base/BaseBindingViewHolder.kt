/*
 * Base holder for the lazy list adapters. It stores the bound item and an optional data binding,
 * and subclasses call bindData's super to record the item before they fill their views.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.view.ViewGroup
import android.widget.Space
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.ItemAction
import com.valvirio.android.ItemActionListener

abstract class BaseBindingViewHolder<T>: RecyclerView.ViewHolder {
    var mItem: T? = null
    var isLastItem = false
    var mActionListener: ItemActionListener<T, ItemAction>? = null
    var mBindingView: ViewDataBinding? = null

    /**
     * Uses an empty Space view and leaves mBindingView null.
     */
    constructor(parent: ViewGroup) : super(Space(parent.context))
    constructor(itemView: ViewDataBinding) : super(itemView.root) {
        mBindingView = itemView
    }

    open fun bindData(item: T) {
        mItem = item
    }
}
