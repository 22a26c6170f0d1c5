/*
 * A base view holder that binds one item and forwards row actions, with the adapter position, to
 * the listener set by the adapter. It also has hooks for attach and detach.
 */
package com.valvirio.android.mvvm.view.adapter.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.StringUtils

abstract class BaseViewHolder<_Data, _Action>(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var viewHolderAction: ((_Data, _Action, Int) -> Unit)? = null

    abstract fun onBinding(data: _Data)

    fun onClick(data: _Data, action: _Action) {
        // bindingAdapterPosition can be NO_POSITION (-1) when the holder is not bound to an
        // adapter.
        this.viewHolderAction?.invoke(data, action, bindingAdapterPosition)
    }

    /**
     * A null, empty or blank label becomes the localized unknown-address text.
     */
    fun getDefaultAddressLabel(label: String?): String =
        if (label == null || StringUtils.isBlank(label))
            itemView.context.getString(R.string.receive_text_unknown_address)
        else label

    open fun onAppear() {}

    open fun onDisappear() {}
}
