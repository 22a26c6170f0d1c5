/*
 * Shows a list of CadenceSubOption items in which every row uses the same date item layout and the
 * same view holder. The base adapter asks the layout override for each item and hands the inflated
 * binding to the holder override.
 */
package com.valvirio.android.recurring.base

import androidx.databinding.ViewDataBinding
import com.valvirio.android.CadenceSubOption
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.databinding.ItemRecurringOrderDateBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersDateAdapter :
    BaseDifferRecyclerAdapter<CadenceSubOption, BaseItemAction>(
    ) {
    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<CadenceSubOption, BaseItemAction> {
        // The cast holds only because every item gets the date item layout, whose generated
        // binding is this type; adding another layout would make this throw ClassCastException.
        return RecurringOrdersDateViewHolder(binding as ItemRecurringOrderDateBinding)
    }

    override fun onViewHolderLayoutResId(item: CadenceSubOption): Int {
        return R.layout.item_recurring_order_date
    }
}
