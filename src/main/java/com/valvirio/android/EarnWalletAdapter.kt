/*
 * Binds the rows of the earn wallet list. The adapter gives every item the item_earn_wallet layout
 * and wraps each binding in an EarnWalletViewHolder. That holder's onBinding fills the symbol, the
 * crypto balance and the fiat balance, passing both balances through mask with the current hidden
 * flag, and sends a row tap to onClick as ON_ITEM_ROW_CLICK.
 */
package com.valvirio.android

import androidx.databinding.ViewDataBinding
import com.valvirio.android.mvvm.common.models.EarnWalletItemUI
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

/** The wallet's earn tab: each coin held in earn products, hidden behind stars while balances are masked. */
class EarnWalletAdapter : BaseRecyclerAdapter<EarnWalletItemUI, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: EarnWalletItemUI): Int = com.valvirio.earn.R.layout.item_earn_wallet

    /**
     * The cast relies on onViewHolderLayoutResId returning item_earn_wallet for every item.
     */
    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<EarnWalletItemUI, BaseItemAction> =
        EarnWalletViewHolder(binding as ItemEarnWalletBinding)

    class EarnWalletViewHolder(private val binding: ItemEarnWalletBinding) : BaseViewHolder<EarnWalletItemUI, BaseItemAction>(binding) {
        override fun onBinding(data: EarnWalletItemUI) {
            // The flag is read on every bind, so a toggle shows only on rows bound afterwards.
            val hidden = WalletPreferences.isBalanceHidden
            binding.tvSymbol.text = data.currencySymbol
            // toPlainString keeps small amounts readable: 0.00000012 stays that, not 1.2E-7.
            binding.tvCryptoBalance.text = mask(hidden, "${data.cryptoBalance.toPlainString()} ${data.currencySymbol}")
            binding.tvFiatBalance.text = mask(hidden, "${PriceFormatter.format(data.fiatBalance.toPlainString(), data.fiatCurrency)} ${data.fiatCurrency}")
            // Set anew on each bind, so a recycled row reports the item it now shows.
            binding.root.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
        }
    }
}
