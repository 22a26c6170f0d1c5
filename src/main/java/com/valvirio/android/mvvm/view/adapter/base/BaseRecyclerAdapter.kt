/*
 * A RecyclerView adapter base that keeps its rows in one list, picks each row's layout from the
 * item, and inflates a data binding for that layout. Subclasses supply the layout per item and
 * wrap the binding in a holder. Each holder gets the action listener at creation and is bound by
 * index from the list. When a holder is attached near the list's end, a load-more callback fires.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.valvirio.android.ItemAction

abstract class BaseRecyclerAdapter<_Data, _Action : ItemAction> : RecyclerView.Adapter<BaseViewHolder<_Data,
        _Action>>() {

    /**
     * This is copied into each holder in onCreateViewHolder, so holders created before
     * addOnActionAdapterListener keep the older value.
     */
    private var onActionAdapterListener: ((_Data, _Action, Int) -> Unit)? = null
    var onScrollToBottomListener: (() -> Unit)? = null
    val items = ArrayList<_Data>()
    /**
     * This is the distance from the end that triggers load-more. The property starts at 5, but
     * setOnScrollToBottomListener lowers it to 1 unless a value is passed.
     */
    var itemPositionFromEnd = 5

    fun setOnScrollToBottomListener(onScrollToBottomListener: () -> Unit, itemPositionFromEnd: Int = 1) {
        this.onScrollToBottomListener = onScrollToBottomListener
        this.itemPositionFromEnd = itemPositionFromEnd
    }

    open fun addItems(list: List<_Data>) {
        val currentSize = items.size
        items.addAll(list)
        // Only the appended range is announced, starting at the old size: with 10 items, adding 4
        // reports positions 10 to 13.
        notifyItemRangeInserted(currentSize, list.size)
    }

    fun addOnActionAdapterListener(action: (item: _Data, action: _Action, position: Int) -> Unit) {
        this.onActionAdapterListener = action
    }

    open fun onHandleLoadMore(holder: BaseViewHolder<_Data, _Action>) {
        // With 20 items and a distance of 5, every holder attached at position 15 or later fires
        // the callback, each time it attaches. Lists of 9 or fewer items never fire it.
        if (holder.adapterPosition >= items.size - itemPositionFromEnd &&
                items.size > 9 // stop load more if list is small
        ) {
            onScrollToBottomListener?.invoke()
        }
        holder.onAppear()
    }

    open fun setItems(list: List<_Data>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<_Data, _Action>, position: Int) {
        items[position]
        holder.onBinding(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<_Data, _Action> {
        // The view type is the layout resource id returned by onViewHolderLayoutResId, so it is
        // inflated directly as the row layout.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        val viewHolder = onViewHolderInitialized(binder)
        viewHolder.viewHolderAction = onActionAdapterListener
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<_Data, _Action>) {
        super.onViewAttachedToWindow(holder)
        onHandleLoadMore(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<_Data, _Action>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDisappear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return onViewHolderLayoutResId(items[position])
    }

    abstract fun onViewHolderInitialized(
        binding: ViewDataBinding
    ): BaseViewHolder<_Data, _Action>

    @LayoutRes
    abstract fun onViewHolderLayoutResId(item: _Data): Int
}
