/*
 * Signs up an account with a two-factor secret and opens the two-factor screen with the sign-in
 * details as arguments. A wrong code must keep the user there and signed out, while the code Totp
 * computes from the same secret must sign in.
 */
package com.valvirio.android.auth

import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.stub.Totp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwoFactorFragmentTest {
    private val app = AuthApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theAuthenticatorsCodeSignsInAndOpensThePinSetup() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        app.server.state.signUp("ann@mail.test", "password1").twoFactorSecret = SECRET
        app.navigate(R.id.login2FAFragment, bundleOf("on_boarding_email" to "ann@mail.test", "on_boarding_password" to "password1", "AUTH_TMP" to "tmp"))

        app.type(R.id.etTwoFactor, "000000")
        app.click(R.id.btnConfirm)
        // A fixed wait, since a wrong code should leave the destination unchanged.
        app.idle(1000)
        assertEquals("fragment_two_fa", app.destination())
        assertNull(ApiSecretProvider.getSecret())

        app.type(R.id.etTwoFactor, Totp.code(SECRET))
        app.click(R.id.btnConfirm)
        app.until { app.destination() == "fragment_pin" }
        assertEquals("Create your PIN", app.text(R.id.tvTitle))
        assertEquals(app.server.state.sessions.keys.single(), ApiSecretProvider.apiKey)
    }

    private companion object {
        /**
         * Shared by the server's account and Totp.code, so the computed code matches what sign-in
         * checks.
         */
        const val SECRET = "JBFHX9CSUMMI2IFV"
    }
}
