/*
 * Binds the cut-off-time header row in the plan list. The header shows only static layout content,
 * so no item data is bound.
 */
package com.valvirio.android.recurring.ui.adapter

import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersCutOffTimeHeaderBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersCutOffTimeViewHolder(binding: ItemRecurringOrdersCutOffTimeHeaderBinding) :
    BaseViewHolder<RecurringOrdersPlan, BaseItemAction>(binding) {
    /**
     * Left empty because the header ignores the plan it represents.
     */
    override fun onBinding(data: RecurringOrdersPlan) {
    }

}
