/*
 * Starts the app on the card list only to have a graph set, then navigates into the withdraw graph
 * with the bundle the gate dialog builds for an SGD fiat withdrawal. It checks the gate's message
 * and that confirming lands on the two-factor setup introduction with the withdraw graph's id
 * passed along.
 */
package com.valvirio.android.appscreens

import com.valvirio.R
import com.valvirio.android.data.remote.temp_local.WithdrawType
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gate before a withdrawal: without 2FA the user is asked to turn it on and sent to the 2FA setup. */
@RunWith(RobolectricTestRunner::class)
class Enable2FAGateTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aWithdrawalWithout2FAAsksForItAndOpensItsSetup() {
        // The bundle comes from the dialog's own helper, so the test passes the same arguments the
        // app builds.
        app.open(R.id.creditCardFragment).host.navController
            .navigate(R.id.withdraw_nav_graph, Enable2FAFragmentDialog.fiatWithdrawalBundle(false, "SGD", WithdrawType.FIAT))
        val gate = app.screen<Enable2FAFragmentDialog>()
        assertEquals(app.activity.getString(R.string.message_two_fa_withdrawal), gate.binding.messageText.text.toString())

        app.tap(gate.binding.confirmButton)
        app.until { app.host.navController.currentDestination?.id == R.id.fragmentSetupTwoFactorIntroduction }
        val args = app.host.navController.currentBackStackEntry!!.arguments!!
        // The setup destination receives the withdraw graph's id under RES_ID.
        assertEquals(R.id.withdraw_nav_graph, args.getInt("RES_ID"))
    }
}
