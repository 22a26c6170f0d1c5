/*
 * Starts AuthApp, waits for the cover and stores a session of a new account, so the PIN screens
 * run as signed in. The tests create a PIN, unlock a relaunch, check the auto-lock on returning to
 * the app and count wrong PIN entries. The PIN is checked against the salted SHA-256 hash kept by
 * CheckoutKeys. homeShells guards that unlocking does not stack a second home screen.
 */
package com.valvirio.android.auth

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppPreferences
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.PinHasher
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PinFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        ApiSecretProvider.store(app.server.state.openSession(app.server.state.signUp("pin@mail.test", "password1")), null)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theNewPinIsConfirmedStoredAndUnlocksTheAppRelaunchedByADeepLinkOnTheLinksScreen() {
        app.navigate(R.id.pinFragment, bundleOf("on_boarding_auth_result" to "on_boarding_auth_setup"))
        app.enterPin("1234")
        assertEquals("Confirm your PIN", app.text(R.id.tvTitle))
        app.enterPin("1234")
        app.until { app.destination() == "fragment_new_main" }
        // Only the salted hash of the PIN is kept as the auth session id, so setting the same hash
        // directly in the other tests stands for PIN 1234.
        assertEquals(PinHasher.hashSHA256WithSalt("1234"), CheckoutKeys.getAuthSessionId())

        // Opened again by a deep link: after the PIN, the link's screen over one home screen.
        app.launch(Intent(RuntimeEnvironment.getApplication(), CHMainActivity::class.java)
            .setData(Uri.parse("exampleapp://www.exchange.example/wallet/satoshi-test?currency=BTC")))
        // The lock comes before the linked screen; after the PIN the link's screen opens, and the
        // back stack must still hold exactly one home screen.
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("1234")
        app.until { app.destination() == "fragment_satoshi_introduction_new" }
        assertEquals(1, app.homeShells())
    }

    @Test
    fun comingBackAfterTheAutoLockDelayShowsTheLock() {
        CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt("1234"))
        app.launch()
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("1234")
        app.until { app.destination() == "fragment_new_main" }

        // Auto-lock after 15 s: back within it, the app stays open. Immediately (the default): back, the lock asks for
        // the PIN, then shows the screen left (the notifications).
        AppPreferences.put("LOCK_SCREEN_MODE", 1)
        // leaveAndReturn stays away 1000 ms by default, well within 15 s, so the app must still be
        // on home without a PIN.
        app.leaveAndReturn()
        assertEquals("fragment_new_main", app.destination())
        AppPreferences.put("LOCK_SCREEN_MODE", 0)
        // Leaving from the notifications checks that the unlock returns to the screen left, not to
        // home.
        app.navigate(R.id.notification_graph)
        app.leaveAndReturn()
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("1234")
        app.until { app.destination() == "fragment_notification_tab" }
        // A second check after a further second makes sure no later navigation moves away from the
        // restored screen.
        app.idle(1000)
        assertEquals("fragment_notification_tab", app.destination())
        assertEquals(1, app.homeShells())
    }

    @Test
    fun threeWrongPinsEndInTheTooManyAttemptsDialog() {
        CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt("1234"))
        app.launch()
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("0000")
        // The count starts at three, and each wrong entry lowers it by one: 2, then 1.
        assertEquals("Incorrect PIN. 2 attempts left.", app.text(R.id.tvError))
        app.enterPin("0000")
        assertEquals("Incorrect PIN. 1 attempt left.", app.text(R.id.tvError))
        app.enterPin("0000")
        // On the third wrong entry the error line is cleared and the dialog takes over, while the
        // destination stays on the PIN screen.
        assertEquals("", app.text(R.id.tvError))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Too many incorrect attempts. Please try again later.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("fragment_pin", app.destination())
    }
}
