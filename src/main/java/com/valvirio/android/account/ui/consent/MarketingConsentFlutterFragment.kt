/*
 * Hosts the Flutter screen at route /marketing_consent inside a fragment and listens on the
 * ACCOUNT_BRIDGE method channel, so the Flutter side can ask native code to close the screen.
 */
package com.valvirio.android.account.ui.consent

import com.valvirio.android.BaseFlutterScreenFragment
import io.flutter.plugin.common.MethodChannel

class MarketingConsentFlutterFragment : BaseFlutterScreenFragment() {

    override var flutterRoute: String = "/marketing_consent"
    override var flutterEngineId: String = "ENGINE_ACCOUNT_MARKETING_CONSENT"
    override var tagFragment: String = "MarketingConsentFlutter"
    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.base_flutter_fragment

    override fun setupListeners() {
        // If no binary messenger is available yet, no channel handler is registered at all.
        currentBinaryMessenger()?.let {
            // Only BACK_TO_ACCOUNT_TAB is handled; other methods are answered as not implemented.
            MethodChannel(it, "ACCOUNT_BRIDGE").setMethodCallHandler { methodCall, result ->
                if (methodCall.method == "BACK_TO_ACCOUNT_TAB") {
                    // The fragment is popped first, and only then is success returned to the
                    // Flutter caller.
                    popBackStack()
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
