/*
 * Hosts the portfolio home screen in a Flutter engine and turns calls from Dart into native
 * navigation and UI changes. In onCreate it registers a native web view factory with the engine,
 * so Dart can embed that view type. setupListeners first sends the previous analytics screen to
 * Dart, then installs the handler for "PORTFOLIO_COMMUNICATE". That handler maps each method name
 * to a navigation target, a bottom bar toggle, an event or the onboarding query. Native code also
 * calls Dart on the same channel name to open onboarding, and Dart payloads travel as Bundle
 * arguments to destinations such as PortfolioDetailFlutter.
 */
package com.valvirio.android.portfolio.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.AnalyticsHelper
import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.DestinationNames
import com.valvirio.android.FeatureFlags
import com.valvirio.android.NativeWebViewFactory
import com.valvirio.android.AppNavigator
import com.valvirio.android.data.remote.response.TradeType
import io.flutter.plugin.common.MethodChannel

class NewPortfolioFlutter : BaseFlutterScreenFragment() {
    override var flutterEngineId: String = "ENGINE_PORTFOLIO"
    override var flutterRoute: String = "/portfolio"
    override var tagFragment: String = "NewPortfolioFlutter"
    override val layoutResourceId: Int
        get() = R.layout.base_flutter_fragment
    override val destinationName: String
        get() = DestinationNames.destinationName()

    /**
     * Sends a native-to-Dart call on the channel name setupListeners listens on, with an empty
     * string argument. It does nothing when no binary messenger is available.
     */
    private fun navigateToOnboarding() {
        currentBinaryMessenger()?.let {
            MethodChannel(
                it,
                "PORTFOLIO_COMMUNICATE"
            ).invokeMethod("PORTFOLIO_TO_ONBOARDING", "")
        }
    }

    /**
     * Uses a separate analytics channel, so this call never reaches the PORTFOLIO_COMMUNICATE
     * handler.
     */
    private fun sendPreviousScreenToFlutter() {
        val previousScreen = AnalyticsHelper.instance.previousScreen()
        currentBinaryMessenger()?.let {
            MethodChannel(it, "valvirio_analytics_channel")
                .invokeMethod("previous_screen", previousScreen)
        }
    }

