/*
 * Binds the fiat-info container row by mapping each wallet to a nested item that carries the
 * balance-visibility flag and the container's currency code as default fiat, then showing them in
 * an inner list. Unlike the earn-crypto container, no entry is removed. Each bind builds a new
 * NestedItemAdapter with the holder's callback and a layout manager without vertical scrolling.
 */
package com.valvirio.android.wallet.ui.wallet.vh

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirio.android.FiatWalletState
import com.valvirio.android.ItemFiatInfoContainerBinding
import com.valvirio.android.NestedItemAdapter
import com.valvirio.android.WalletListItems
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder

class ItemFiatInfoContainerVH(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    val listener: ((String?, FiatWalletState?) -> Unit)?
) : BindingDataViewHolder<ItemFiatInfoContainerBinding, WalletListItems.FiatInfoContainerData>(parent, layoutId) {

    override fun ItemFiatInfoContainerBinding.initViews(data: WalletListItems.FiatInfoContainerData) {
        mBinding?.run {
            val filteredList = data.wallets
                .map { fiatWallet ->
                    WalletListItems.FiatInfoItemData(fiatWallet, showBalance = data.balanceVisible, defaultFiat = data.currencyCode)
                }
                .toMutableList()

            // A new adapter replaces any earlier one on every bind, so a reused holder shows only
            // rows from the current data.
            val adapter = NestedItemAdapter().apply {
                this.listener = this@ItemFiatInfoContainerVH.listener
                items = filteredList
            }
            adapter.notifyDataSetChanged()

            recyclerView.apply {
                this.adapter = adapter
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            }
        }
    }
}
