/*
 * Signs up an account, opens the sign-in screen from the cover and types the account's email. Each
 * test then enters a password and checks where sign-in leads and whether ApiSecretProvider holds a
 * key.
 */
package com.valvirio.android.auth

import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        app.server.state.signUp("ann@mail.test", "password1")
        app.click(R.id.btnSignIn)
        app.type(R.id.etEmail, "ann@mail.test")
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun signingInOpensThePinSetup() {
        app.type(R.id.etPassword, "password1")
        app.click(R.id.btnSignIn)
        app.until { app.destination() == "fragment_pin" }
        // The stored key is the only session the server opened, and the PIN screen opens in its
        // create mode.
        assertEquals(app.server.state.sessions.keys.single(), ApiSecretProvider.apiKey)
        assertEquals("Create your PIN", app.text(R.id.tvTitle))
    }

    @Test
    fun anAccountWithTwoFactorGoesOnToItsCode() {
        // With a two-factor secret on the account, the password alone must not store a key; it
        // only leads to the code screen.
        app.server.state.accounts.getValue("ann@mail.test").twoFactorSecret = "JBFHX9CSUMMI2IFV"
        app.type(R.id.etPassword, "password1")
        app.click(R.id.btnSignIn)
        app.until { app.destination() == "fragment_two_fa" }
        assertNull(ApiSecretProvider.getSecret())
    }

    @Test
    fun aWrongPasswordLeavesTheUserSignedOut() {
        app.type(R.id.etPassword, "nope")
        app.click(R.id.btnSignIn)
        // A fixed wait, since no destination change is expected that until could wait for.
        app.idle(1000)
        assertEquals("fragment_sign_in", app.destination())
        assertNull(ApiSecretProvider.getSecret())
    }
}
