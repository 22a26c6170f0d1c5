/*
 * Binds a travel rule intro row by handing the whole data object to the binding's data variable;
 * the layout decides which fields appear.
 */
package com.valvirio.android.mvvm.view.adapter

import com.valvirio.android.ItemAction
import com.valvirio.android.TravelRuleIntroBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder

class TravelRuleIntroViewHolder(
    private val binding: TravelRuleIntroBinding
) : BaseViewHolder<TravelRuleIntroData, ItemAction>(binding) {

    override fun onBinding(data: TravelRuleIntroData) {
        binding.setData(data)
    }
}
