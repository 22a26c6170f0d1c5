/*
 * Feeds a mixed list of payment-method rows into a differ-backed RecyclerView adapter. Each item's
 * view type picks a layout resource, and the class of the inflated binding then picks the matching
 * view holder. The differ callbacks decide which rows are matched and rebound when a new list
 * arrives. The layout mapping and the binding mapping must stay in step, so each view type needs
 * both a layout branch and a binding branch.
 */
package com.valvirio.android.trade.ui.adapter

import androidx.databinding.ViewDataBinding

import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.ItemTradeCardEmptyBinding
import com.valvirio.android.trade.databinding.ItemTradeCoinWalletBinding
import com.valvirio.android.trade.databinding.ItemTradeCreditCardBinding
import com.valvirio.android.trade.databinding.ItemTradeGrabWalletBinding
import com.valvirio.android.trade.databinding.ItemTradePaymentCardAddNewBinding
import com.valvirio.android.trade.databinding.ItemTradePaymentCardWarningBinding
import com.valvirio.android.trade.databinding.ItemTradePaymentSpaceBinding
import com.valvirio.android.trade.databinding.ItemTradePaymentTitleBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradePaymentMethodAdapter :
    BaseDifferRecyclerAdapter<TradePaymentMethodAdapterModel, TradePaymentMethodAction>() {
    /**
     * Picks the holder from the concrete binding class, not from the item. It relies on
     * onViewHolderLayoutResId having inflated the layout that generates that binding.
     */
    override fun onViewHolderInitialized(
        binding: ViewDataBinding,
    ): BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction> {
        return when (binding) {
            is ItemTradePaymentCardAddNewBinding -> {
                TradeAddNewCardViewHolder(binding)
            }
            is ItemTradeCreditCardBinding -> {
                TradeCreditCardViewHolder(binding)
            }
            is ItemTradePaymentTitleBinding -> {
                TradeTitleViewHolder(binding)
            }
            is ItemTradeCoinWalletBinding -> {
                TradeCoinWalletViewHolder(binding)
            }
            is ItemTradeGrabWalletBinding -> {
                TradeGrabWalletViewHolder(binding)
            }
            is ItemTradePaymentCardWarningBinding -> {
                TradeCardWarningViewHolder(binding)
            }
            is ItemTradeCardEmptyBinding -> {
                TradeCardEmptyViewHolder(binding)
            }
            else -> {
                // Any binding not matched above, including the space layout, lands here. A layout
                // added without its own branch would make this cast throw ClassCastException.
                TradeSpaceViewHolder(binding as ItemTradePaymentSpaceBinding)
            }
        }
    }

    override fun onViewHolderLayoutResId(item: TradePaymentMethodAdapterModel): Int {
        return when (item.viewType) {
            TradePaymentMethodAdapterViewType.CREDIT_CARD -> {
                R.layout.item_trade_credit_card
            }
            TradePaymentMethodAdapterViewType.COIN_WALLET -> {
                R.layout.item_trade_coin_wallet
            }
            TradePaymentMethodAdapterViewType.GRAB_WALLET -> {
                R.layout.item_trade_grab_wallet
            }
            TradePaymentMethodAdapterViewType.TITLE -> {
                R.layout.item_trade_payment_title
            }
            TradePaymentMethodAdapterViewType.CARD_WARNING -> {
                R.layout.item_trade_payment_card_warning
            }
            TradePaymentMethodAdapterViewType.ADD_NEW_CARD -> {
                R.layout.item_trade_payment_card_add_new
            }
            TradePaymentMethodAdapterViewType.TRADE_CARD_EMPTY -> {
                R.layout.item_trade_card_empty
            }
            else -> {
                R.layout.item_trade_payment_space
            }
        }
    }

    override fun areDifferContentsTheSame(
        oldItem: TradePaymentMethodAdapterModel,
        newItem: TradePaymentMethodAdapterModel,
    ): Boolean {
        // A row is rebound when the new item sets isChange or its selection differs from the old
        // one. TradeCardWarning always sets isChange, so it is rebound on every list. A credit
        // card going from unselected to selected returns false and is rebound. A change only in
        // isActive, with the same selection, returns true.
        return !newItem.isChange && oldItem.isSelected == newItem.isSelected
    }

    override fun areDifferItemsTheSame(
        oldItem: TradePaymentMethodAdapterModel,
        newItem: TradePaymentMethodAdapterModel,
    ): Boolean {
        // Pairs of the same view type count as the same item, so such rows are matched by
        // position. The content check alone decides rebinding of a matched pair.
        return oldItem.viewType == newItem.viewType
    }
}
