/*
 * Holds a flat list that updateItems replaces whole and then redraws entirely. Every position
 * reports view type 1, so a subclass must map a holder class to key 1 in getHoldersMap or override
 * getItemViewType. Holders are built by reflection and handed the callback. Binding also tells
 * each holder whether it is the last row.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.ItemAction
import com.valvirio.android.ItemActionListener

/**
 * A list of [mItems] whose rows are the view holders that [getHoldersMap] gives for each view type
 * (each made from its `(ViewGroup)` constructor); the rows tell their actions to [callback].
 */
abstract class LazyListBindingAdapter<T>(private val callback: ItemActionListener<T, *>? = null) :
    RecyclerView.Adapter<BaseBindingViewHolder<T>>() {

    val mItems: ArrayList<T> = arrayListOf()

    /**
     * The default empty map makes onCreateViewHolder throw for any view type.
     */
    open fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> = SparseArray()

    @SuppressLint("NotifyDataSetChanged")
    open fun updateItems(items: List<T>) {
        // The given list's elements are copied into mItems, so later changes to the caller's list
        // do not reach the adapter.
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mItems.size

    override fun getItemViewType(position: Int): Int = 1

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<T> {
        val holderClass = getHoldersMap()[viewType] ?: throw IllegalStateException("No view holder for view type $viewType")
        // getConstructor needs a public constructor that takes exactly one ViewGroup, and throws
        // NoSuchMethodException otherwise.
        return (holderClass.getConstructor(ViewGroup::class.java).newInstance(parent) as BaseBindingViewHolder<T>).also {
            it.mActionListener = callback as ItemActionListener<T, ItemAction>?
        }
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<T>, position: Int) {
        val item = mItems.getOrNull(position) ?: return
        // With three items only position 2 is marked last.
        holder.isLastItem = position == mItems.lastIndex
        holder.bindData(item)
    }
}
