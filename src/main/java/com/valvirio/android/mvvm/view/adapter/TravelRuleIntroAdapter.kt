/*
 * Adapter that shows TravelRuleIntroData rows, all with row_travel_rule_intro, each bound through
 * a TravelRuleIntroViewHolder.
 */
package com.valvirio.android.mvvm.view.adapter

import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.ItemAction
import com.valvirio.android.TravelRuleIntroBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder

class TravelRuleIntroAdapter : BaseRecyclerAdapter<TravelRuleIntroData, ItemAction> () {
    override fun onViewHolderLayoutResId(item: TravelRuleIntroData): Int {
        return R.layout.row_travel_rule_intro
    }

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<TravelRuleIntroData, ItemAction> {
        // Every item uses one layout, which is why the binding can be cast to
        // TravelRuleIntroBinding without a check.
        return TravelRuleIntroViewHolder(binding as TravelRuleIntroBinding)
    }
}
