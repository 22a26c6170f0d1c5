package com.valvirio.android

/** The screens' names in analytics (the destination an event happens on or a screen was opened from). */
object Destinations {
    const val BUY_SELL_SWAP_PARENT = "buy_sell_swap"
    const val wallet = "wallet"

    fun bottomNavigationName() = "bottom_navigation"

    object PSGiftUserInfo {
        fun destinationName() = "ps_gift_user_info"
    }

    object DestinationNames {
        const val TRADING_DETAIL_FLUTTER = "coin_detail_flutter"
        const val ADD = "address_book_add"
        const val tradeSwap = "trade_swap"

        fun earnSubscribe() = "earn_subscribe"
        fun rewardDetailsName() = "reward_details"
        fun coinSearch() = "coin_search"
        fun trade() = "trade_buy"
        fun tradeSell() = "trade_sell"

        /** The rewards screen. */
        fun destinationName() = "ps_rewards"
    }
}

/** Names of the screens outside [Destinations]. */
object DestinationNames {
    const val COIN_DETAIL = "coin_detail"

    fun getDestinationName() = "choose_deposit_method"

    /** The portfolio screen. */
    fun destinationName() = "portfolio"
}

/** The argument that carries the name of the screen another screen was opened from. */
object DestinationKeys {
    const val FROM_DESTINATION = "FROM_DESTINATION"
    const val entry = FROM_DESTINATION

    fun destinationKey() = FROM_DESTINATION

    object Keys {
        fun destination() = FROM_DESTINATION
    }
}
