/*
 * Binds a credit-card row of the payment method list and reports taps on it through the base
 * holder's onClick with the credit-card action. Only TradeCreditCard items are handled, and any
 * other model type leaves the views untouched. Inactive items are disabled, shown on white and
 * unchecked.
 */
package com.valvirio.android.trade.ui.adapter

import android.graphics.Color
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.ItemTradeCreditCardBinding
import com.valvirio.android.trade.setViewEnable
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeCreditCardViewHolder(
    private val binding: ItemTradeCreditCardBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {

    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        (data as? TradePaymentMethodAdapterModel.TradeCreditCard)?.also {
            binding.also { bBiding ->
                bBiding.data = it.card
                // The blocked label follows the card's own isActive flag. The branch below uses
                // the list item's isActive, which is a separate value.
                bBiding.tvBlocked.setVisible(!it.card.isActive)
                if (!it.isActive) {
                    bBiding.flRootView.setViewEnable(false)
                    bBiding.flRootView.setBackgroundColor(Color.WHITE)
                    bBiding.ivChecked.setVisible(false)
                    // This returns from onBinding itself, skipping the alpha, checkmark and
                    // click-listener steps for inactive items.
                    return
                } else {
                    bBiding.flRootView.setViewEnable(true)
                    if (it.isSelected) {
                        bBiding.flRootView.setBackgroundResource(R.drawable.bg_trade_payment_selected)
                    } else
                        bBiding.flRootView.setBackgroundColor(Color.WHITE)
                }
                // This is only reached for active items, so 0.5 applies when the item is active
                // but its card is not.
                bBiding.flRootView.alpha = if (it.card.isActive) 1.0f else 0.5f

                bBiding.ivChecked.setVisible(it.isSelected)

                bBiding.flRootView
                    .onClick {
                        // Tapping an already selected row sends nothing, so the action only fires
                        // on a change of selection.
                        if (!data.isSelected)
                            onClick(data, TradePaymentMethodAction.ON_ITEM_CREDIT_CARD)
                    }
            }
        }
    }
}
