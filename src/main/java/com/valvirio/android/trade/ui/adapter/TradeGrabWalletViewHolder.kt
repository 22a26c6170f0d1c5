/*
 * Binds the wallet row of the payment method list and routes its two tap targets back as actions.
 * Each bind first resets the checkmark, background, alpha, warning and content views to their
 * defaults, so nothing from an earlier bind carries over. It then applies the selected look or the
 * inactive look. Selection takes precedence, so a selected inactive item shows no warning. Items
 * that are not wallets are ignored.
 */
package com.valvirio.android.trade.ui.adapter

import android.graphics.Color
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.getContext
import com.valvirio.android.hide
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.ItemTradeGrabWalletBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeGrabWalletViewHolder(
    private val binding: ItemTradeGrabWalletBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {

    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        (data as? TradePaymentMethodAdapterModel.TradeGrabWallet)?.also {
            binding.also { binding ->
                binding.ivChecked.hide()
                binding.llRootView.setBackgroundColor(Color.WHITE)
                binding.llRootView.alpha = 1F
                binding.llWarning.hide()
                binding.llGrabContent.hide()
                if (it.isSelected) {
                    binding.ivChecked.show()
                    binding.llGrabContent.show()
                    binding.llRootView.setBackgroundResource(R.drawable.bg_trade_payment_selected)
                } else if (!it.isActive) {
                    binding.llRootView.alpha = 0.6F
                    binding.llWarning.show()
                    // The warning text fills the string's placeholder with the fiat value, or with
                    // an empty string when fiat is null.
                    ImageBindingAdapter.bindText(
                        binding.tvCardWarning,
                        getContext().getString(
                            R.string.trade_text_warning_not_available_card,
                            it.fiat ?: ""
                        )
                    )
                }
                // The limits link sends its action whatever the item's selection or active state.
                binding.tvGrabPayLimits.onClick {
                    onClick(data, TradePaymentMethodAction.ON_GRAB_PAY_LIMIT)
                }
                binding.llRootView.onClick {
                    // Row taps are dropped for inactive items and for items that are already
                    // selected.
                    if ((data.isActive) && !data.isSelected)
                        onClick(data, TradePaymentMethodAction.ON_ITEM_GRAB_WALLET)
                }
            }
        }
    }
}
