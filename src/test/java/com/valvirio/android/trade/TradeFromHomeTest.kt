/*
 * Drives buy flows end to end through FlutterApp. The home engine's method call opens the native
 * trade screens, the test fills in and confirms orders, and then it checks balances and order
 * records on FlutterApp's in-process server. host and current locate the navigation host and its
 * top fragment, and childOf finds a fragment nested in a parent. tap advances the main looper
 * before clicking. waitFor polls, because quotes and order replies arrive off the main thread.
 */
package com.valvirio.android.trade

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.trade.ui.adapter.TradeCreditCardViewHolder
import com.valvirio.android.trade.ui.fragment.TradeCheckOutPaymentBottomSheetFragment
import com.valvirio.android.trade.ui.fragment.TradePaymentMethodFragment
import com.valvirio.android.trade.ui.fragment.confirm.TradeConfirmFragment
import com.valvirio.android.trade.ui.fragment.main.BuySellSwapParentFragment
import com.valvirio.android.trade.ui.fragment.main.TradeBuyFragment
import com.valvirio.android.trade.ui.fragment.result.TradeOrderSuccessFragment
import com.valvirio.stub.TradeEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/** A signed-in user, from the app's start, opens a buy from the home screen and buys BTC with the SGD wallet or a card. */
@RunWith(RobolectricTestRunner::class)
class TradeFromHomeTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theHomeScreenOpensABuyThatMovesTheQuotedAmounts() {
        app.start()
        val account = app.server.state.accounts.getValue("dart@mail.test")
        // With SGD set to 5000, buying for 1000 must leave exactly 4000. The BTC balance is kept
        // so the bought amount can be added to it later.
        account.balances["SGD"] = BigDecimal("5000")
        val btc = account.balance("BTC")

