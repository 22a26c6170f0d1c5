/*
 * Hosts a Flutter KYC alert popup inside a fragment and answers the popup's method calls over a
 * named channel. Taps from the popup go through singleClick, so a burst of calls runs only the
 * last one, 500 ms after it arrives. The verification-status call is not delayed: it replies
 * through a status listener on the current user state. onResume sets forceReload before the base
 * class runs, and onPause cancels any tap still waiting to run.
 */
package com.valvirio.android.account.ui.kyc.general

import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseFlutterFragment
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.data.remote.response.kyc.KYCStep
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewKYCPopUpFlutter : BaseFlutterFragment() {

    companion object {
        /**
         * The channel name must match the one the Dart side opens, or its calls never reach this
         * handler.
         */
        const val KEY_KYC_CHANNEL_NAME = "CHANNEL_KYC"
        const val KEY_FLUTTER_ROUTE_KYC_POPUP = "/kyc_alert_popup"

        const val KEY_POP_UP_METHOD_OPEN_ZOHO = "OPEN_ZOHO"
        const val KEY_POP_UP_CLICK_KYC_STATE_BANNER = "CLICK_KYC_STATE_BANNER"
        const val METHOD_VERIFICATION_STATUS = "METHOD_VERIFICATION_STATUS"
        const val KEY_POP_UP_METHOD_DISMISS = "METHOD_DISMISS"

    }

    override var tagFragment: String = "NewKYCPopUpFlutter"
    override var flutterEngineId: String = "ENGINE_KYC_POPUP"
    override var flutterRoute: String = KEY_FLUTTER_ROUTE_KYC_POPUP
    override var isCircleLoading: Boolean = true
    override val layoutResourceId: Int
        get() = R.layout.base_flutter_fragment
    override val isShowUnlockScreen: Boolean
        get() = false

    /**
     * Holds at most one waiting tap; singleClick replaces it, and onPause cancels it.
     */
    private var jobClickPopup: Job? = null

    // Runs the callback after 500 ms, cancelling a still pending one
    private fun singleClick(callback: () -> Unit) {
        jobClickPopup?.cancel()
        // Because the job runs in lifecycleScope, it also stops when the fragment is destroyed.
        // For example, taps 200 ms apart cancel the first job, so the callback runs once, 500 ms
        // after the second tap.
        jobClickPopup = lifecycleScope.launch {
            delay(500)
            callback()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps a tap that is still waiting from dismissing or navigating after the fragment has
        // paused.
        jobClickPopup?.cancel()
    }

    override fun onResume() {
        // Set before super.onResume so the flag is already in place when the base class's resume
        // logic runs.
        forceReload = true
        super.onResume()
    }

    override fun setupListeners() {
        // With no messenger, no handler is registered and calls from the popup go unanswered.
        currentBinaryMessenger()?.let {
            MethodChannel(it, KEY_KYC_CHANNEL_NAME).setMethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    KEY_POP_UP_METHOD_OPEN_ZOHO -> singleClick {
                        dismiss()
                        RejectionDialogs.show(requireActivity())
                    }
                    KEY_POP_UP_CLICK_KYC_STATE_BANNER -> singleClick{
                        // Each banner tap adds a new listener: a REJECTED step shows the rejection
                        // dialog, and any other step navigates to the KYC flow screen.
                        AppConfig.currentUserState()?.addStatusListener { step, _ ->
                            when (step) {
                                KYCStep.REJECTED -> {
                                    RejectionDialogs.show(requireActivity())
                                }
                                else -> {
                                    navigateTo(R.id.newFlowKYCFlutter)
                                }
                            }
                        }
                    }
                    KEY_POP_UP_METHOD_DISMISS -> singleClick {
                        dismiss()
                    }
                    METHOD_VERIFICATION_STATUS -> {
                        // If currentUserState() returns null, no reply is sent to Flutter for this
                        // call.
                        AppConfig.currentUserState()
                            ?.addStatusListener { step, status ->
                                // Send the status back to flutter
                                result.success(
                                    mapOf(
                                        "STEP" to step.name,
                                        "STATUS" to status.status
                                    )
                                )
                            }
                    }
                }
            }
        }
    }
}
