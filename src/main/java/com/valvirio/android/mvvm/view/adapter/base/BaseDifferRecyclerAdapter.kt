/*
 * Generic RecyclerView adapter whose list is held by an AsyncListDiffer, which diffs each
 * submitted list off the main thread and posts the changes here. A row's layout resource id
 * doubles as its view type, so creation inflates that layout and the subclass wraps the binding in
 * a holder. Holders receive the action listener at creation and are told when they appear and
 * disappear. Attaching one near the end of a list of more than 9 items triggers the
 * scroll-to-bottom callback.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.valvirio.android.ItemAction
import com.valvirio.android.mvvm.view.adapter.GeneralErrorAdapter

abstract class BaseDifferRecyclerAdapter<_Data : Any, _Action : ItemAction> : RecyclerView.Adapter<BaseViewHolder<_Data, _Action>>() {

    private var onActionAdapterListener: ((_Data, _Action, Int) -> Unit)? = null

    private var onScrollToBottomListener: (() -> Unit)? = null

    /**
     * Both checks default to false, so every old and new item counts as different and each submit
     * replaces all rows unless a subclass overrides them.
     */
    open fun areDifferContentsTheSame(oldItem: _Data, newItem: _Data): Boolean {
        return false
    }

    open fun areDifferItemsTheSame(oldItem: _Data, newItem: _Data): Boolean {
        return false
    }

    val diffUtil = object : DiffUtil.ItemCallback<_Data>() {
        override fun areItemsTheSame(oldItem: _Data, newItem: _Data): Boolean {
            return areDifferItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: _Data, newItem: _Data): Boolean {
            return areDifferContentsTheSame(oldItem, newItem)
        }
    }

    private val listDiffer = AsyncListDiffer(this, diffUtil)

    val currentList: List<_Data> get() = listDiffer.currentList

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Wraps the inflated [ViewDataBinding] in a [BaseViewHolder]
     */
    abstract fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<_Data, _Action>

    @LayoutRes
    abstract fun onViewHolderLayoutResId(item: _Data): Int

    override fun getItemViewType(position: Int): Int {
        val item = listDiffer.currentList[position]
        return onViewHolderLayoutResId(item)
    }

    fun addOnActionAdapterListener(action: (item: _Data, action: _Action, position: Int) -> Unit) {
        onActionAdapterListener = action
    }

    /**
     * Starts at 5, but setting a listener without this argument changes it to 1.
     */
    private var itemPositionFromEnd = 5
    /**
     * @param itemPositionFromEnd, default value is 1
     */
    fun setOnScrollToBottomListener(onScrollToBottomListener: () -> Unit, itemPositionFromEnd: Int = 1) {
        this.onScrollToBottomListener = onScrollToBottomListener
        this.itemPositionFromEnd = itemPositionFromEnd
    }

    fun submitList(list: List<_Data>) {
        // A new list is passed each time because AsyncListDiffer ignores a submit of the list
        // instance it already holds, and later changes to the caller's list cannot reach the
        // adapter.
        listDiffer.submitList(list.toMutableList())
    }

    private val mErrorAdapter: GeneralErrorAdapter by lazy { GeneralErrorAdapter() }
    /**
     * The error adapter is one shared instance, and each call replaces its items and its listener.
     */
    fun getErrorAdapter(error: String, tryAgainCallback: () -> Unit): GeneralErrorAdapter {
        mErrorAdapter.setItems(listOf(error))
        mErrorAdapter.addOnActionAdapterListener { _, _, _ -> tryAgainCallback.invoke() }
        return mErrorAdapter
    }

    /**
     * Submit a copy of currentList to force re-fetch.
     */
    fun fetch() {
        listDiffer.submitList(listDiffer.currentList.toMutableList())
    }

    override fun onBindViewHolder(holder: BaseViewHolder<_Data, _Action>, position: Int) {
        currentList.getOrNull(position)?.let {
            holder.onBinding(it)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<_Data, _Action> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
        )
        // The listener is copied into the holder here, so a listener set after holders exist
        // reaches only holders created afterwards.
        return onViewHolderInitialized(binding).also { holder ->
            holder.viewHolderAction = onActionAdapterListener
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<_Data, _Action>) {
        super.onViewAttachedToWindow(holder)

        // Example: with 20 items and itemPositionFromEnd 1, only position 19 fires; with the
        // initial 5, positions 15 to 19 fire. The callback fires again on each such attach.
        if (holder.adapterPosition >= (currentList.size - itemPositionFromEnd) && currentList.size > 9) {
            onScrollToBottomListener?.invoke()
        }

        holder.onAppear()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<_Data, _Action>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDisappear()
    }

}
