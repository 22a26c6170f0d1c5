package com.valvirio.android

/** The names and values of the trade screens' analytics events. */
object TradeAnalyticsEvent {
    object TradeStrings {
        fun alertOperation() = "price_alert_set"
        fun alertRecurrenceOnce() = "once"
        fun alertRecurrenceMultiple() = "multiple"
        fun oneTimeAlert() = "one_time_alert"
        fun recurringAlert() = "recurring_alert"
        fun alertOn() = "alert_on"
        fun alertOff() = "alert_off"
        fun buy() = "buy"
        fun sell() = "sell"
        fun priceAlertDelete() = "price_alert_delete"
        fun priceAlertDeleteAll() = "price_alert_delete_all"
        /** The share of the balance picked on a percent bar, by quarter; "custom" for any other amount. */
        fun quarterLabel() = "25%"
        fun halfLabel() = "50%"
        fun threeQuarterLabel() = "75%"
        fun fullLabel() = "100%"
        fun defaultLabel() = "custom"
        /** The trade screens' order events. */
        fun buyDirection() = "buy"
        fun buyOrderDirection() = "buy"
        fun sellOrderDirection() = "sell"
        fun orderPlacedType() = "swap"
        fun tradeType() = "instant"
        fun creditCardEvent() = "credit_card"
        fun grabPayEvent() = "grab_pay"
        fun otherPaymentEvent() = "wallet"
        /** The recurring buy's order events. */
        val eventType = "recurring_buy"
        val orderType = "market"
        val tradingPlatformType = "android"
        /** The id analytics know the user's fiat currency by. */
        fun getCurrencyId(): String = AppConfig.userInfo?.defaultCurrency.orEmpty()
    }
}

typealias TradeStrings = TradeAnalyticsEvent.TradeStrings
