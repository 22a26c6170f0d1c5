/*
 * Enums of the actions a list row reports through ItemAction, one enum per kind of list. Handlers
 * tell actions apart by the constant.
 */
package com.valvirio.android.views.common

import com.valvirio.android.ItemAction

/**
 * ON_ITEM_ROW_CLICK appears in several enums, but each is a distinct value. A check against one
 * enum's constant never matches another's.
 */
enum class BaseItemAction : ItemAction { ON_ITEM_ROW_CLICK }

enum class AlertListAll : ItemAction { ON_SWITCH_CHECK }

enum class CheckOutCardItemAction : ItemAction { ON_ITEM_DELETE, ON_ITEM_ROW_CLICK }

enum class MatchMoveDepositItemAction : ItemAction { ON_COPY_CLICK, ON_GUIDE_CLICK, ON_TOOLTIP_CLICK }

enum class SelectCurrencyAction : ItemAction { ON_ITEM_ROW_CLICK }

enum class TradePaymentMethodAction : ItemAction {
    ON_GRAB_PAY_LIMIT,
    ON_ITEM_ADD_NEW_CARD,
    ON_ITEM_COIN_WALLET,
    ON_ITEM_CREDIT_CARD,
    ON_ITEM_DEPOSIT,
    ON_ITEM_GRAB_WALLET,
    ON_ITEM_LEARN_MORE,
}

enum class WidgetItemAction : ItemAction { ON_ITEM_CHECKED, ON_ITEM_UNCHECKED }

enum class XfersBankItemAction : ItemAction { ON_ITEM_DELETE, ON_ITEM_EDIT }
