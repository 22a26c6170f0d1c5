/*
 * Starts the Flutter-hosted app for a user the account endpoints mark as due for the risk warning,
 * then drives the warning screen through its binding. The due set is filled before start, so the
 * first destination after start is already the warning. Accepting must change both the local flag
 * and the shared due set.
 */
package com.valvirio.android.account

import android.view.View
import com.valvirio.R
import com.valvirio.android.FeatureFlags
import com.valvirio.android.account.ui.kyc.risk.RiskWarningFragment
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home shell opens the risk warning for a user the exchange asks to view it; Done only follows the tick. */
@RunWith(RobolectricTestRunner::class)
class RiskWarningTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theWarningOpensFromTheHomeShellAndAcceptingItTellsTheExchangeAndGoesBack() {
        AccountEndpoints.riskWarningDue += "risk@mail.test"
        app.start(email = "risk@mail.test")
        assertEquals(R.id.riskWarningFragment, app.destination())
        val screen = app.currentFragment() as RiskWarningFragment
        val b = screen.binding
        // The test calls the WebView client's page-finished callback by hand. The next assertion
        // expects the tick block to be visible once this has run.
        b.webView.webViewClient.onPageFinished(b.webView, b.webView.url)
        assertEquals(View.VISIBLE, b.llRiskWarning.visibility)
        assertFalse(b.btnDone.isEnabled)

        b.checkbox.isChecked = true
        assertTrue(b.btnDone.isEnabled)
        b.btnDone.performClick()
        // Idling lets the accept call and the move back to the home shell finish before the checks
        // run.
        app.idle()
        assertTrue(FeatureFlags.isRiskWarningAccepted())
        assertFalse("risk@mail.test" in AccountEndpoints.riskWarningDue)
        assertEquals(R.id.newMainFragment, app.destination())
    }
}
