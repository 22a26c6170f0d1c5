/*
 * Shows a Flutter route on a named engine and answers calls on the "ACCOUNT_BRIDGE" channel. One
 * call pops back. Another passes a host URL back as the "account_testing_change_env" navigation
 * result, but only when its text is non-empty. Unknown methods get notImplemented.
 */
package com.valvirio.android.account.ui.settings

import com.valvirio.android.BaseFlutterScreenFragment

import io.flutter.plugin.common.MethodChannel

class KYCEnvConfigFlutter : BaseFlutterScreenFragment() {

    override var flutterEngineId: String = "ENGINE_ACCOUNT_ENV_CONFIG"
    override var flutterRoute: String = "/kyc_env_config"
    override var tagFragment: String = "KYCEnvConfigFlutter"

    override var isCircleLoading: Boolean = true
    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.base_flutter_fragment

    override fun setupListeners() {
        // Without a messenger no handler is registered.
        currentBinaryMessenger()?.let { messenger ->
            MethodChannel(messenger, "ACCOUNT_BRIDGE").setMethodCallHandler { call, result ->
                when (call.method) {
                    "BACK_TO_ACCOUNT_TAB" -> {
                        popBackStack()
                    }
                    "ACCOUNT_ENV_HOST_URL" -> {
                        val url = call.arguments.toString()
                        if (url.isNotEmpty()){
                            setNavigationResult("account_testing_change_env",url)
                        }
                    }
                    else -> return@setMethodCallHandler result.notImplemented()
                }
                // Both known methods reach this line, including an ignored empty URL, so each gets
                // success(null). The else branch returns early, so no call is answered twice.
                result.success(null)
            }
        }
    }
}
