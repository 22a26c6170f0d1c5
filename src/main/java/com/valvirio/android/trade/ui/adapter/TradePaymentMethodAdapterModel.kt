/*
 * Describes each row of the payment-method list as one subclass of a sealed base. The base fixes
 * the row's view type and carries the selection, active and change flags that the adapter reads.
 * Each subclass adds only the data its own holder shows.
 */
package com.valvirio.android.trade.ui.adapter

import androidx.annotation.StringRes

/**
 * isSelected is the only mutable flag. viewType, isActive and isChange are fixed when the row is
 * built.
 */
sealed class TradePaymentMethodAdapterModel(
    val viewType: TradePaymentMethodAdapterViewType,
    var isSelected: Boolean = false,
    val isActive: Boolean = true,
    val isChange: Boolean = false,
) {
    /**
     * Holds a string resource id rather than text, and the holder resolves it when binding.
     */
    class TradeTitle(
        @StringRes val idRes: Int,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.TITLE,
        isSelected = false
    )

    class TradeCoinWallet(
        isSelected: Boolean,
        isActive: Boolean,
        val isInsufficientBalances: Boolean,
        val userBalances: String,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.COIN_WALLET,
        isSelected = isSelected,
        isActive = isActive
    )

    class TradeGrabWallet(
        isSelected: Boolean,
        isActive: Boolean,
        val fiat: String? = null,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.GRAB_WALLET,
        isSelected = isSelected,
        isActive = isActive
    )

    /**
     * This is the only subclass that lets callers set isChange, so a card row can be forced to
     * rebind even when its selection is unchanged.
     */
    class TradeCreditCard(
        val card: TradeCreditCardAdapterModel,
        isSelected: Boolean,
        isActive: Boolean,
        isChange: Boolean,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.CREDIT_CARD,
        isSelected = isSelected,
        isActive = isActive,
        isChange = isChange,
    )

    class TradeSpace : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.SPACE,
        isSelected = false
    )

    /**
     * Always built with isChange set to true, so the adapter rebinds this row on every update.
     */
    class TradeCardWarning(
        val binCardMsg: String = "",
        val counterCurrency: String? = null,
        val isCheckOutEnable: Boolean = false,
        val isClickAble: Boolean = false,
        val isCheckOutAvailable: Boolean = true,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.CARD_WARNING,
        isChange = true,
    )

    class TradeAddNewCard(isActive: Boolean = true) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.ADD_NEW_CARD,
        isSelected = false,
        isActive = isActive
    )

    class TradeCardEmpty(
        val isCheckOutAvailable: Boolean = true,
    ) : TradePaymentMethodAdapterModel(
        viewType = TradePaymentMethodAdapterViewType.TRADE_CARD_EMPTY,
        isSelected = false
    )
}
