/*
 * Binds one CadenceSubOption to a date row by setting it as the layout's data variable, so the
 * layout's binding expressions show it.
 */
package com.valvirio.android.recurring.base

import com.valvirio.android.CadenceSubOption
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.databinding.ItemRecurringOrderDateBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersDateViewHolder(
    private val binding: ItemRecurringOrderDateBinding
) : BaseViewHolder<CadenceSubOption, BaseItemAction>(
    binding
) {

    override fun onBinding(data: CadenceSubOption) {
        binding.data = data
    }
}
