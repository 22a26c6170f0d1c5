/*
 * Renders the add-new-card row of the trade payment method list: it binds only TradeAddNewCard
 * models, enables or disables the row from isActive and reports ON_ITEM_ADD_NEW_CARD through the
 * base holder's onClick.
 */
package com.valvirio.android.trade.ui.adapter

import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.onClick
import com.valvirio.android.trade.databinding.ItemTradePaymentCardAddNewBinding
import com.valvirio.android.trade.setViewEnable
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeAddNewCardViewHolder(
        private val binding: ItemTradePaymentCardAddNewBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {

    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        val model = data as? TradePaymentMethodAdapterModel.TradeAddNewCard ?: return
        binding.apply {
            llAddCard.setViewEnable(model.isActive)
            // A click listener is attached here only for an active model; binding an inactive
            // model sets no handler.
            if (model.isActive) {
                llAddCard.onClick {
                    onClick(data, TradePaymentMethodAction.ON_ITEM_ADD_NEW_CARD)
                }
            }
        }
    }
}
