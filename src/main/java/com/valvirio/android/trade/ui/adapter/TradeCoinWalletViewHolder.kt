/*
 * Binds a coin-wallet row in the payment method list: it shows the balance text, picks the check
 * icon and deposit-button visibility from isInsufficientBalances, and highlights the row from
 * isSelected. A deposit tap always reports ON_ITEM_DEPOSIT, while a row tap reports
 * ON_ITEM_COIN_WALLET only for an active wallet that is not already selected.
 */
package com.valvirio.android.trade.ui.adapter

import android.graphics.Color
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.ItemTradeCoinWalletBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeCoinWalletViewHolder(
        private val binding: ItemTradeCoinWalletBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {

    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        val wallet = data as? TradePaymentMethodAdapterModel.TradeCoinWallet ?: return
        binding.apply {
            tvBalance.text = wallet.userBalances

            // Resets to unselected defaults first because RecyclerView reuses holders; the
            // selection block below overrides them.
            ivChecked.hide()
            flRootView.setBackgroundColor(Color.WHITE)
            when {
                wallet.isInsufficientBalances -> {
                    ivChecked.setImageResource(com.valvirio.R.drawable.ic_radio_button_un_checked)
                    tvDeposit.setVisible()
                }

                else -> {
                    ivChecked.setImageResource(com.valvirio.R.drawable.ic_check_mark_blue)
                    tvDeposit.hide()
                }
            }
            when {
                // The icon chosen above is visible only when selected; for example, a selected
                // wallet with insufficient balance shows the unchecked radio icon on the
                // highlighted background.
                wallet.isSelected -> {
                    ivChecked.setVisible()
                    flRootView.setBackgroundResource(R.drawable.bg_trade_payment_selected)
                }
                else -> {
                    ivChecked.hide()
                    flRootView.setBackgroundColor(Color.WHITE)
                }
            }

            tvDeposit.onClick {
                onClick(data, TradePaymentMethodAction.ON_ITEM_DEPOSIT)
            }

            flRootView.onClick {
                // Checking isSelected keeps a tap on the current choice from reporting the same
                // selection again.
                if (wallet.isActive && !wallet.isSelected) {
                    onClick(data, TradePaymentMethodAction.ON_ITEM_COIN_WALLET)
                }
            }
        }



    }

}
