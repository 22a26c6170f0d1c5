/*
 * Runs the fingerprint step of the lock and onboarding flow. It authenticates with the platform
 * BiometricPrompt on API 28 and up, or through the older fingerprint manager below that, and sends
 * the user to the PIN screen when hasFingerprint is false. authenticate first generates an AES key
 * in the Android keystore that needs user authentication, then loads it into an encrypting cipher
 * in initCipher, and hands that cipher as a CryptoObject to whichever helper initBiometrics
 * created. Results arrive through showStatus, and a success records auth as enabled before moving
 * on. keyStore is only assigned in createKey, so initCipher depends on createKey running first.
 */
package com.valvirio.android.auth.ui.onboarding

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.drawable.ColorDrawable
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.Window
import androidx.core.content.ContextCompat
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.AuthScreen
import com.valvirio.android.BaseLockFragment
import com.valvirio.android.BiometricHelper
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.FingerprintHelper
import com.valvirio.android.FragmentFingerprintBinding
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerPrintFragment : BaseLockFragment<FragmentFingerprintBinding>(), AuthScreen {

    private val layoutResId = R.layout.activity_fingerprint

    /**
     * Only one of the two helpers is ever set, chosen by API level in initBiometrics; the other
     * stays null, which is why every call on them uses a safe call.
     */
    private var fingerprintHelper: FingerprintHelper? = null
    private var biometricHelper: BiometricHelper? = null
    private lateinit var keyStore: KeyStore
    /**
     * Alias shared by createKey, which stores the key, and initCipher, which looks it up.
     */
    private val KEY_NAME = "ValvirioPrintKey"
    private lateinit var cipher: Cipher

    override fun Window.configureWindow() {
        // White background
        val color = ContextCompat.getColor(this.context, android.R.color.white)
        val drawable = ColorDrawable(color)
        setBackgroundDrawable(drawable)
    }

    override fun setupUnlockView() {
        binding.txtCancel.show()
        binding.txtCancel.onClick { toggleScanning(false) }
        // Pops this screen before opening the PIN screen with the same arguments.
        binding.bottomText.onClick {
            popBackStack()
            AppNavigator.navigate(this@FingerPrintFragment, R.id.pinFragment, arguments)
        }
        binding.imgStartFingerPrint.onClick {
            authenticate()
        }
        // With a fingerprint available, scanning starts at once without waiting for a tap;
        // otherwise the user is forwarded to the PIN screen.
        if (hasFingerprint()) {
            authenticate()
            binding.btnSetNow.hide()
            binding.txtTitle.setText(R.string.authentication)
            binding.bottomText.setText(R.string.use_pin)
        } else {
            AppNavigator.navigate(this, R.id.pinFragment, arguments)
        }
    }

    override fun initBiometrics() {
        // API 28 (P) and newer use BiometricPrompt. Older versions use the fingerprint manager
        // helper, which needs a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricHelper = BiometricHelper()
        } else {
            fingerprintHelper = FingerprintHelper(requireContext())
        }
    }

    override fun setupSetupView() {
        // In setup mode no finger is scanned: the button only records that auth is enabled and
        // continues.
        binding.btnSetNow.onClick {
            CheckoutKeys.setAuthEnabled(true)
            onAuthSuccess()
        }
        binding.bottomText.onClick {
            goToNextScreen()
        }
        if (hasFingerprint()) {
            binding.txtTitle.setText(R.string.onboarding_text_set_fingerprint)
            binding.bottomText.setText(R.string.onboarding_btn_skip_it)
        } else {
            // With no fingerprint hardware or enrolment, the setup step is skipped entirely.
            goToNextScreen()
        }
    }

    override fun setupTouchView() {
        binding.txtCancel.onClick { popBackStack() }
        binding.bottomText.onClick {
            AppNavigator.navigate(this, R.id.pinFragment, arguments)
        }
        binding.imgStartFingerPrint.onClick {
            authenticate()
        }
        if (hasFingerprint()) {
            authenticate()
            binding.btnSetNow.hide()
            binding.txtTitle.setText(R.string.touch_to_unlock)
            binding.bottomText.setText(R.string.use_pin)
        } else {
            AppNavigator.navigate(this, R.id.pinFragment, arguments)
        }
    }

    override fun showStatus(message: String?, success: Boolean) {
        // The binding is touched only while the fragment is attached and has a view, because a
        // late callback would otherwise write to a view that is gone.
        if (isRemoving || activity == null || isDetached || !isAdded || view == null) {
            return
        }
        binding.txtMessage.text = message
        if (success) {
            onAuthSuccess()
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    fun initCipher(): Boolean {
        try {
            // The transformation must match the block mode and padding the key was generated with
            // in createKey; a mismatch makes init throw, and the method returns false.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyStore.load(null)
            // A missing key comes back as null, and the cast then throws, which also ends in
            // false.
            val key = keyStore.getKey(KEY_NAME, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: Exception) {
            // Every failure, including an uninitialised keyStore, reports false, and authenticate
            // then shows no prompt.
            return false
        }
    }

    private fun onAuthSuccess() {
        CheckoutKeys.setAuthEnabled(true)
        goToNextScreen()
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricHelper?.cancelAuthentication()
        } else {
            fingerprintHelper?.cancel()
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    fun createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore")
            // A new key is generated under KEY_NAME on every authenticate call.
            keyGenerator.init(KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())
            keyGenerator.generateKey()
        } catch (ignored: Exception) {
        }
    }

    fun authenticate() {
        createKey()

        // The prompt is shown only when the cipher initialised.
        if (initCipher()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                biometricHelper?.authenticate(this@FingerPrintFragment.requireContext(), this, cryptoObject)
            } else {
                cipher.let {
                    val cryptoObject = FingerprintManager.CryptoObject(it)
                    // Registers this fragment as the receiver of the helper's results before
                    // scanning starts.
                    fingerprintHelper?.callback = this
                    fingerprintHelper?.authenticate(authOwner, cryptoObject)
                }
            }
        }
    }

    override fun setupViewModel() {
        // Lock screen mode -1 skips authentication
        if ((AppPreferences.getInt("LOCK_SCREEN_MODE", null) ?: 0) == -1) {
            onAuthSuccess()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override val layoutResourceId get(): Int {
        return layoutResId
    }
}
