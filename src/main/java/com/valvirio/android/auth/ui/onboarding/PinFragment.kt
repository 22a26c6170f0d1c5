/*
 * Collects a PIN on a lock screen and, depending on the mode, either creates a new one or checks
 * it against the stored hash. Each digit change vibrates, and a completed PIN goes to setupPin in
 * the "on_boarding_auth_setup" mode and to verifyPin otherwise. Creation takes two entries that
 * must hash alike, then stores the first hash as the auth session id and moves on to fingerprint
 * setup or unlocks. Verification accepts an unsalted or a salted SHA-256 match, counts failures
 * and logs out after too many. Both dialogs are held in confirmDialog, and each one is skipped
 * while a dialog there is showing.
 */
package com.valvirio.android.auth.ui.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseLockFragment
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentPinBinding
import com.valvirio.android.PinConfirmedEvent
import com.valvirio.android.PinCreatedEvent
import com.valvirio.android.PinFailedEvent
import com.valvirio.android.PinHasher
import androidx.core.content.ContextCompat
import com.andrognito.pinlockview.PinLockListener
import com.valvirio.android.onClick
import com.valvirio.android.show

class PinFragment : BaseLockFragment<FragmentPinBinding>() {

    /**
     * Holds the most recently shown dialog, either the mismatch dialog or the too-many-attempts
     * dialog, so a new one is not opened over it.
     */
    private var confirmDialog: AlertDialog? = null
    /**
     * Reset to 0 only in onPinVerified.
     */
    private var failedAttempts = 0

    /**
     * True between the first and second entry while creating a PIN. firstPinHash holds the first
     * entry's hash, and that hash is what gets stored.
     */
    private var isConfirmingPin = false
    private var firstPinHash: String? = null

    /**
     * With 3 allowed, the first two wrong PINs show warnings with 2 and then 1 attempts left. The
     * third shows the too-many-attempts dialog. Dismissing that dialog logs the user out.
     */
    private val maxAttempts = 3

