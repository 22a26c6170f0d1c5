/*
 * Shows a portfolio detail Dart screen with the arguments that NewPortfolioFlutter packs into its
 * Bundle. Before attach, KEY_SCREEN chooses between the earn and the structured detail route. Dart
 * then pulls the stored JSON strings through GET_* calls on "PORTFOLIO_COMMUNICATE" and asks for
 * back navigation on the same channel.
 */
package com.valvirio.android.portfolio.ui

import android.content.Context
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseFlutterScreenFragment
import io.flutter.plugin.common.MethodChannel

class PortfolioDetailFlutter : BaseFlutterScreenFragment() {
    override var flutterEngineId: String = "ENGINE_PORTFOLIO_DETAIL"
    override var flutterRoute: String = "/portfolio_earn_detail"
    override var tagFragment: String = "PortfolioDetailFlutter"
    override val layoutResourceId: Int
        get() = R.layout.base_flutter_fragment

    /**
     * Each getter returns null when the fragment has no arguments or the key holds no String.
     */
    fun getEarnDetailJson(): String? = arguments?.getString("EARN_DETAIL_JSON")

    fun getKeyScreen(): String? = arguments?.getString("KEY_SCREEN")

    fun getStructuredDetailJson(): String? = arguments?.getString("STRUCTURED_DETAIL_JSON")

    fun getSupportedCurrenciesJson(): String? = arguments?.getString("SUPPORTED_CURRENCIES_JSON")

    fun getUserName(): String? = arguments?.getString("USER_NAME")

    /**
     * Without KEY_SCREEN the route keeps its initial value; any unrecognised key falls back to the
     * earn detail route.
     */
    fun updateFlutterRoute() {
        getKeyScreen()?.let {
            when (it) {
                "EARN_DETAIL_JSON" -> {
                    flutterRoute = "/portfolio_earn_detail"
                }
                "STRUCTURED_DETAIL_JSON" -> {
                    flutterRoute = "/portfolio_structured_detail"
                }
                else -> {
                    flutterRoute = "/portfolio_earn_detail"
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // The route is chosen before super.onAttach, so any use of flutterRoute during the base
        // attach already sees it.
        updateFlutterRoute()
        super.onAttach(context)
    }

    override fun setupListeners() {
        currentBinaryMessenger()?.let {
            // Each branch replies exactly once; unknown method names get notImplemented.
            MethodChannel(it, "PORTFOLIO_COMMUNICATE").setMethodCallHandler { call, result ->
                when (call.method) {
                    "BACK_TO_WALLET" -> {
                        screenEventViewModel.backToWallet()
                        result.success(null)
                    }
                    "BACK_TO_EARN" -> {
                        // Pops first, then records the earn event.
                        popBackStack()
                        screenEventViewModel.trackEvent("ITEM_EARN")
                        result.success(null)
                    }
                    "BACK_PORTFOLIO_HOME" -> {
                        popBackStack()
                        result.success(null)
                    }
                    "GET_STRUCTURED_DETAIL" -> {
                        // Returns the stored strings unchanged, so Dart gets null for any value
                        // the caller left out.
                        result.success(
                            mapOf(
                                "STRUCTURED_DETAIL_JSON" to getStructuredDetailJson(),
                                "SUPPORTED_CURRENCIES_JSON" to getSupportedCurrenciesJson(),
                                "USER_NAME" to getUserName(),
                            )
                        )
                    }
                    "GET_EARN_DETAIL" -> {
                        result.success(mapOf("EARN_DETAIL_JSON" to getEarnDetailJson()))
                    }
                    "VIEW_EARN_HISTORY" -> {
                        // Pops this detail screen before opening the earn history graph.
                        popBackStack()

                        AppNavigator.navigate(this, R.id.earn_history_graph)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }
}
