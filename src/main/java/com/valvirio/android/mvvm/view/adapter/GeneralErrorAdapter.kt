/*
 * Renders String error messages as list rows, all in one layout, each wrapped in a
 * GeneralErrorViewHolder.
 */
package com.valvirio.android.mvvm.view.adapter

import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.GeneralErrorBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class GeneralErrorAdapter : BaseRecyclerAdapter<String, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: String): Int {
        return R.layout.item_general_error
    }

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<String, BaseItemAction> {
        // The cast holds only because every item maps to item_general_error; another layout would
        // fail here.
        return GeneralErrorViewHolder(binding as GeneralErrorBinding)
    }
}
