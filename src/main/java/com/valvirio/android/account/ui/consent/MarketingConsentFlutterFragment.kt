package com.valvirio.android.account.ui.consent

import com.valvirio.android.BaseFlutterFragment2
import io.flutter.plugin.common.MethodChannel

class MarketingConsentFlutterFragment : BaseFlutterFragment2() {

    override var flutterRoute: String = "/marketing_consent"
    override var flutterEngineId: String = "ENGINE_ACCOUNT_MARKETING_CONSENT"
    override var tagFragment: String = "MarketingConsentFlutter"
    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.base_flutter_fragment

    override fun setupListeners() {
        // If there is no messenger, no handler is registered.
        currentBinaryMessenger()?.let {
            // Only BACK_TO_ACCOUNT_TAB is handled; other methods are ignored and no result is sent
            // back.
            MethodChannel(it, "ACCOUNT_BRIDGE").setMethodCallHandler { methodCall, _ ->
                if (methodCall.method == "BACK_TO_ACCOUNT_TAB") {
                    popBackStack()
                }
            }
        }
    }
}
