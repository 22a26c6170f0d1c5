/*
 * Binds the empty-card placeholder row by copying the model's isCheckOutAvailable into the
 * layout's isCheckoutAvailable binding variable, so the layout decides what to show.
 */
package com.valvirio.android.trade.ui.adapter

import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.trade.databinding.ItemTradeCardEmptyBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeCardEmptyViewHolder(
    private val  binding: ItemTradeCardEmptyBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {
    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        // Any model other than TradeCardEmpty returns early and leaves the row as it was.
        val item = data as? TradePaymentMethodAdapterModel.TradeCardEmpty ?: return
        binding.apply {
            isCheckoutAvailable = item.isCheckOutAvailable
        }
    }
}
