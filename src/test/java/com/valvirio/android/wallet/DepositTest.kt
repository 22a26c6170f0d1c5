/*
 * Robolectric tests of fiat deposits in the wallet module, opened from the wallet's fiat card or
 * by navigating straight to a destination, against the server that WalletApp runs. Which deposit
 * screen the card opens depends on a server setting: with the method list on, a list of four
 * methods leads to PayNow or bank transfer details; with it off, a tabbed screen opens on its bank
 * transfer tab. Views are found by walking the whole view tree with views, and waits go through
 * app.until, so checks run only after the server's answers have been drawn.
 */
package com.valvirio.android.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.valvirio.android.AppPreferences
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.wallet.ui.match_move.MatchMoveToolTipBottomFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.BankTransferFragment
import com.valvirio.android.mvvm.view.adapter.MatchMoveDepositAdapter
import com.valvirio.android.wallet.ui.deposit.ChooseDepositMethodFragment
import com.valvirio.android.wallet.ui.deposit.RequestDepositMainFragment
import com.valvirio.android.wallet.ui.deposit.dialog.UnavailableDepositDialogFragment
import com.valvirio.android.wallet.ui.deposit.paynow.PaynowFragment
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deposits of fiat, from the wallet's fiat card, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /** Taps the button [text] of the wallet's SGD card. */
    private fun tapOnFiatCard(text: String) {
        // Opens the wallet anew on each call and searches the whole balance pager, since the
        // card's button sits inside its pages.
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        val pager = wallet.binding.layoutBalanceInfo.rvBalanceInfo
        // Waits until the card has been drawn with the button, then taps the first match.
        app.until { views(pager).any { it is Button && it.text == text } }
        app.tap(views(pager).first { it is Button && it.text == text })
    }

    @Test
    fun aDepositListsTheMethodsAndPayNowShowsItsAccountAndTheUsersCode() {
        // Turns on the method list; without it the deposit opens the tabbed screen, as the third
        // test shows.
        server().state.settings["banking_multiple_fiat_deposits_listing_page"] = true
        tapOnFiatCard("Deposit")
        val methods = app.screen<ChooseDepositMethodFragment>().binding.rvMethods
        // Four methods are expected; the first row is PayNow and the second a bank transfer.
        app.until { methods.childCount == 4 }
        app.tap(methods.getChildAt(0))

        val paynow = app.screen<PaynowFragment>()
        app.until { paynow.binding.tvUen.text.toString() == "201912345V" }
        assertEquals("DEP000001", paynow.binding.tvDepositCode.text.toString())
        // A non-null drawable means a QR code was set.
        assertTrue(paynow.binding.ivQR.drawable != null)
    }

    @Test
    fun aBankTransferMethodShowsTheAccountToTransferTo() {
        server().state.settings["banking_multiple_fiat_deposits_listing_page"] = true
        tapOnFiatCard("Deposit")
        val methods = app.screen<ChooseDepositMethodFragment>().binding.rvMethods
        app.until { methods.childCount == 4 }
        app.tap(methods.getChildAt(1))

        // Found through the activity, since the details list lies outside a binding held here; the
        // id comes from the wallet module's resources.
        val details = app.activity.findViewById<RecyclerView>(com.valvirio.wallet.R.id.recyclerView)!!
        app.until { views(details).any { it is TextView && it.text == "072-000001-1" } }
        val rows = (details.adapter as MatchMoveDepositAdapter).mItems
        // The four rows, in order: bank, account holder, account number and the user's deposit
        // code.
        assertEquals(listOf("DBS Bank", "Valvirio Pte. Ltd.", "072-000001-1", "DEP000001"), rows.map { it.description })
    }

    @Test
    fun withoutTheMethodListTheDepositOpensOnTheBankTransferTab() {
        tapOnFiatCard("Deposit")
        val tabs = app.screen<RequestDepositMainFragment>()
        // The tab's fragment is added after the screen opens, so its presence is waited for before
        // it is read.
        app.until { tabs.childFragmentManager.fragments.any { it is BankTransferFragment } }
        val bank = tabs.childFragmentManager.fragments.filterIsInstance<BankTransferFragment>().single()
        app.until { bank.binding.tvDepositCode.text.toString() == "DEP000001" }
        assertTrue(views(bank.binding.bankDetailsContainer).any { it is TextView && it.text == "DBS Bank" })
    }

    @Test
    fun theUnavailableDepositDialogClosesOnItsButton() {
        val dialog = app.open(R.id.walletFragmentK).also {
            it.host.navController.navigate(R.id.unavailableDepositDialogFragment)
        }.screen<UnavailableDepositDialogFragment>()
        assertTrue(dialog.binding.tvContent.text.contains("VNDT"))
        app.tap(dialog.binding.btnClose)
        // The close button leaves the dialog and returns to the wallet, whose destination label is
        // checked.
        assertEquals("fragment_wallet_k", app.host.navController.currentDestination?.label)
    }

    @Test
    fun theTransferScreenListsTheExchangesBanksForTheStoredWalletsFiat() {
        // Stores the wallet's country and fiat as JSON, which the transfer screen reads to decide
        // which banks to list.
        AppPreferences.put("wallet_data", Gson().toJson(CurrencyInfo(code = "SG", fiatCurrency = "SGD")))
        val deposit = app.open(R.id.requestDepositToBankFragment).screen<Fragment>()
        val code = deposit.requireView().findViewById<TextView>(com.valvirio.wallet.R.id.depositCodeText)!!
        app.until { code.text.toString() == "DEP000001" }
        val rows = views(deposit.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        // containsAll does not check the order of the rows.
        assertTrue(rows.containsAll(listOf("DBS Bank", "072-000000-SGD", "200,000.00SGD")))
    }

    @Test
    fun theToolTipOpensItsLinkInsideTheSheet() {
        // The tooltip's content is HTML with one link; the sheet turns it into a clickable span.
        app.open(R.id.walletFragmentK).host.navController.navigate(R.id.matchMoveToolTipBottomFragment,
            bundleOf("popup_title" to "Reference", "popup_content" to "Quote it. <a href=\"https://support.exchange.example/ref\">Why?</a>"))
        val tip = app.screen<MatchMoveToolTipBottomFragment>()
        assertEquals("Reference", tip.binding.txtTitle.text.toString())
        val text = tip.binding.txtContent.text as android.text.Spanned
        // Clicks the single link span directly, since performClick on the text view would not pick
        // a span.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(tip.binding.txtContent)
        app.idle()
        assertEquals(View.VISIBLE, tip.binding.webView.visibility)
        // The link opens in the sheet's web view, which replaces the text.
        assertEquals(View.GONE, tip.binding.txtContent.visibility)
    }

    private fun server() = app.server

    /**
     * A pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
