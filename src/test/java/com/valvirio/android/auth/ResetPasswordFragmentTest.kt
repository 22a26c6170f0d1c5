/*
 * Prepares an account on the AuthApp server and opens the reset password screen from the cover. It
 * checks that a valid email sends one reset request and a malformed one sends none.
 */
package com.valvirio.android.auth

import com.valvirio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        app.server.state.signUp("ann@mail.test", "password1")
        app.navigate(R.id.resetPasswordFragment)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aResetLinkIsSentForTheTypedEmail() {
        // Typed with spaces and capitals; the request must carry the email trimmed and lowercased.
        app.type(R.id.etEmail, " Ann@mail.test ")
        app.click(R.id.btnSend)
        app.until { app.destination() == "fragment_cover" }
        assertEquals("ann@mail.test", app.server.state.passwordResets.values.single().email)
    }

    @Test
    fun aMalformedEmailIsNotSent() {
        app.type(R.id.etEmail, "ann")
        app.click(R.id.btnSend)
        // Read right after click's own idle with no until, so the error must show without waiting
        // for the server.
        assertEquals("Please enter a valid email address", app.error(R.id.tilEmail))
        assertTrue(app.server.state.passwordResets.isEmpty())
    }
}