    /**
     * Called from the TO_COIN_DETAIL branch; it combines the coin symbol from Dart with the stored
     * fiat choice.
     */
    fun navigateToCoinDetail(coinSymbol: String) {
        // Falls back to "SGD" when no fiat currency has been saved yet.
        val fiatCurrency = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD")
        AppNavigator.navigate(
            fragment = this,
            destinationId = if (FeatureFlags.toggles.enabled()) {
                R.id.coinNewDetailFlutter
            } else {
                R.id.coinNewDetail
            },
            args = bundleOf(
                "crypto_currency" to coinSymbol,
                "fiat_currency" to fiatCurrency,
                AnalyticsConstants.DestinationKeys.key() to DestinationNames.destinationName(),
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinaryMessenger()?.let {
            // Registers the factory under the type id "CHK_WEBVIEW_NATIVE_TYPE", which a Dart
            // platform view must use to get this native web view. Registration runs in onCreate,
            // before Dart can build that view.
            currentFlutterEngine()?.platformViewsController!!.registry.registerViewFactory(
                "CHK_WEBVIEW_NATIVE_TYPE", NativeWebViewFactory(it)
            )
        }
    }

    override fun onResume() {
        // Set before super.onResume, so the flag is already in place while the base resume logic
        // runs.
        isDisplayWhileLoading = true
        super.onResume()
    }

    override fun setupListeners() {
        // The previous screen goes to Dart before the handler below is installed, on every call to
        // setupListeners.
        sendPreviousScreenToFlutter()
        currentBinaryMessenger()?.let {
            MethodChannel(it, "PORTFOLIO_COMMUNICATE").setMethodCallHandler { call, result ->
                when (call.method) {
                    "MAKE_DEPOSIT" -> {
                        // The safe cast gives null, rather than throwing, when Dart sends
                        // arguments that are not a map.
                        val callDeposit = call.arguments as? Map<String, String>
                        val preferredCurrency = callDeposit?.get("PREFERRED_CURRENCY") as String
                        AppNavigator.navigate(
                            fragment = this,
                            destinationId = R.id.chooseDepositMethod,
                            bundleOf("DEPOSIT_FIAT_TYPE" to preferredCurrency)
                        )
                    }
                    "PORTFOLIO_CHECK_TO_SHOW_ONBOARDING" -> {
                        // The only branch that replies with a value; the other methods get null
                        // below. IS_SHOW_ONBOARD is null when there is no current user info.
                        result.success(
                            mapOf("IS_SHOW_ONBOARD" to AppConfig.currentUserInfo()?.showOnboarding)
                        )
                        // Returning here keeps the shared success(null) at the end from replying
                        // to this call a second time.
                        return@setMethodCallHandler
                    }
                    "TRADE" -> {
                        // Always opens a BTC/SGD buy trade and ignores any arguments Dart sends
                        // with this call.
                        AppNavigator.navigate(
                            fragment = this,
                            destinationId = R.id.trade_nav_graph,
                            bundleOf(
                                "BASE_CURRENCY" to "BTC",
                                "COUNTER_CURRENCY" to "SGD",
                                "trading_type" to TradeType.BUY,
                                AnalyticsConstants.DestinationKeys.key() to destinationName,
                            )
                        )
                    }
                    "TO_STRUCTURED_DETAIL" -> {
                        // Reads all three values from the same argument map and passes them
                        // through unchanged; a missing key becomes a null entry in the bundle.
                        // KEY_SCREEN tells PortfolioDetailFlutter which Dart route to load.
                        val structuredDetailJson =
                            (call.arguments as? Map<String, Any>)?.get("STRUCTURED_DETAIL_JSON")
                        val supportedCurrenciesJson =
                            (call.arguments as? Map<String, Any>)?.get("SUPPORTED_CURRENCIES_JSON")
                        val userName =
                            (call.arguments as? Map<String, Any>)?.get("USER_NAME")
                        AppNavigator.navigate(
                            fragment = this,
                            destinationId = R.id.portfolioDetailFlutter,
                            args = bundleOf(
                                "KEY_SCREEN" to "STRUCTURED_DETAIL_JSON",
                                "STRUCTURED_DETAIL_JSON" to structuredDetailJson,
                                "SUPPORTED_CURRENCIES_JSON" to supportedCurrenciesJson,
                                "USER_NAME" to userName
                            )
                        )
                    }
                    "TO_EARN_DETAIL" -> {
                        // Same pattern as the structured detail branch, but KEY_SCREEN selects the
                        // earn detail route.
                        val earnDetailJson =
                            (call.arguments as? Map<String, Any>)?.get("EARN_DETAIL_JSON")
                        AppNavigator.navigate(
                            fragment = this,
                            destinationId = R.id.portfolioDetailFlutter,
                            args = bundleOf(
                                "KEY_SCREEN" to "EARN_DETAIL_JSON",
                                "EARN_DETAIL_JSON" to earnDetailJson
                            )
                        )
                    }
                    "EARN" -> screenEventViewModel.trackEvent("ITEM_EARN")

                    "PORTFOLIO_HIDE_BOTTOM_NAVIGATION_BAR_ONBOARDING" -> {
                        // The bottom bar is hidden first, then Dart is told to show onboarding.
                        handleNavigationBar(showNavigationBar = false)
                        navigateToOnboarding()
                    }
                    "ONBOARDING_TO_PORTFOLIO" -> {
                        // Clearing the flag means a later PORTFOLIO_CHECK_TO_SHOW_ONBOARDING reply
                        // carries false while the user info exists.
                        AppConfig.currentUserInfo()?.showOnboarding = false
                        handleNavigationBar(showNavigationBar = true)
                    }
                    "PORTFOLIO_TOOLTIP_CLICKED" -> {
                        // Tooltip clicked and closed form a pair: the first hides the bottom bar
                        // and the second shows it again.
                        handleNavigationBar(showNavigationBar = false)
                    }
                    "PORTFOLIO_TOOLTIP_CLOSED" -> {
                        handleNavigationBar(showNavigationBar = true)
                    }

                    "TO_COIN_DETAIL" -> {
                        val coinSymbol =
                            (call.arguments as? Map<String, String>)?.get("COIN_SYMBOL") as String
                        navigateToCoinDetail(coinSymbol)
                    }
                    else -> {
                        // Unknown method names get notImplemented, and the return skips the
                        // success(null) below.
                        result.notImplemented()
                        return@setMethodCallHandler
                    }
                }
                // Shared reply for every branch that did not answer and return already.
                result.success(null)
            }
        }
    }

}
