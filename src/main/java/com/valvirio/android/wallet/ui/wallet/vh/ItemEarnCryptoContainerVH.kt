/*
 * Binds the earn-crypto container row of the wallet list by turning its wallets into nested item
 * rows and showing them in an inner list. Each bind hands the holder's callback to a fresh
 * NestedItemAdapter and gives the inner list a layout manager that does not scroll vertically.
 */
package com.valvirio.android.wallet.ui.wallet.vh

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.FiatWalletState
import com.valvirio.android.ItemEarnCryptoContainerBinding
import com.valvirio.android.NestedItemAdapter
import com.valvirio.android.WalletListItems
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder

class ItemEarnCryptoContainerVH(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    val listener: ((String?, FiatWalletState?) -> Unit)?
) : BindingDataViewHolder<ItemEarnCryptoContainerBinding, WalletListItems.EarnCryptoContainerData>(parent, layoutId) {

    override fun ItemEarnCryptoContainerBinding.initViews(data: WalletListItems.EarnCryptoContainerData) {
        mBinding?.run {
            val filteredList = data.wallets
                .map { fiatWallet ->
                    WalletListItems.EarnCryptoItemData(fiatWallet, showBalance = data.balanceVisible)
                }
                .toMutableList()

            // The second entry is only shown while the config flag is enabled
            if (!AnalyticsTracker.AppConfig.isEnabled() && filteredList.size > 1) {
                // With wallets [A, B, C] the list becomes [A, C]; the size check keeps removeAt
                // from throwing when only zero or one wallet is present.
                filteredList.removeAt(1)
            }

            val adapter = NestedItemAdapter().apply {
                this.listener = this@ItemEarnCryptoContainerVH.listener
                items = filteredList
            }
            adapter.notifyDataSetChanged()

            recyclerView.apply {
                this.adapter = adapter
                // Vertical scrolling is turned off, so the nested list never scrolls by itself
                // inside the outer list.
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            }
        }
    }
}
