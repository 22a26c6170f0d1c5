package com.valvirio.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.valvirio.R

/**
 * Base of the app lock's screens (PIN and fingerprint). The argument "on_boarding_auth_result"
 * tells the mode: [MODE_SETUP] after signing in (create the PIN, offer the fingerprint),
 * [MODE_TO_MAIN] when the app starts locked (unlock, then the main screen), anything else when a
 * screen asks to confirm the user or the app comes back locked (unlock, then back with
 * "on_boarding_auth_request_unlock_result").
 */
abstract class BaseLockFragment<B : ViewDataBinding> : BaseBindingFragment<B>() {

    /** What the screen is asked to do, from its "on_boarding_auth_result" argument. */
    fun getMode(): String? = arguments?.getString(KEY_MODE)

    /** The screen that biometric prompts are shown for. */
    val authOwner: Fragment get() = this

    open fun hasToolbar(): Boolean = false

    /** Whether [setupWindow] rather than [configureWindow] styles the window. */
    open fun useCustomWindow(): Boolean = false
    open fun Window.configureWindow() {}
    open fun Window.setupWindow() {}

    open fun initBiometrics() {}
    open fun setupPinLock() {}

    /** The views of each mode: fingerprint screens override the View ones, the PIN screen the Mode ones. */
    open fun setupSetupView() {}
    open fun setupUnlockView() {}
    open fun setupTouchView() {}
    open fun setupCreateMode() {}
    open fun setupUnlockMode() {}
    open fun setupVerifyMode() {}

    override fun onViewBindingCreated() {
        activity?.window?.let { if (useCustomWindow()) it.setupWindow() else it.configureWindow() }
        initBiometrics()
        setupPinLock()
        when (getMode()) {
            MODE_SETUP -> {
                setupSetupView()
                setupCreateMode()
            }
            MODE_TO_MAIN -> {
                setupUnlockView()
                setupUnlockMode()
            }
            else -> {
                setupTouchView()
                setupVerifyMode()
            }
        }
    }

    /** Whether the device can read fingerprints and the app may use them. */
    fun hasFingerprint(): Boolean {
        val context = context ?: return false
        val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) ==
            PackageManager.PERMISSION_GRANTED && manager != null && manager.isHardwareDetected &&
            manager.hasEnrolledFingerprints()
    }

    /**
     * The user is confirmed: after signing in or at start the main screen opens (with the deep
     * link the app was opened with), else the screen that asked is told and shown again.
     */
    fun unlockApp() {
        when (getMode()) {
            MODE_SETUP, MODE_TO_MAIN -> navigateToWithoutAnimation(
                R.id.newMainFragment,
                bundleOf(
                    KEY_DEEP_LINK to arguments?.getString(KEY_DEEP_LINK),
                    KEY_DEEP_LINK_EXTRAS to arguments?.getString(KEY_DEEP_LINK_EXTRAS),
                ),
                popUpTo = R.id.main_nav_graph,
            )
            else -> {
                // Back past the lock screen that opened this one, where the app came back with it locked.
                if (!popBackStack(R.id.lockScreenFragment, true)) popBackStack()
                navController.currentBackStackEntry?.savedStateHandle?.set(KEY_UNLOCK_RESULT, getMode().orEmpty())
            }
        }
    }

    fun goToNextScreen() = unlockApp()

    fun logout(disconnectAllSession: Boolean) = screenEventViewModel.logout(disconnectAllSession)

    companion object {
        const val KEY_MODE = "on_boarding_auth_result"
        const val MODE_SETUP = "on_boarding_auth_setup"
        const val MODE_TO_MAIN = "on_boarding_auth_to_main"
        const val KEY_UNLOCK_RESULT = "on_boarding_auth_request_unlock_result"
        const val KEY_DEEP_LINK = "DATA_FROM_DEEP_LINK"
        const val KEY_DEEP_LINK_EXTRAS = "EXTRAS_FROM_DEEP_LINK"
    }
}
