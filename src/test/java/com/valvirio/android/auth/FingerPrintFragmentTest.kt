/*
 * Sets up a device with fingerprint hardware and one enrolled fingerprint, starts AuthApp on the
 * cover and stores an API key, then goes straight to the PIN setup. After the PIN is entered and
 * confirmed, the fingerprint offer can be accepted or skipped. Accepting turns the fingerprint on,
 * and a relaunch then asks for it through a biometric prompt; skipping leaves it off.
 * CheckoutKeys.isFingerprintEnabled records the choice.
 */
package com.valvirio.android.auth

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.CheckoutKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowFingerprintManager

@RunWith(RobolectricTestRunner::class)
class FingerPrintFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The installer grants the normal permissions the manifest asks for, the fingerprint's among them.
        val requested = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // Only permissions the manifest declares are granted, so the intersection never adds one
        // the app does not request.
        shadowOf(context).grantPermissions(*requested.intersect(setOf(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC)).toTypedArray())
        Shadow.extract<ShadowFingerprintManager>(context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        app.start()
        app.until { app.destination() == "fragment_cover" }
        // Stored only after the cover is reached, so the start itself still routes as for a new
        // user.
        ApiSecretProvider.store("key", null)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theFingerprintSetAfterThePinUnlocksTheAppAfterARelaunch() {
        app.navigate(R.id.pinFragment, bundleOf("on_boarding_auth_result" to "on_boarding_auth_setup"))
        // The first entry creates the PIN and the second confirms it; only then is the fingerprint
        // offer shown.
        app.enterPin("1234")
        app.enterPin("1234")
        app.until { app.destination() == "fragment_fingerprint" }
        app.click(R.id.btnSetNow)
        app.until { app.destination() == "fragment_new_main" }
        assertTrue(CheckoutKeys.isFingerprintEnabled)

        // A relaunch with the fingerprint on opens the fingerprint screen with a pending prompt;
        // both conditions are waited for, since the prompt may come after the screen.
        app.launch()
        app.until { app.destination() == "fragment_fingerprint" && ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertEquals("Authentication", app.text(R.id.txtTitle))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        app.until { app.destination() == "fragment_new_main" }
    }

    @Test
    fun skippingTheFingerprintLeavesItOff() {
        app.navigate(R.id.pinFragment, bundleOf("on_boarding_auth_result" to "on_boarding_auth_setup"))
        app.enterPin("1234")
        app.enterPin("1234")
        app.until { app.destination() == "fragment_fingerprint" }
        assertEquals("Skip it", app.text(R.id.bottomText))
        app.click(R.id.bottomText)
        app.until { app.destination() == "fragment_new_main" }
        assertFalse(CheckoutKeys.isFingerprintEnabled)
    }
}
