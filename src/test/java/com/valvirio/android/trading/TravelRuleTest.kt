/*
 * Robolectric tests of the travel-rule actions offered on a received transfer's details:
 * requesting a refund to a sender address and verifying the sender. setUp adds a received 0.01 BTC
 * transfer marked for refund to the server's shared transaction list, and tearDown empties that
 * list and the server's travel-rule records, since they outlive a test. Each test opens the
 * details through the history screen, taps the action on the RefundView, and steps through the
 * fragments that the sheet stacks in its child manager. Results are checked in the server's refund
 * and submission records.
 */
package com.valvirio.android.trading

import android.widget.Button
import androidx.core.view.isVisible
import com.valvirio.R
import com.valvirio.android.RefundFormFragment
import com.valvirio.android.RefundView
import com.valvirio.android.SenderAddressSheet
import com.valvirio.android.SuccessFragment
import com.valvirio.android.VerifySenderFormFragment
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.history.ui.HistoryFragment
import com.valvirio.android.history.ui.wallet.WalletHistoryDetailsFragment
import com.valvirio.android.trading.ui.travelrules.refund.ParentRefundTransactionDialog
import com.valvirio.android.trading.ui.travelrules.verify.ParentVerifySenderInfoDialog
import com.valvirio.stub.AppScreensEndpoints
import com.valvirio.stub.TravelRulesEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The travel rule on a received transfer, answered from its details against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class TravelRuleTest {
    /**
     * Uses the platform's text search, which matches case-insensitively on any view whose text
     * contains the given text; first throws if nothing matches.
     */
    private fun android.view.ViewGroup.findViewWithText(text: String): android.view.View =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()

    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
        // A completed receipt of 0.01 BTC with two sender addresses, in refund state and
        // refundable, so its details show the refund action.
        AppScreensEndpoints.coinTransactions += AppScreensEndpoints.CoinTransaction("RC-01", app.user, "RECEIVE", "BTC", BigDecimal("0.01"),
            "bc1qmine", "COMPLETED", senderAddresses = listOf("bc1qsender1", "bc1qsender2"), vaspStatus = "REFUND", refundable = true)
    }

    @After
    fun tearDown() {
        // These collections are shared across tests; clearing them before stopping keeps one
        // test's records out of the next.
        AppScreensEndpoints.coinTransactions.clear()
        TravelRulesEndpoints.refunds.clear()
        TravelRulesEndpoints.submitted.clear()
        app.stop()
    }

    /** The received transfer's details, opened from the history. */
    private fun details(id: String = "RC-01"): WalletHistoryDetailsFragment {
        // Opens the history first, so the details are pushed on top of it as they would be from
        // the list.
        app.open(screen = HistoryFragment::class.java)
        app.host.navController.navigate(R.id.fragmentWalletHistoryDetails, WalletHistoryDetailsFragment.buildTransactionIdArgs(id))
        val details = app.screen<WalletHistoryDetailsFragment>()
        // The travel-rule card is added to the scroll container once the transaction has loaded;
        // waiting on it ensures the action buttons exist.
        app.until { details.binding.svContainer.getChildAt(0) is RefundView }
        return details
    }

    @Test
    fun theRefundSheetShowsWhatComesBackAndAsksForAnAddress() {
        val details = details()
        app.tap((details.binding.svContainer.getChildAt(0) as RefundView).requireViewById<Button>(R.id.btnRefund))
        val sheet = app.screen<ParentRefundTransactionDialog>()
        // The sheet stacks its steps in its child manager; the last fragment is the visible step.
        app.until { sheet.childFragmentManager.fragments.lastOrNull() is RefundFormFragment }
        val form = sheet.childFragmentManager.fragments.last().requireView()
        // Of the 0.01 BTC received, 0.0098 comes back, so 0.0002 is deducted.
        app.until { form.requireViewById<android.widget.TextView>(com.valvirio.trading.R.id.tvTotalRefundAmount).text.contains("0.0098 BTC") }

        app.tap(form.requireViewById<android.view.View>(com.valvirio.trading.R.id.btnSubmit))
        // Submitting with no address picked shows the warning and sends nothing.
        assertEquals(true, form.requireViewById<android.view.View>(com.valvirio.trading.R.id.tvTagWarning).isVisible)
        assertEquals(0, TravelRulesEndpoints.refunds.size)

        // Back to the address the transfer came from: picked from the sender's addresses, then sent.
        app.tap(form.requireViewById<android.view.View>(com.valvirio.trading.R.id.rbSenderAddress))
        // Tapping the address field opens the picker of the transfer's sender addresses on top of
        // the form.
        app.tap(form.requireViewById<android.view.View>(com.valvirio.trading.R.id.tvAddress))
        app.until { sheet.childFragmentManager.fragments.lastOrNull() is SenderAddressSheet }
        val picker = sheet.childFragmentManager.fragments.last().requireView() as android.view.ViewGroup
        app.tap(picker.findViewWithText("bc1qsender2"))
        app.until { sheet.childFragmentManager.fragments.lastOrNull() is RefundFormFragment }
        // The form's view is read again after the picker closes, rather than reusing the earlier
        // one.
        val shown = sheet.childFragmentManager.fragments.last().requireView()
        assertEquals("bc1qsender2", shown.requireViewById<android.widget.TextView>(com.valvirio.trading.R.id.tvAddress).text.toString())
        app.tap(shown.requireViewById<android.view.View>(com.valvirio.trading.R.id.btnSubmit))
        app.until { TravelRulesEndpoints.refunds.isNotEmpty() }
        assertEquals("bc1qsender2", TravelRulesEndpoints.refunds.single().address)
        // stripTrailingZeros because BigDecimal.equals compares scale too, so 0.00980 would
        // otherwise not equal 0.0098.
        assertEquals(BigDecimal("0.0098"), TravelRulesEndpoints.refunds.single().amount.stripTrailingZeros())
    }

    @Test
    fun theSenderIsNamedWithTheAddressItCameFromAndWhereThatIs() {
        // A second receipt in verification state that allows verifying, added next to the one from
        // setUp.
        AppScreensEndpoints.coinTransactions += AppScreensEndpoints.CoinTransaction("RC-02", app.user, "RECEIVE", "BTC", BigDecimal("0.01"),
            "bc1qmine", "COMPLETED", senderAddresses = listOf("bc1qsender1", "bc1qsender2"), vaspStatus = "VERIFICATION_NEEDED", allowToVerify = true)
        val details = details("RC-02")
        app.tap((details.binding.svContainer.getChildAt(0) as RefundView).requireViewById<Button>(R.id.btnVerifySender))
        val sheet = app.screen<ParentVerifySenderInfoDialog>()
        app.until { sheet.childFragmentManager.fragments.lastOrNull() is VerifySenderFormFragment }
        // A function, so each call reads whichever form view is current after a picker closes.
        fun form() = sheet.childFragmentManager.fragments.last().requireView() as android.view.ViewGroup
        // Waits for a picker to cover the form, taps the entry with the given text, then waits for
        // the form to return.
        fun pick(text: String) {
            app.until { sheet.childFragmentManager.fragments.lastOrNull() !is VerifySenderFormFragment }
            app.tap((sheet.childFragmentManager.fragments.last().requireView() as android.view.ViewGroup).findViewWithText(text))
            app.until { sheet.childFragmentManager.fragments.lastOrNull() is VerifySenderFormFragment }
        }
        // Nothing chosen yet: the form says so and sends nothing.
        app.tap(form().requireViewById(com.valvirio.trading.R.id.btnSubmit))
        // Submitting with nothing chosen shows the error and records nothing.
        assertEquals(true, form().requireViewById<android.view.View>(com.valvirio.trading.R.id.tvError).isVisible)
        assertEquals(0, TravelRulesEndpoints.submitted.size)

        app.tap(form().requireViewById(com.valvirio.trading.R.id.tvSenderAddress))
        pick("bc1qsender2")
        app.tap(form().requireViewById(com.valvirio.trading.R.id.tvAddressOrigin))
        pick("Harbour Exchange")
        app.tap(form().requireViewById(com.valvirio.trading.R.id.btnSubmit))
        app.until { sheet.childFragmentManager.fragments.lastOrNull() is SuccessFragment }
        // The submission is keyed by the transaction id and carries the chosen address, the picked
        // exchange's id and a hosted wallet type.
        assertEquals(mapOf("sender_address" to "bc1qsender2", "vasp_id" to "vasp-1", "wallet_type" to "hosted"), TravelRulesEndpoints.submitted["RC-02"])
    }
}
