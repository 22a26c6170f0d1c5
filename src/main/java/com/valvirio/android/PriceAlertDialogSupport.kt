package com.valvirio.android

import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal

// What the price-alert dialog (trading/ui/dialogs/PriceAlertDialogFragment) reads: its binding under
// its short name, the fingerprint check before a trade and the user's trading rights.

typealias PriceAlertDialogBinding = FragmentPriceAlertDialogBinding

/**
 * A screen that asks for the user's fingerprint before an action: [requestAuthentication] with the
 * action's code, answered in [onAuthenticationResult]. Without a secured device with an enrolled
 * fingerprint ([isAuthenticationRequired]) the action goes on at once.
 */
@Suppress("DEPRECATION")
interface AuthenticationCallbacks {
    fun getFingerprintManager(): FingerprintManager
    fun getKeyguardManager(): KeyguardManager
    fun onAuthenticationResult(requestCode: Int, authResult: Boolean)

    fun isAuthenticationRequired(): Boolean =
        getKeyguardManager().isKeyguardSecure && getFingerprintManager().isHardwareDetected &&
            getFingerprintManager().hasEnrolledFingerprints()

    fun requestAuthentication(requestCode: Int) {
        if (!isAuthenticationRequired()) return onAuthenticationResult(requestCode, true)
        val signal = CancellationSignal().also { Authentication.signal = it }
        getFingerprintManager().authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) =
                onAuthenticationResult(requestCode, true)

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                onAuthenticationResult(requestCode, false)
        }, null)
    }

    fun cancelAuthentication() {
        Authentication.signal?.cancel()
        Authentication.signal = null
    }

    /** The fingerprint prompt showing now, one at a time. */
    private object Authentication {
        var signal: CancellationSignal? = null
    }
}

/** Whether the app is unlocked with biometrics, which trading from a price alert asks for. */
data class BiometricConfig(val isEnabled: Boolean)
