/*
 * Holds the spacer row, which shows only its layout.
 */
package com.valvirio.android.trade.ui.adapter

import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.trade.databinding.ItemTradePaymentSpaceBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeSpaceViewHolder(
    binding: ItemTradePaymentSpaceBinding,
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {
    /**
     * Left empty because the spacer row has no data to display.
     */
    override fun onBinding(data: TradePaymentMethodAdapterModel) {
    }
}