    /**
     * Lazy, so getSystemService first runs on the first vibration, once the activity is attached.
     */
    private val vibrator: Vibrator by lazy {
        activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override val layoutResourceId: Int = com.valvirio.auth.R.layout.fragment_pin

    override fun useCustomWindow(): Boolean {
        return true
    }

    override fun Window.setupWindow() {
        setBackgroundDrawableResource(R.drawable.bg_pin_code)
    }

    /**
     * In unlock mode, cancel logs out. With no stored PIN hash there is nothing to check against,
     * so the user is logged out and sent to login.
     */
    override fun setupUnlockMode() {
        binding.apply {
            tvCancel.show()
            tvCancel.onClick {
                logout(false)
            }
            tvTitle.setText(R.string.authentication, TextView.BufferType.NORMAL)
            if (CheckoutKeys.getAuthSessionId() == null) {
                AppPreferences.logOutUser()
                with(AppNavigator) {
                    this@PinFragment.navigateTo(R.id.login_nav_graph)
                }
            }
        }
    }

    override fun setupPinLock() {
        binding.apply {
            pinLockView.attachIndicatorDots(indicatorDots)

            pinLockView.setPinLockListener(object : PinLockListener {
                override fun onComplete(pin: String?) {
                    // A null or empty completion is ignored and gives no vibration.
                    if (pin.isNullOrEmpty()) return
                    vibrateFeedback()
                    handlePinComplete(pin)
                }

                override fun onPinChange(pinLength: Int, intermediatePin: String?) {
                    vibrateFeedback()
                }

                override fun onEmpty() {
                    vibrateFeedback()
                }
            })

        }
    }

    /**
     * In verify mode, cancel only pops back, and the same redirect to login applies when no hash
     * is stored.
     */
    override fun setupVerifyMode() {
        binding.apply {
            tvCancel.onClick {
                this@PinFragment.popBackStack()
            }
            tvTitle.setText(R.string.authentication, TextView.BufferType.NORMAL)

            if (CheckoutKeys.getAuthSessionId() == null) {
                AppPreferences.logOutUser()
                with(AppNavigator) {
                    this@PinFragment.navigateTo(R.id.login_nav_graph)
                }
            }
        }
    }

    override fun setupCreateMode() {
        binding.apply {
            tvTitle.setText(R.string.create_pin, TextView.BufferType.NORMAL)
        }
    }

    private fun handlePinComplete(pin: String) {
        // Any mode other than this one is treated as verification.
        if (getMode() == "on_boarding_auth_setup") {
            setupPin(pin)
        } else {
            verifyPin(pin)
        }
    }

    private fun verifyPin(pin: String) {
        binding.apply {
            // This is the hash that setupPin saved through setAuthSessionId.
            val savedHash = CheckoutKeys.getAuthSessionId()
            val authEnteredSHA = PinHasher.hashSHA256(pin)
            val authEnteredSHA256 = PinHasher.hashSHA256WithSalt(pin)
            if (savedHash != null) {
                // Trimming removes spaces and control characters (code at most ' ') from both ends
                // before the comparison.
                val trimmedSavedHash = savedHash.trim { it <= ' ' }
                val trimmedHashOld = authEnteredSHA.trim { it <= ' ' }
                val trimmedHashNew = authEnteredSHA256.trim { it <= ' ' }

                // Accepting either form lets a PIN that was stored with the unsalted fallback hash
                // from setupPin still verify.
                if (trimmedSavedHash == trimmedHashOld || trimmedSavedHash == trimmedHashNew) {
                    onPinVerified()
                } else {
                    trackPinFailed()
                    // failedAttempts is only counted up here, so it never goes past 2. The third
                    // wrong entry goes to the dialog instead.
                    if (failedAttempts < maxAttempts - 1) {
                        failedAttempts++
                        pinLockView.resetPinLockView()
                        tvTitle.setText(resources.getString(R.string.authentication))
                        val remainingAttempts = maxAttempts - failedAttempts
                        // remainingAttempts fills the format argument, and whether it is above one
                        // chooses the plural or the singular string.
                        tvError.text = resources.getString(
                            if (remainingAttempts > 1) R.string.onboarding_text_incorrect_pin_warning
                            else R.string.onboarding_text_incorrect_pin_warning_attempt,
                            remainingAttempts
                        )
                    } else {
                        // The warning text is cleared before the dialog takes over.
                        tvError.text = ""
                        pinLockView.resetPinLockView()
                        showTooManyAttemptsDialog()
                    }
                }
            }
        }
    }


    private fun setupPin(pin: String) {
        binding.apply {
            if (!isConfirmingPin) {
                // First time entering PIN
                firstPinHash = PinHasher.hashSHA256WithSalt(pin)
                // When the salted hash returns the "invalid_value" marker, the unsalted hash is
                // used instead. If that also fails, the entry is dropped and the fragment stays in
                // the first-entry step.
                if (firstPinHash == "invalid_value") {
                    firstPinHash = PinHasher.hashSHA256(pin)
                }
                if (firstPinHash == "invalid_value") {
                    return
                }
                pinLockView.resetPinLockView()
                isConfirmingPin = true
                tvTitle.setText(resources.getString(R.string.confirm_pin))
            } else {
                // Second time - confirm PIN
                val confirmPinHash = PinHasher.hashSHA256(pin)
                val confirmPinHashSalt = PinHasher.hashSHA256WithSalt(pin)

                // Both hash forms of the second entry are compared, so it matches whichever form
                // the first entry was stored in.
                if (firstPinHash != confirmPinHash && firstPinHash != confirmPinHashSalt) {
                    // return@apply leaves the binding block, which is the end of setupPin.
                    if (confirmDialog?.isShowing == true) return@apply
                    confirmDialog = AlertDialog.Builder(requireContext())
                        .setMessage(resources.getString(R.string.pin_not_match))
                        .setOnDismissListener {
                            // Any dismissal, by the button or otherwise, restarts creation from
                            // the first entry. firstPinHash is overwritten on the next entry.
                            pinLockView.resetPinLockView()
                            isConfirmingPin = false
                            tvTitle.setText(resources.getString(R.string.create_pin))
                        }
                        .setPositiveButton(resources.getString(R.string.start_over)) { _, _ -> }
                        .show()
                } else {
                    trackPinConfirmed()
                    proceedAfterPinSetup()
                }
            }
        }
    }

    private fun onPinVerified() {
        trackPinCreated()
        failedAttempts = 0
        unlockApp()
    }

    private fun proceedAfterPinSetup() {
        // Fingerprint use requires the permission, the service and detected hardware. Enrolled
        // fingerprints are not checked here.
        val fingerprintManager =
            activity?.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        val hasFingerprint = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.USE_FINGERPRINT
        ) == PackageManager.PERMISSION_GRANTED && fingerprintManager != null &&
            fingerprintManager.isHardwareDetected

        if (hasFingerprint) {
            // The session time and hash are saved before navigating, so the fingerprint screen
            // starts with the PIN already stored. The fragment arguments are passed on unchanged.
            AppPreferences.put("SESSION_CREATED_TIME", System.currentTimeMillis())
            CheckoutKeys.setAuthSessionId(firstPinHash)
            with(AppNavigator) {
                this@PinFragment.navigateTo(R.id.fingerPrintFragment, this@PinFragment.arguments)
            }
        } else {
            finishPinSetupWithoutFingerprint()
        }
    }

    private fun finishPinSetupWithoutFingerprint() {
        AppPreferences.put("SESSION_CREATED_TIME", System.currentTimeMillis())
        CheckoutKeys.setAuthSessionId(firstPinHash)
        unlockApp()
    }

    override fun setupViewModel() {
        val viewMode = AppPreferences.getInt("LOCK_SCREEN_MODE", null)
        // A stored mode of -1 skips PIN entry and unlocks at once. A missing value counts as 0.
        if ((viewMode ?: 0) == -1) onPinVerified()
    }

    private fun showTooManyAttemptsDialog() {
        if (confirmDialog?.isShowing == true) return

        // The screen is marked inactive while the dialog is up. Any dismissal marks it active
        // again and logs out.
        screenEventViewModel.setScreenActive(false)
        confirmDialog = AlertDialog.Builder(requireContext())
            .setMessage(resources.getString(R.string.auth_fail_many_times))
            .setOnDismissListener {
                screenEventViewModel.setScreenActive(true)
                logout(false)
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    @SuppressLint("MissingPermission")
    private fun vibrateFeedback() {
        // API 26 and later use VibrationEffect, and older versions use the deprecated duration
        // call. Both vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("Deprecation")
            vibrator.vibrate(50)
        }
    }

    /**
     * Posted from onPinVerified on each successful verification, including the LOCK_SCREEN_MODE
     * shortcut.
     */
    private fun trackPinCreated() {
        EventBus.post(PinCreatedEvent())
    }

    private fun trackPinConfirmed() {
        EventBus.post(PinConfirmedEvent())
    }

    private fun trackPinFailed() {
        EventBus.post(PinFailedEvent())
    }
}
