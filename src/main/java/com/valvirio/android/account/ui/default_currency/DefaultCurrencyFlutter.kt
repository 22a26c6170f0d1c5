/*
 * Hosts the Flutter default-currency screen in a fragment and relays its messages back to native
 * code over the ACCOUNT_BRIDGE method channel. When Flutter reports a chosen currency, the
 * activity-scoped wallet event view model is told to switch fiat currency, and the analytics
 * config records the same code.
 */
package com.valvirio.android.account.ui.default_currency

import androidx.fragment.app.activityViewModels
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import io.flutter.plugin.common.MethodChannel

class DefaultCurrencyFlutter : BaseFlutterScreenFragment() {
    override var flutterRoute: String = "/account_default_currency"
    override var flutterEngineId: String = "ENGINE_ACCOUNT_DEFAULT_CURRENCY"
    override var tagFragment: String = "AccountDefaultCurrencyFlutter"
    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.base_flutter_fragment

    /**
     * Scoped to the host activity, so the currency switch notification is shared with other
     * fragments of that activity.
     */
    private val walletEventViewModel: SuperWalletEventViewModel by activityViewModels()

    override fun setupListeners() {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "ACCOUNT_BRIDGE").setMethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    "BACK_TO_ACCOUNT_TAB" -> {
                        popBackStack()
                    }

                    "ACCOUNT_INFO_DEFAULT_CURRENCY_RESPONSE" -> {
                        // The argument goes through toString, so a null argument becomes "null"
                        // and matches neither branch.
                        val defaultCurrency = methodCall.arguments.toString()
                        // Only the exact codes SGD and USD are acted on. Any other value, such as
                        // "EUR", changes nothing but is still answered with success below.
                        when (defaultCurrency) {
                            "SGD" -> {
                                walletEventViewModel.notifySwitchFiatCurrency("SGD")
                                AnalyticsTracker.AppConfig.setDefaultCurrency("SGD")
                            }
                            "USD" -> {
                                walletEventViewModel.notifySwitchFiatCurrency("USD")
                                AnalyticsTracker.AppConfig.setDefaultCurrency("USD")
                            }
                        }
                    }
                    else -> return@setMethodCallHandler result.notImplemented()
                }
                // Both handled methods reach this reply, including BACK_TO_ACCOUNT_TAB after
                // popping; unknown methods have already returned notImplemented.
                result.success(null)
            }
        }
    }
}
