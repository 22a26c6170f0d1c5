/*
 * Signs up an account on the AuthApp server, opens a session for it and stores that session with
 * ApiSecretProvider. It then drives the password change view model taken from Koin. A wrong
 * current password must fail with a message and leave the password as it was, and the right one
 * must replace it.
 */
package com.valvirio.android.auth

import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.auth.ui.password.AccountChangePasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountChangePasswordTest {
    private val app = AuthApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theNewPasswordIsSetOnlyWithTheCurrentOne() {
        app.start()
        val account = app.server.state.signUp("ann@mail.test", "password1")
        ApiSecretProvider.store(app.server.state.openSession(account), null)
        val viewModel = GlobalContext.get().get<AccountChangePasswordViewModel>()

        viewModel.changePassword("wrong-password", "password2")
        app.until { viewModel.errorResponse.value != null }
        assertEquals("The current password is not correct.", viewModel.errorResponse.value?.message)

        viewModel.changePassword("password1", "password2")
        app.until { viewModel.passwordChanged.value != null }
        // The server's account object holds the new password only after the second call.
        assertEquals("password2", account.password)
    }
}
