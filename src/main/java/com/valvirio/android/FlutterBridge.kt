package com.valvirio.android

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The native side of the Flutter KYC flow: the flow's back button, the files it asks for and the
 * route it starts on. The companion fields hold the screen that shows the flow and the reply Dart
 * waits for.
 */
interface FlutterBridge {
    companion object {
        const val CHANNEL = "CHANNEL_KYC_FLOW"

        var onScreenFlutter: FlutterBridge? = null
        var pendingResult: MethodChannel.Result? = null
        var methodChannel: MethodChannel? = null
    }

    var contextFlutter: Context?
    var viewLifecycleOwnerKYC: LifecycleOwner?
    var binaryMessengerKYC: BinaryMessenger?

    fun clickedBackNewKYCFlow()

    fun getExternalFile(path: String) {}

    /** Registers the flow's channel on binaryMessengerKYC for this screen. */
    fun setupKycFlowChannel() {
        val messenger = binaryMessengerKYC ?: return
        onScreenFlutter = this
        methodChannel = MethodChannel(messenger, CHANNEL).apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "BACK_NEW_KYC_FLOW" -> {
                        onScreenFlutter?.clickedBackNewKYCFlow()
                        result.success(null)
                    }
                    // The reply waits until a file is handed on with sendExternalFileToFlutter;
                    // an earlier request still waiting is answered with no file.
                    "GET_EXTERNAL_FILE" -> {
                        pendingResult?.success(null)
                        pendingResult = result
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    /** Answers the waiting file request with the path, or sends the path when none waits. */
    fun sendExternalFileToFlutter(path: String) {
        pendingResult?.let {
            pendingResult = null
            it.success(path)
        } ?: methodChannel?.invokeMethod("EXTERNAL_FILE", path)
    }

    /** The flow starts on the user's current KYC step. */
    fun handleStatusKYC(onRoute: (String) -> Unit) {
        AppConfig.currentUserState()?.addStatusListener { step, _ ->
            onRoute("/kyc?step=" + step.name.lowercase())
        }
    }
}
