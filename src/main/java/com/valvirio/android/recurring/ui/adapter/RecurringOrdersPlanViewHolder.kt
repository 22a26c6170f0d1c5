/*
 * Binds a recurring orders plan to one list row: the plan is handed to the data-binding layout,
 * and tapping the row sends that same plan to the adapter's action listener as ON_ITEM_ROW_CLICK.
 */
package com.valvirio.android.recurring.ui.adapter

import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.ViewUtils
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersPlanBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersPlanViewHolder(
    private val binding: ItemRecurringOrdersPlanBinding
) : BaseViewHolder<RecurringOrdersPlan, BaseItemAction>(binding) {

    override fun onBinding(data: RecurringOrdersPlan) {
        with(binding) {
            this.data = data
            ViewUtils.setOnClick(root) {
                onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK)
            }
        }
    }
}
