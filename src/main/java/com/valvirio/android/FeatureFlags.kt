package com.valvirio.android

import java.util.concurrent.ConcurrentHashMap

/** The app's feature flags by name, as the remote config and the exchange's feature flags last set them (off until set). */
object FeatureFlags {
    private val flags = ConcurrentHashMap<String, Boolean>()

    fun setFlag(name: String, enabled: Boolean) {
        flags[name] = enabled
    }

    fun isEnabled(name: String): Boolean = flags[name] ?: false

    /** Whether the app logs its analytics events (the settings screens' choices). */
    fun isEnabled(): Boolean = isEnabled("analytics_events")

    /** Whether a voucher applied from its details goes back to the screen before at once. */
    fun shouldPopAfterVoucherApplied(): Boolean = isEnabled("pop_after_voucher_applied")

    /** Whether the Flutter home shell with its new bottom navigation (and its own onboarding) is on. */
    fun isNewBottomNavEnabled(): Boolean = isEnabled("new_bottom_nav")

    /** Whether the user's fiat can be USD besides the region's fiat. */
    fun isUsdWalletEnabled(): Boolean = isEnabled("usd_wallet")

    /** Whether the daily check-in popup is switched off. */
    fun isDailyCheckInDisabled(): Boolean = isEnabled("daily_check_in_disabled")

    /** Whether the user accepted the risk warning this session, so it does not open again. */
    fun isRiskWarningAccepted(): Boolean = isEnabled("risk_warning_accepted")

    /** Whether coin details open the Flutter coin detail instead of the native one. */
    fun isFlutterCoinDetailEnabled(): Boolean = isEnabled("flutter_coin_detail")

    /** Whether the home screen's portfolio tab opens the portfolio's own Flutter screen (NewPortfolioFlutter). */
    fun isFlutterPortfolioEnabled(): Boolean = isEnabled("flutter_portfolio")

    /** The switch of the Flutter coin detail, under the name the portfolio reads it by. */
    object toggles {
        fun enabled(): Boolean = isFlutterCoinDetailEnabled()
    }

    /** Whether the trade screens run inside the Flutter home shell (payment method chosen for a Flutter trade page). */
    fun isFlutterTradeEnabled(): Boolean = isEnabled("trade_flutter")

    /** Whether trades open in the home screen's (Flutter) market order: the exchange's new trade flow. */
    fun isNewTradeEnabled(): Boolean = FeatureGate.isNewTradeFlow()

    /** The Flutter trade switch, as the payment-method screen reads it. */
    object TRADE_FLUTTER {
        fun isEnabled(): Boolean = isFlutterTradeEnabled()
    }
}

/** Whether the coin pickers open as Flutter sheets ("/select_coins"): the remote config's flutter_select_coin. */
object FeatureToggleHolder {
    fun isFlutterEnabled(): Boolean = FeatureFlags.isEnabled("flutter_select_coin")
}
