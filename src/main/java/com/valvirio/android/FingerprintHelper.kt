package com.valvirio.android

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.valvirio.R

/** A screen that asks for the user's fingerprint and hears how the check went. */
interface AuthScreen {
    fun showStatus(message: String?, success: Boolean)

    /** Stops the running fingerprint check when [isScanning] is false; the screen's authenticate starts a new one. */
    fun toggleScanning(isScanning: Boolean) {
        if (!isScanning) FingerprintScan.cancel()
    }
}

/** The fingerprint check that runs on the device, one at a time. */
object FingerprintScan {
    private var signal: CancellationSignal? = null

    fun start(): CancellationSignal {
        cancel()
        return CancellationSignal().also { signal = it }
    }

    fun cancel() {
        signal?.cancel()
        signal = null
    }
}

/** Checks the fingerprint with BiometricPrompt (Android 9 and later) and tells the screen. */
@RequiresApi(Build.VERSION_CODES.P)
class BiometricHelper {
    fun authenticate(context: Context, screen: AuthScreen, cryptoObject: BiometricPrompt.CryptoObject) {
        BiometricPrompt.Builder(context)
            .setTitle(context.getString(R.string.touch_to_unlock))
            .setNegativeButton(context.getString(R.string.use_pin), context.mainExecutor) { _, _ -> }
            .build()
            .authenticate(cryptoObject, FingerprintScan.start(), context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) =
                    screen.showStatus(null, true)

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                    screen.showStatus(errString?.toString(), false)

                override fun onAuthenticationFailed() =
                    screen.showStatus(context.getString(R.string.fingerprint_not_recognized), false)
            })
    }

    fun cancelAuthentication() = FingerprintScan.cancel()
}

/** Checks the fingerprint with FingerprintManager (before Android 9) and tells [callback]. */
@Suppress("DEPRECATION")
class FingerprintHelper(private val context: Context) {
    var callback: AuthScreen? = null

    @SuppressLint("MissingPermission")
    fun authenticate(owner: Fragment, cryptoObject: FingerprintManager.CryptoObject) {
        val manager = owner.requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        manager.authenticate(cryptoObject, FingerprintScan.start(), 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                callback?.showStatus(null, true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                callback?.showStatus(errString?.toString(), false)
            }

            override fun onAuthenticationFailed() {
                callback?.showStatus(context.getString(R.string.fingerprint_not_recognized), false)
            }
        }, null)
    }

    fun cancel() = FingerprintScan.cancel()
}
