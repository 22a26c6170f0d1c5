/*
 * Hosts a Flutter screen inside a native fragment and answers the calls that the Dart side sends
 * over the "ACCOUNT_BRIDGE" method channel. Each call is turned into a native action: it starts
 * the KYC/wallet flow, navigates to account management, or pops back to the account tab. After any
 * handled action it replies with an empty success.
 */
package com.valvirio.android.account.ui.information

import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import io.flutter.plugin.common.MethodChannel

class AccountInformationFlutterFragment: BaseFlutterScreenFragment() {

    /**
     * These overrides pick which cached Flutter engine and Dart route the base fragment shows.
     */
    override var flutterEngineId = "ENGINE_ACCOUNT_INFO"
    override var flutterRoute = "/account_information"
    override var tagFragment = "AccountInformationFlutter"
    override var isCircleLoading = true

    override val layoutResourceId: Int = R.layout.base_flutter_fragment

    override fun setupListeners() {
        // The handler is registered only when a messenger exists; otherwise no channel is set up
        // and calls from Dart go unanswered.
        currentBinaryMessenger()?.apply {
            MethodChannel(this, "ACCOUNT_BRIDGE").setMethodCallHandler { call, result ->
                when(call.method) {
                    "ACCOUNT_NAVIGATE_TO_KYC_FLOW" -> {
                        // A REJECTED KYC step shows the rejection dialog instead of the wallet.
                        // Any other step, including a missing container or settings, goes on to
                        // scheduleOpenWallet, which runs only when the host activity is a
                        // CHMainActivity.
                        if (AppConfig.container()?.settings()?.kycStep() == KYCStep.REJECTED) {
                            activity?.let {
                                RejectionDialogs.showRejectedDialog(it)
                            }
                        } else {
                            (activity as? CHMainActivity)?.scheduleOpenWallet()
                        }
                    }
                    "ACCOUNT_MANAGEMENT_NAVIGATION" -> {
                        with(AppNavigator) {
                            // popUpTo this fragment with inclusive = true removes it from the back
                            // stack, so pressing back on manage account does not return to this
                            // Flutter screen.
                            this@AccountInformationFlutterFragment.navigateTo(
                                R.id.action_open_manage_account_fragment,
                                popUpToId = R.id.accountInformationFlutterFragment,
                                inclusive = true
                            )
                        }
                    }
                    "BACK_TO_ACCOUNT_TAB" -> {
                        popBackStack()
                    }
                    else -> return@setMethodCallHandler result.notImplemented()
                }
                result.success(null)
            }
        }
    }
}
