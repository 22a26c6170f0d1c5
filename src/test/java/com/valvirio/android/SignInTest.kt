/*
 * Signs in through the app's auth repository against a local API server. The wallet repository
 * then checks whether the session took effect. Every test starts from one account created in the
 * server's state, and each body runs inside AppStart.await so that its suspend calls complete
 * while the main looper runs.
 */
package com.valvirio.android

import com.valvirio.android.repository.ValvirioAuthRepositoryImpl
import com.valvirio.stub.Totp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val api = StandInApi()
    private lateinit var auth: ValvirioAuthRepositoryImpl
    private lateinit var wallet: WalletRepository

    @Before
    fun setUp() {
        api.start()
        auth = ValvirioAuthRepositoryImpl(api.context, api.v3(), api.v4())
        wallet = WalletRepository(api.context, api.v3(), api.v3())
        api.server.state.signUp("ann@mail.test", "password1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun signInLeavesASessionThatReadsTheUserInfo() = AppStart.await {
        // Before any token is stored, the user info request is refused with 401.
        assertEquals(401, wallet.getUserInfo().code)
        val login = auth.login(LoginRequest("ann@mail.test", "password1"))
        // The next getUserInfo succeeds only after this token is stored, which shows the wallet's
        // requests use it.
        ApiSecretProvider.store(login.data?.token, null)
        assertEquals(false, login.data?.isTwoFactorRequired)
        assertEquals("ann@mail.test", wallet.getUserInfo().data?.email)
    }

    @Test
    fun aWrongPasswordGivesTheExchangesError() = AppStart.await {
        val result = auth.login(LoginRequest("ann@mail.test", "nope"))
        assertNull(result.data)
        assertEquals(401, result.statusCode())
        // A refusal leaves data null, and the status, message and error type from the server's
        // answer can be read from the result.
        assertEquals("Incorrect email or password.", result.errorMessage())
        assertEquals("invalid_credentials", result.errorType())
    }

    @Test
    fun anAccountWithTwoFactorSignsInWithItsCode() = AppStart.await {
        // Giving the account a two-factor secret makes a password login stop short: no token, just
        // an authTmp for the second step.
        api.server.state.accounts.getValue("ann@mail.test").twoFactorSecret = "JBFHX9CSUMMI2IFV"
        val login = auth.login(LoginRequest("ann@mail.test", "password1")).data!!
        assertTrue(login.isTwoFactorRequired)
        assertNull(login.token)
        // A wrong code is refused with 422. Totp.code derives the code from the same secret the
        // account holds, so the second attempt succeeds.
        val wrong = auth.login2Fa(Login2FaRequest("ann@mail.test", "password1", login.authTmp, "000000"))
        assertEquals(422, wrong.code)
        val credentials = auth.login2Fa(Login2FaRequest("ann@mail.test", "password1", login.authTmp, Totp.code("JBFHX9CSUMMI2IFV")))
        assertNotNull(credentials.data?.email)
    }
}