        // The same method call the home screen's Flutter side sends, with amount 0.0 and an empty
        // payment method, so the buy screen starts with no amount.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_OPEN_PAYMENT_METHOD_SCREEN",
            mapOf("baseCurrency" to "BTC", "counterCurrency" to "SGD", "amount" to 0.0, "paymentMethod" to ""))
        assertEquals(com.valvirio.android.trade.R.id.buySellSwapParentFragment, app.destination())
        val buy = childOf<TradeBuyFragment>(current())
        // Typing waits for both the loaded pair info and an enabled input field.
        waitFor { buy.mViewModel.mPairUserInfo.value != null && buy.binding.layoutCounter.edtInput.isEnabled }
        buy.binding.layoutCounter.edtInput.requestFocus()
        buy.binding.layoutCounter.edtInput.setText("1000")
        // Preview is tapped only after a positive depth price has arrived for the typed amount.
        waitFor { buy.mViewModel.mDepthPriceLatest.value > BigDecimal.ZERO }
        tap(buy.binding.btnPreview)
        // The confirm screen is searched for among the host's children, not taken from current(),
        // and it must have a view before it is used.
        waitFor { host().childFragmentManager.fragments.any { it is TradeConfirmFragment<*> && it.view != null } }
        val confirm = host().childFragmentManager.fragments.filterIsInstance<TradeConfirmFragment<*>>().single()
        // The order model holds the quoted amounts; counterAmount is what the BTC balance must
        // rise by.
        val order = confirm.mViewModel.mTradeOrderModel!!
        tap(confirm.requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        waitFor { current() is TradeOrderSuccessFragment }
        // compareTo ignores scale, so 4000 and 4000.00 count as equal here.
        assertEquals(0, BigDecimal("4000").compareTo(account.balance("SGD")))
        assertEquals(btc.add(BigDecimal(order.counterAmount)), account.balance("BTC"))
    }

    @Test
    fun aSecondCardBuyOnTheSameTradeScreenReachesItsSuccessScreen() {
        app.start()
        val account = app.server.state.accounts.getValue("dart@mail.test")
        // One saved card for the account, so the payment-method list has a card row to pick.
        app.server.state.trade.cards[account] = mutableListOf(TradeEndpoints.Card("card-1", "424242******4242", "visa", "Dart", "12/30"))
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_OPEN_PAYMENT_METHOD_SCREEN",
            mapOf("baseCurrency" to "BTC", "counterCurrency" to "SGD", "amount" to 0.0, "paymentMethod" to ""))
        waitFor { current() is BuySellSwapParentFragment }
        val first = childOf<TradeBuyFragment>(current())
        waitFor { first.mViewModel.mPairUserInfo.value != null }
        tap(first.binding.llPaymentMethodValue)
        waitFor { current() is TradePaymentMethodFragment }
        val methods = current() as TradePaymentMethodFragment
        val rows = methods.binding.rclCreditCard
        // Card rows are found by their view holder type, because the list can hold rows of other
        // kinds.
        waitFor { (0 until rows.childCount).any { rows.getChildViewHolder(rows.getChildAt(it)) is TradeCreditCardViewHolder } }
        val card = (0 until rows.childCount).map(rows::getChildAt).first { rows.getChildViewHolder(it) is TradeCreditCardViewHolder }
        tap(card.findViewById(com.valvirio.android.trade.R.id.flRootView)!!)
        tap(methods.binding.btSelected)
        var bought = BigDecimal.ZERO
        // Two rounds on the same trade screen. After each success, Back to trade returns to the
        // buy screen, whose fragment is looked up again every round.
        repeat(2) {
            waitFor { current() is BuySellSwapParentFragment }
            val buy = childOf<TradeBuyFragment>(current())
            waitFor { buy.mViewModel.mPairUserInfo.value != null && buy.binding.layoutCounter.edtInput.isEnabled }
            buy.binding.layoutCounter.edtInput.requestFocus()
            buy.binding.layoutCounter.edtInput.setText("1000")
            app.idle()
            waitFor { buy.mViewModel.mDepthPriceLatest.value > BigDecimal.ZERO }
            tap(buy.binding.btnPreview)
            waitFor { host().childFragmentManager.fragments.any { it is TradeConfirmFragment<*> && it.view != null } }
            val confirm = host().childFragmentManager.fragments.filterIsInstance<TradeConfirmFragment<*>>().single()
            // Each round's quoted amount is added to the running total before the order is
            // confirmed.
            bought += BigDecimal(confirm.mViewModel.mTradeOrderModel!!.counterAmount)
            tap(confirm.requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
            waitFor { host().childFragmentManager.fragments.any { it is TradeCheckOutPaymentBottomSheetFragment && it.view != null } }
            val webView = host().childFragmentManager.fragments.filterIsInstance<TradeCheckOutPaymentBottomSheetFragment>().single()
                .requireView().findViewById<WebView>(R.id.webView)!!
            // The checkout sheet's web view never finishes a real page. Instead, the redirect
            // built from its last loaded URL is handed to its client's shouldOverrideUrlLoading,
            // as the page would do on finishing, and that completes the card payment.
            webView.webViewClient.shouldOverrideUrlLoading(webView, request(redirectOf(shadowOf(webView).lastLoadedUrl)))
            waitFor { current() is TradeOrderSuccessFragment }
            tap((current() as TradeOrderSuccessFragment).binding.btBackToTrade)
        }
        // The account's BTC must equal the sum of both quotes, which requires that it held no BTC
        // before the first buy.
        assertEquals(bought, account.balance("BTC"))
        // Exactly two orders exist on the server, and both carry status 6.
        assertEquals(listOf(6, 6), app.server.state.trade.orders.values.map { it.status })
    }

    private fun host() = app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun current(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    /**
     * Waits until a child of type F with a view exists; single() then requires that exactly one
     * such child is present.
     */
    private inline fun <reified F : Fragment> childOf(parent: Fragment?): F {
        waitFor { parent!!.childFragmentManager.fragments.any { it is F && it.view != null } }
        return parent!!.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun tap(view: View) {
        // Advancing the main looper by one second first runs any delayed work before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds, each of 20 ms of looper time followed by a check and 20 ms of real
        // sleep, which is about 5 s of real time before failing.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
