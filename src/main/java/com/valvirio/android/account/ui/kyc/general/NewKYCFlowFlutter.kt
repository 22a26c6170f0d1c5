/*
 * Hosts the KYC flow as a Flutter screen on the base Flutter fragment and links platform callbacks
 * through FlutterBridge. onAttach picks the Flutter route. onViewBindingCreated captures the
 * activity, context, view lifecycle owner and messenger that the bridge needs. onDestroy clears
 * those values and the shared FlutterBridge fields before dropping the engine kept under
 * flutterEngineId. Calls from the flow come back through the FlutterBridge overrides, such as the
 * back action and external file delivery.
 */
package com.valvirio.android.account.ui.kyc.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.FlutterBridge
import com.valvirio.android.FlutterHolder
import com.valvirio.android.AppPreferences
import io.flutter.plugin.common.BinaryMessenger

class NewKYCFlowFlutter : BaseFlutterScreenFragment(), FlutterBridge {

    // Initial Values
    override var activityFlutter: Activity? = null
    override var contextFlutter: Context? = null
    override var viewLifecycleOwnerKYC: LifecycleOwner? = null
    override var binaryMessengerKYC: BinaryMessenger? = null

    override var tagFragment = "NewKYCFlowFlutter"
    /**
     * The id under which FlutterHolder keeps the engine; onDestroy removes the engine by this same
     * id.
     */
    override var flutterEngineId = "ENGINE_KYC_FLOW"
    override var destinationNameFlutter: String = ""
    override var flutterRoute: String = "/kyc"

    /**
     * The flow's back takes this screen off the back stack, back to the screen that opened it.
     */
    override fun clickedBackNewKYCFlow() {
        screenEventViewModel.navigateBack()
    }

    override fun getExternalFile(path: String) {
        // Without a messenger the path is dropped silently; nothing is queued for later.
        if (currentBinaryMessenger() == null) return else sendExternalFileToFlutter(path)
    }

    /**
     * Needs a live view, since viewLifecycleOwner throws before the view exists; it is called from
     * onViewBindingCreated for that reason.
     */
    fun initValues() {
        activityFlutter = requireActivity()
        contextFlutter = requireContext()
        viewLifecycleOwnerKYC = viewLifecycleOwner
        binaryMessengerKYC = currentBinaryMessenger()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsTracker.trackMainScreenViewed()
        val prefsUtils = PrefsUtils
        val isDisplayLoginScreen = prefsUtils.isDisplayLoginScreen
        // An attach with the flag unset only sets the flag and returns, so the route stays /kyc
        // and handleStatusKYC is skipped; any attach with the flag already set lets
        // handleStatusKYC choose the route.
        if (!isDisplayLoginScreen) {
            prefsUtils.isDisplayLoginScreen = true
            return
        }

        handleStatusKYC {
            flutterRoute = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the fields first, then asks FlutterHolder to remove the engine under this
        // screen's id.
        resetValues()
        FlutterHolder.removeEngine(flutterEngineId)
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        initValues()
    }

    fun resetValues() {
        resetCommonValues()
        // These FlutterBridge fields are shared rather than held per instance, so they are nulled
        // here to stop them pointing at this screen after it is gone.
        FlutterBridge.onScreenFlutter = null
        FlutterBridge.pendingResult = null
        FlutterBridge.methodChannel = null
        viewLifecycleOwnerKYC = null
        binaryMessengerKYC = null
    }

    override fun setupListeners() {
        handleIxsafenSDK()
    }

    // IxsafenSDK Callbacks
    override fun handleIxsafenSDKActivityResult(resultCode: Int, data: Intent?) =
        handleResultIxsafenCallback(resultCode, data)

    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.base_flutter_fragment

    override val isShowUnlockScreen: Boolean = false
}
