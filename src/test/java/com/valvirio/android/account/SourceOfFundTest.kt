/*
 * Covers the source-of-funds screen, whose current step is the last fragment in its child fragment
 * manager. Tests first set the user's status in AccountEndpoints, then open the screen from the
 * wallet button or directly. They poll until the expected step fragment is on top. The upload step
 * refuses a submit without a document and accepts a file picked through a faked content chooser.
 * The income step then shows the status text.
 */
package com.valvirio.android.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.BlankStepFragment
import com.valvirio.android.IncomeStepFragment
import com.valvirio.android.account.ui.kyc.sof.SourceOfFundFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.valvirio.account.R as AccountR

/** The source of funds the exchange asks of a user, from the wallet's button to the document sent. */
@RunWith(RobolectricTestRunner::class)
class SourceOfFundTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() {
        // These maps are reached through the type, not through the app. Entries keyed by the
        // user's email are removed so that later tests start without a status or documents.
        AccountEndpoints.incomeVerification.remove(app.user.email)
        AccountEndpoints.incomeDocuments.remove(app.user.email)
        app.stop()
    }

    /**
     * Null until the screen adds its first step. Otherwise it is whichever step was added last.
     */
    private fun SourceOfFundFragment.step() = childFragmentManager.fragments.lastOrNull()

    @Test
    fun aUserAskedForTheSourceOfFundsSendsADocumentAndNoneIsRefused() {
        AccountEndpoints.incomeVerification[app.user.email] = "income_verification_request"
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        app.until { wallet.binding.tvSourceOfFund.visibility == View.VISIBLE }
        app.tap(wallet.binding.tvSourceOfFund)
        val screen = app.screen<SourceOfFundFragment>()
        // With a request status the screen shows the blank step, which holds the document chooser
        // and the submit button.
        app.until { screen.step() is BlankStepFragment }
        val step = screen.step()!!.requireView()

        // Without a document nothing is sent.
        app.tap(step.findViewById<View>(AccountR.id.btnSubmitDocument)!!)
        // The error is shown, and no document list exists for the user.
        assertEquals(View.VISIBLE, step.findViewById<View>(AccountR.id.tvDocumentError)!!.visibility)
        assertNull(AccountEndpoints.incomeDocuments[app.user.email])

        app.tap(step.findViewById<View>(AccountR.id.btnChooseDocument)!!)
        // Peeking reads the pending chooser intent without consuming it, so its action can be
        // checked and the same intent answered.
        val picker = shadowOf(app.activity).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val payslip = File.createTempFile("payslip", ".pdf").apply { writeText("March payslip") }
        // The result returns a file Uri to the activity as if the user picked the temporary
        // payslip.
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(payslip)))
        app.idle()
        assertEquals(payslip.name, step.findViewById<TextView>(AccountR.id.tvDocumentName)!!.text.toString())

        app.tap(step.findViewById<View>(AccountR.id.btnSubmitDocument)!!)
        app.until { screen.step() is IncomeStepFragment }
        assertEquals("income_verification_submitted", AccountEndpoints.incomeVerification[app.user.email])
        // Documents are stored as pairs whose second part is the bytes. single() requires exactly
        // one upload, and its content must equal the file's text.
        assertEquals("March payslip", String(AccountEndpoints.incomeDocuments[app.user.email]!!.single().second))
        assertEquals("Source of income submitted",
            screen.step()!!.requireView().findViewById<TextView>(AccountR.id.tvIncomeStatus)!!.text.toString())
    }

    @Test
    fun aRejectedDocumentShowsTheRefusalAndLetsTheUserSendAnother() {
        AccountEndpoints.incomeVerification[app.user.email] = "income_verification_rejected"
        val screen = app.open(R.id.sourceOfFundFragment).screen<SourceOfFundFragment>()
        // A rejected status opens the income step directly rather than the upload step.
        app.until { screen.step() is IncomeStepFragment }
        val step = screen.step()!!.requireView()
        assertEquals("Source of income rejected, please resubmit", step.findViewById<TextView>(AccountR.id.tvIncomeStatus)!!.text.toString())

        app.tap(step.findViewById<View>(AccountR.id.btnResubmitDocument)!!)
        // Resubmitting swaps the income step back for the blank upload step.
        app.until { screen.step() is BlankStepFragment }
    }
}
