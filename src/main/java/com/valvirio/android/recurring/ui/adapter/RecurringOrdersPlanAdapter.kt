/*
 * Lists recurring plans, and a plan flagged isCutOffTime renders as a header instead of a plan
 * row. The layout is chosen from the item. The view holder is then chosen by the binding class
 * that layout produces, so the two methods must stay in step.
 */
package com.valvirio.android.recurring.ui.adapter

import androidx.databinding.ViewDataBinding
import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersCutOffTimeHeaderBinding
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersPlanBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersPlanAdapter :
    BaseDifferRecyclerAdapter<RecurringOrdersPlan, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: RecurringOrdersPlan): Int {
        return if (!item.isCutOffTime)
            R.layout.item_recurring_orders_plan
        else
            R.layout.item_recurring_orders_cut_off_time_header
    }

    /**
     * Any binding that is not a plan binding is cast to the header binding. A new layout added in
     * onViewHolderLayoutResId needs its own branch here.
     */
    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<RecurringOrdersPlan, BaseItemAction> {
        return if (binding is ItemRecurringOrdersPlanBinding)
            RecurringOrdersPlanViewHolder(binding)
        else
            RecurringOrdersCutOffTimeViewHolder(binding as ItemRecurringOrdersCutOffTimeHeaderBinding)
    }

}
