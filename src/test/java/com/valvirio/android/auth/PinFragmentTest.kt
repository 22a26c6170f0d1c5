package com.valvirio.android.auth

import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.PinHasher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PinFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        ApiSecretProvider.store("key", null)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theNewPinIsConfirmedStoredAndUnlocksTheAppAfterARelaunch() {
        app.navigate(R.id.pinFragment, bundleOf("on_boarding_auth_result" to "on_boarding_auth_setup"))
        app.enterPin("1234")
        assertEquals("Confirm your PIN", app.text(R.id.tvTitle))
        app.enterPin("1234")
        app.until { app.destination() == "fragment_new_main" }
        assertEquals(PinHasher.hashSHA256WithSalt("1234"), CheckoutKeys.getAuthSessionId())

        app.launch()
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("1234")
        app.until { app.destination() == "fragment_new_main" }
    }

    @Test
    fun threeWrongPinsEndInTheTooManyAttemptsDialog() {
        CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt("1234"))
        app.launch()
        app.until { app.destination() == "fragment_pin" }
        app.enterPin("0000")
        assertEquals("Incorrect PIN. 2 attempts left.", app.text(R.id.tvError))
        app.enterPin("0000")
        assertEquals("Incorrect PIN. 1 attempt left.", app.text(R.id.tvError))
        app.enterPin("0000")
        assertEquals("", app.text(R.id.tvError))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Too many incorrect attempts. Please try again later.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("fragment_pin", app.destination())
    }
}
