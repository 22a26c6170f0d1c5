/*
 * Holds fixed analytics strings: argument keys, event names, sources and button names, grouped
 * into nested objects so a call reads like AnalyticsEvents.events.earnButtonClicked(). Apart from
 * getFromDestination, every value is either a const val or a function with no parameters that
 * returns a literal. getFromDestination asks AnalyticsHelper for the previous screen on every
 * call, so it is the only value here that can change. Several different names return the same
 * string, so events logged under them carry identical values.
 */
package com.valvirio.android

/** Argument keys and values the analytics events use. */
object AnalyticsConstants {
    object DestinationKeys {
        /**
         * Qualified with the package because, inside this nested object, a bare DestinationKeys
         * would name this object itself; this stays a const only while that constant is one.
         */
        const val fromDestinationKey = com.valvirio.android.DestinationKeys.FROM_DESTINATION
        const val destination = "verify_method_guide"

        /**
         * key() and sourceDestinationKey() both return fromDestinationKey, so the two give the
         * same string.
         */
        fun key() = fromDestinationKey

        /** The screen the user came from. */
        fun getFromDestination(): String = AnalyticsHelper.previousScreen()
        fun sourceDestinationKey() = fromDestinationKey

        /** How a satoshi test was verified: by deposit or in the browser. */
        fun satoshiDeposit() = "satoshi_deposit"
        fun browserVerifyMethod() = "browser"
    }

    object keys {
        /** The earn product the earn tab opens on. */
        fun earnItemKey() = "EARN_ITEM_ID"
    }
}

/** The names of the analytics events and of the sources they come from. */
object AnalyticsEventNames {
    const val backButton = "back_button"
    const val signInButton = "sign_in_button"
    const val resetPasswordButton = "reset_password_button"
    const val signUpButton = "sign_up_button"
    /**
     * These four values share the notification_ prefix, while their Kotlin names use
     * EVENT_BUTTON_NOTIF_; callers receive the values, not the names.
     */
    const val EVENT_BUTTON_NOTIF_BACKPRESSED = "notification_back_pressed"
    const val EVENT_BUTTON_NOTIF_TAB_CLICK = "notification_tab_click"
    const val EVENT_BUTTON_NOTIF_ACTION = "notification_action"
    const val EVENT_BUTTON_NOTIF_DELETE_READ = "notification_delete_read"
    const val pointSystemClick = "point_system_click"
    const val walletSectionVisited = "wallet_section_visited"

    /**
     * Functions rather than consts, so each call returns its literal; defaultScreen gives
     * "account" and source gives "trade", values that differ from the function names.
     */
    object EventSource {
        fun logoutDialog() = "logout_dialog"
        fun wallet() = "wallet"
        fun earn() = "earn"
        fun history() = "history"
        fun defaultScreen() = "account"
        fun source() = "trade"
    }
}

/** The buttons and sections the analytics events name. */
object AnalyticsEvents {
    /**
     * Names and values differ here: A_COVER_LOGIN_CTA is "cover_login" and A_COVER_SIGN_UP_CTA is
     * "cover_sign_up", both without the CTA part.
     */
    const val A_COVER_LOGIN_CTA = "cover_login"
    const val A_COVER_SIGN_UP_CTA = "cover_sign_up"
    const val TRADE_BUY_COIN_SEARCH = "trade_buy_coin_search"
    const val TRADE_SELL_COIN_SEARCH = "trade_sell_coin_search"
    const val TRADE_BUY_VISITED = "trade_buy_visited"
    const val TRADE_SELL_VISITED = "trade_sell_visited"
    const val TRADE_SWAP_VISITED = "trade_swap_visited"
    const val giftAwardClicked = "gift_award"
    const val pointHistoryClicked = "point_history"
    const val termsConditionsClicked = "terms_conditions"
    const val viewMoreClicked = "view_more"
    const val applyRedeemCodeClicked = "apply_redeem_code"
    const val search = "search"
    const val maskBalance = "mask_balance"
    const val unmaskBalance = "unmask_balance"
    const val notification = "notification"
    const val tabAllCoins = "tab_all_coins"
    const val tabWatchlist = "tab_watchlist"
    const val tabAvailable = "tab_available"
    const val tabEarning = "tab_earning"
    const val tabStableCoins = "tab_stable_coins"
    const val availableBuy = "available_buy"
    const val availableSell = "available_sell"
    const val availableSwap = "available_swap"
    const val earningViewPortfolio = "earning_view_portfolio"
    const val earningMore = "earning_more"
    const val availableViewMoreExpand = "available_view_more_expand"
    const val availableViewMoreCollapse = "available_view_more_collapse"
    const val sgdViewMoreExpand = "sgd_view_more_expand"
    const val sgdViewMoreCollapse = "sgd_view_more_collapse"
    const val usdViewMoreExpand = "usd_view_more_expand"
    const val usdViewMoreCollapse = "usd_view_more_collapse"
    const val earningViewMoreExpand = "earning_view_more_expand"
    const val earningViewMoreCollapse = "earning_view_more_collapse"

    /**
     * Each function returns a fixed literal; preview, previewClicked and previewEvent all give
     * "preview", and promotionClicked, promotionEvent and promotionCode all give "promotion".
     */
    fun understand() = "understand"
    fun back() = "back"
    fun logoutClicked() = "logout"
    fun backPressedEvent() = "back_pressed"
    /**
     * No tab index is passed in: tabZeroEvent always gives "tab_crypto" and tabOtherEvent always
     * gives "tab_fiat".
     */
    fun tabZeroEvent() = "tab_crypto"
    fun tabOtherEvent() = "tab_fiat"
    fun previewClicked() = "preview"
    fun promotionClicked() = "promotion"
    fun paymentMethodClicked() = "payment_method"
    fun promotionEvent() = "promotion"
    fun previewEvent() = "preview"
    fun swapCurrency() = "swap_currency"
    fun baseCurrencySelect() = "base_currency_select"
    fun counterCurrencySelect() = "counter_currency_select"
    fun promotionCode() = "promotion"
    fun preview() = "preview"

    /**
     * A nested lower-case object reached as AnalyticsEvents.events; earnButtonClicked gives
     * "earn", the same string as AnalyticsEventNames.EventSource.earn().
     */
    object events {
        fun earnButtonClicked() = "earn"
        fun earnHistoryButtonClicked() = "earn_history"
    }
}
