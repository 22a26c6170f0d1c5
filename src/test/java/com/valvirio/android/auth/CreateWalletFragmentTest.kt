/*
 * Starts each test on the sign-up form, reached from the cover, with an email and a password
 * already typed. Each test then submits with or without a referral code and checks the accounts
 * the AuthApp server holds.
 */
package com.valvirio.android.auth

import com.valvirio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateWalletFragmentTest {
    private val app = AuthApp()

    @Before
    fun setUp() {
        app.start()
        app.until { app.destination() == "fragment_cover" }
        // The cover's button and the form's submit share the id btnCreateWallet, so this click
        // opens the form and the tests' own click submits it.
        app.click(R.id.btnCreateWallet)
        app.type(R.id.etEmail, "Ann@Mail.test")
        app.type(R.id.etPassword, "password1")
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun signingUpMakesTheAccountAndOpensSignIn() {
        app.click(R.id.btnCreateWallet)
        app.until { app.destination() == "fragment_sign_in" }
        // The account is keyed by the lowercased email, though it was typed with capitals.
        assertEquals("password1", app.server.state.accounts.getValue("ann@mail.test").password)
    }

    @Test
    fun anUnknownReferralCodeStopsTheSignUp() {
        app.type(R.id.etReferralCode, "NOPE")
        app.click(R.id.btnCreateWallet)
        app.until { app.error(R.id.tilReferralCode) != null }
        assertEquals("This referral code is not valid", app.error(R.id.tilReferralCode))
        assertFalse("ann@mail.test" in app.server.state.accounts)
    }
}
