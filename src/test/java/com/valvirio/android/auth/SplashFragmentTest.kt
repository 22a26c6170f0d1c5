/*
 * Launches AuthApp three times with different stored state to check where the splash leads. No key
 * goes to the cover, and a key with a PIN hash goes to the PIN screen in its unlock mode. A key
 * without a PIN ends in a session-ended dialog.
 */
package com.valvirio.android.auth

import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.PinHasher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    private val app = AuthApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun aNewUserGoesToTheCoverAndASignedInUserToThePin() {
        app.start()
        app.until { app.destination() == "fragment_cover" }

        ApiSecretProvider.store("key", null)
        // Both a key and a PIN hash are set before launch, which starts a new activity so the
        // splash reads them afresh.
        CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt("1234"))
        app.launch()
        app.until { app.destination() == "fragment_pin" }
        assertEquals("Authentication", app.text(R.id.tvTitle))

        // Signed in, but the PIN is gone: the splash says the session has ended, and confirming leads to sign-in.
        CheckoutKeys.setAuthSessionId(null)
        app.launch()
        app.until { app.currentFragment() is ConfirmDialog }
        assertEquals("Your session has ended", app.text(R.id.tvConfirmTitle))
        assertEquals("No PIN is set on this device. Please sign in again.", app.text(R.id.tvConfirmMessage))
        // Confirming the dialog must lead back to the cover.
        app.click(R.id.btnConfirmPositive)
        app.until { app.destination() == "fragment_cover" }
    }
}
