/*
 * Binds a section heading row from a string resource.
 */
package com.valvirio.android.trade.ui.adapter

import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.trade.databinding.ItemTradePaymentTitleBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeTitleViewHolder(
    private val binding: ItemTradePaymentTitleBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {
    /**
     * The safe cast ignores any item other than TradeTitle, so the text view keeps its current
     * text.
     */
    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        (data as? TradePaymentMethodAdapterModel.TradeTitle)?.let {
            binding.tvTradeTitle.setText(it.idRes)
        }
    }
}
