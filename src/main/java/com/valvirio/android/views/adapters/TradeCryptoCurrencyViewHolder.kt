/*
 * Binds one currency dropdown row. It shows the icon and symbol from the item's currency and
 * builds a balance line from the user's wallet balances. A row tap is reported to the action
 * listener as ON_ITEM_ROW_CLICK with the adapter position. Every branch sets each view, so a
 * recycled row never keeps text or images from a previous item.
 */
package com.valvirio.android.views.adapters

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.RowSpinnerCurrencyDropdownBinding
import com.valvirio.android.TextFormatter
import com.valvirio.android.PriceFormatter
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.views.common.BaseItemAction
import java.math.BigDecimal

class TradeCryptoCurrencyViewHolder(parent: ViewGroup) : BindingDataViewHolder<RowSpinnerCurrencyDropdownBinding, TradeCryptoItemModel>(parent, R.layout.row_spinner_currency_dropdown) {

    override fun RowSpinnerCurrencyDropdownBinding.initViews(item: TradeCryptoItemModel) {
        val context = root.context
        // With a null currency, the icon and code are cleared so a recycled view shows nothing stale.
        item.currency?.let { currency ->
            ImageBindingAdapter.loadImage(currencyIconIv, currency.iconUrl)
            currencyCodeTv.setText(currency.symbol)
        } ?: run {
            currencyIconIv.setImageDrawable(null)
            currencyCodeTv.text = ""
        }

        // Three cases pick the text. Fiat currencies sum all wallets, other currencies look up
        // their symbol in balanceMap, and a missing entry or null wallet balances show 0.0 with
        // the symbol.
        balanceTv.text = item.userWalletBalances?.let { wallets ->
            when {
                // For fiat currencies, all wallet amounts are summed. For example, 10.5 and 4.5
                // give 15 formatted, then the symbol.
                item.currency?.type == "fiat" -> {
                    // sum the balances of all wallets
                    var totalFiatBalance = BigDecimal.ZERO
                    // Adds the amount of every wallet in items, with no check of which currency
                    // each wallet holds.
                    wallets.items.forEach { wallet ->
                        totalFiatBalance = totalFiatBalance.add(wallet.amount)
                    }
                    val value = PriceFormatter.formatPrice(totalFiatBalance.toPlainString())
                    value.toString() + " " + item.currency?.symbol
                }
                // A null symbol looks up the null key. A missing entry falls through to the else
                // branch.
                wallets.balanceMap[item.currency?.symbol] != null -> {
                    val userWalletBalance = wallets.balanceMap[item.currency?.symbol]
                    // The !! holds because the previous condition checked this same key for
                    // non-null. The formatted value is followed by a space and the symbol.
                    val value = PriceFormatter.formatPrice(userWalletBalance!!.toPlainString())
                    value.toString() + " " + item.currency?.symbol
                }
                else -> TextFormatter.concat(listOf("0.0", " ", item?.currency?.symbol))
            }
        } ?: TextFormatter.concat(listOf("0.0", " ", item?.currency?.symbol))

        // The listener and adapterPosition are read when the tap happens, so the reported position
        // reflects any moves made since binding.
        itemView.setOnClickListener {
            mActionListener?.onItemAction(item, BaseItemAction.ON_ITEM_ROW_CLICK, adapterPosition)
        }
    }
}
