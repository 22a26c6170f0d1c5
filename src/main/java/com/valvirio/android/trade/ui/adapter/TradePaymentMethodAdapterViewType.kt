/*
 * Lists the row kinds that choose each payment-list item's layout and holder.
 */
package com.valvirio.android.trade.ui.adapter

enum class TradePaymentMethodAdapterViewType {
    TITLE,
    COIN_WALLET,
    GRAB_WALLET,
    CREDIT_CARD,
    SPACE,
    CARD_WARNING,
    ADD_NEW_CARD,
    TRADE_CARD_EMPTY;
}
