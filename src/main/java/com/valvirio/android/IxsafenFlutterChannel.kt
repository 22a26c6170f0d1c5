package com.valvirio.android

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.IxsafenCapture
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The identity check of the Flutter KYC flow: Dart asks for it on CHANNEL, the ixsafen SDK runs it,
 * and its activity result goes back to Dart. The callback fields point at the screen that asked.
 */
interface IxsafenFlutterChannel {
    companion object {
        const val CHANNEL = "IXSAFEN_CHANNEL"
        const val REQUEST_CODE = 7301

        var callbackActivity: Activity? = null
        var callbackMessenger: BinaryMessenger? = null
        var callbackFragment: Fragment? = null

        fun register(fragment: Fragment, messenger: BinaryMessenger) {
            MethodChannel(messenger, CHANNEL).setMethodCallHandler { call, result ->
                if (call.method == "START_IXSAFEN_SDK") {
                    callbackActivity = fragment.requireActivity()
                    callbackMessenger = messenger
                    callbackFragment = fragment
                    result.success(true)
                    IxsafenCapture.start(fragment, call.argument<String>("sdkToken"), REQUEST_CODE)
                } else {
                    result.notImplemented()
                }
            }
        }

        /** Tells Dart how the check ended: the result code and the SDK's error, if any. */
        fun sendResult(resultCode: Int, data: Intent?) {
            callbackMessenger?.let {
                MethodChannel(it, CHANNEL).invokeMethod(
                    "IXSAFEN_RESULT",
                    mapOf(
                        "success" to (resultCode == Activity.RESULT_OK),
                        "error" to data?.getStringExtra(IxsafenCapture.EXTRA_ERROR),
                    )
                )
            }
        }
    }
}
