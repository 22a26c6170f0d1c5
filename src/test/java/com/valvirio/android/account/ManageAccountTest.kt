/*
 * Tests the manage account screen against the ExchangeServer: locking the account, and closing it
 * with funds left. Locking needs the password, an empty one being refused with a field error, and
 * on success the user is locked and has no open session. Closing first shows a funds warning. It
 * then needs the acceptance box and the right password before the account is removed and every
 * session ends.
 */
package com.valvirio.android.account

import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.account.ui.information.manage_account.ManageAccountFragment
import com.valvirio.android.account.ui.information.manage_account.close_account.CloseAccountDialog
import com.valvirio.android.account.ui.information.manage_account.close_account.CloseAccountSuccessFragment
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.valvirio.account.R as AccountR
import com.valvirio.android.account.ui.information.manage_account.warning.FundRemainingWarningDialog
import com.valvirio.android.wallet.WalletApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Manage account: locking and closing the account with its password, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun lockingWithThePasswordLocksTheAccountAndSignsOut() {
        val manage = app.open(R.id.manageAccountFragment).screen<ManageAccountFragment>()
        app.tap(manage.binding.clLockAccount)
        // The lock dialog (an internal class of the app), by its views.
        val dialog = app.screen<DialogFragment>().requireView()
        app.tap(dialog.findViewById<View>(AccountR.id.btLockAccount)!!)
        // The error on the password layout is the only sign of refusal that the test checks.
        assertNotNull("an empty password is refused", dialog.findViewById<TextInputLayout>(AccountR.id.tilPassword)!!.error)

        dialog.findViewById<EditText>(AccountR.id.edtPassword)!!.setText("password1")
        app.tap(dialog.findViewById<View>(AccountR.id.btLockAccount)!!)
        // Success is shown by navigating to lockAccountSuccessFragment.
        app.until { app.host.navController.currentDestination?.id == R.id.lockAccountSuccessFragment }
        assertTrue(app.user.locked)
        // None of the server's sessions points at the user any more, so the app has been signed
        // out server-side.
        assertFalse(app.user in app.server.state.sessions.values)
    }

    @Test
    fun closingWithFundsLeftWarnsFirstThenClosesWithThePassword() {
        val manage = app.open(R.id.manageAccountFragment).screen<ManageAccountFragment>()
        app.tap(manage.binding.clCloseAccount)
        app.until { app.host.navController.currentDestination?.id == R.id.fundRemainingWarningDialog }
        val warning = app.screen<FundRemainingWarningDialog>()
        val funds: RecyclerView = warning.binding.rvFundBalance
        // The warning lists the user's remaining balances, two rows here.
        app.until { funds.childCount == 2 }
        app.tap(warning.binding.btCloseAnyway)

        app.until { app.host.navController.currentDestination?.id == R.id.closeAccountDialog }
        val close = app.screen<CloseAccountDialog>()
        // The button starts disabled before the acceptance box is ticked.
        assertFalse(close.binding.btCloseAccount.isEnabled)
        close.binding.cbAcceptance.isChecked = true
        close.binding.edtPassword.setText("wrong-password")
        app.tap(close.binding.btCloseAccount)
        // A wrong password leaves the account in place.
        assertTrue(app.user.email in app.server.state.accounts)

        close.binding.edtPassword.setText("password1")
        app.tap(close.binding.btCloseAccount)
        app.until { app.host.navController.currentDestination?.id == R.id.closeAccountSuccessFragment }
        assertFalse(app.user.email in app.server.state.accounts)
        app.screen<CloseAccountSuccessFragment>()
        // Closing removes every session, not only the user's current one.
        assertEquals(0, app.server.state.sessions.size)
    }
}
