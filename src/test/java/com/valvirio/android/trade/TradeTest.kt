/*
 * Drives the trade module's buy, sell and swap screens end to end under Robolectric, with an
 * in-process ExchangeServer answering the app's requests on its own threads. Each test runs the
 * app setup and the server, signs up an account holding 5000 SGD and 0.5 BTC, and stores its
 * session; tearDown clears the session, stops Koin and shuts the server down. open hosts the main
 * navigation graph in a bare activity, starting at the trade graph, and child, current and dialog
 * poll through waitFor until the wanted fragment exists. Balance assertions compare the server's
 * account against the starting amounts and the order model that the confirm screen holds.
 */
package com.valvirio.android.trade

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.TradeOrderModel
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trade.formatCryptoThousandValue
import com.valvirio.android.trade.ui.adapter.TradeCreditCardViewHolder
import com.valvirio.android.trade.ui.adapter.TradeGrabWalletViewHolder
import com.valvirio.android.trade.ui.fragment.TradeCheckOutPaymentBottomSheetFragment
import com.valvirio.android.trade.ui.fragment.TradeGrabPaymentBottomSheetFragment
import com.valvirio.android.trade.ui.fragment.TradePaymentMethodFragment
import com.valvirio.android.trade.ui.fragment.main.TradeSellFragment
import com.valvirio.android.trade.base.BaseTradeBuySellSwapFragment
import com.valvirio.android.trade.databinding.FragmentTradeSwapBinding
import com.valvirio.android.trade.viewmodel.BaseTradeViewModel
import com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel
import com.valvirio.android.views.common.TradePaymentMethodAction
import com.valvirio.stub.TradeEndpoints
import okhttp3.OkHttpClient
import okhttp3.Request
import com.valvirio.android.trade.ui.fragment.confirm.TradeConfirmFragment
import com.valvirio.android.trade.ui.fragment.main.BuySellSwapParentFragment
import com.valvirio.android.trade.ui.fragment.main.TradeBuyFragment
import com.valvirio.android.trade.ui.fragment.result.TradeOrderSuccessFragment
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/** Buying, selling and swapping in the trade screens, hosted in the app's navigation graph, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class TradeTest {
    /**
     * JUnit builds a new TradeTest for each test method, so each test gets its own server and
     * state.
     */
    private val server = ExchangeServer()
    private lateinit var account: ExchangeState.Account
    /**
     * Assigned by open; current and dialog read from its child fragment manager, so calling them
     * before open fails on the uninitialized lateinit.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        // Runs before the server and session setup; tearDown pairs it with stopKoin.
        AppStart.run()
        server.start()
        account = server.state.signUp("ann@mail.test", "password1")
        // Balances are written straight onto the server's account, so the app learns them only
        // through its own requests; every balance assertion starts from these amounts.
        account.balances["SGD"] = BigDecimal("5000")
        account.balances["BTC"] = BigDecimal("0.5")
        // The session comes from the server's own state, so the app's requests resolve to this
        // account.
        ApiSecretProvider.store(server.state.openSession(account), null)
    }

    @After
    fun tearDown() {
        ApiSecretProvider.clear()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aWalletBuyMovesTheQuotedAmounts() {
        val parent = open(TradeType.BUY)
        val buy = child<TradeBuyFragment>(parent)
        // The available balance is fetched from the server; typing before it shows would be
        // checked against no balance.
        waitFor { buy.binding.txtAvailableValue.text.isNotEmpty() }
        buy.binding.layoutCounter.edtInput.requestFocus()
        buy.binding.layoutCounter.edtInput.setText("1000")
        // Previewing needs a positive depth price in the view model, which arrives after the typed
        // amount is handled.
        waitFor { buy.mViewModel.mDepthPriceLatest.value > BigDecimal.ZERO }
        tap(buy.binding.btnPreview)
        val confirm = dialog<TradeConfirmFragment<*>>()
        // Read before confirming, because the confirm dialog goes away once the order succeeds;
        // counterAmount is the BTC the quote delivers.
        val order = confirm.mViewModel.mTradeOrderModel!!
        tap(confirm.requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        current<TradeOrderSuccessFragment>()
        // compareTo instead of equals, because BigDecimal equals also compares scale, so 4000 and
        // 4000.00 would differ. 5000 SGD minus the 1000 typed leaves 4000.
        assertEquals(0, BigDecimal("4000").compareTo(account.balance("SGD")))
        // equals here, so the server must return the BTC balance with the same scale as 0.5 plus
        // the quoted amount.
        assertEquals(BigDecimal("0.5").add(BigDecimal(order.counterAmount)), account.balance("BTC"))
    }

    @Test
    fun aSellMovesTheQuotedAmounts() {
        val sell = child<TradeSellFragment>(open(TradeType.SELL))
        // Sells 0.1 of the 0.5 BTC; counterAmount of the returned quote is the SGD credited.
        val order = preview(sell.binding.layoutBase.edtInput, "0.1", sell.binding.btnPreview, sell.mViewModel)
        confirmAndFinish(com.valvirio.android.trade.R.id.btnConfirmBuy)
        // stripTrailingZeros normalizes scale: 0.5 minus 0.1 can come back as 0.40, which strips
        // to 0.4.
        assertEquals(BigDecimal("0.4"), account.balance("BTC").stripTrailingZeros())
        assertEquals(BigDecimal("5000").add(BigDecimal(order.counterAmount)), account.balance("SGD"))
        // The success screen's back button must return to the buy/sell/swap parent, which current
        // waits for.
        tap(current<TradeOrderSuccessFragment>().binding.btBackToTrade)
        current<BuySellSwapParentFragment>()
    }

    @Test
    fun aCoinPickedOnTheSellScreenIsTheOneSold() {
        // A second coin to sell; BTC stays at 0.5, so the last assertion shows it was untouched.
        account.balances["ETH"] = BigDecimal("2")
        val parent = open(TradeType.SELL)
        val first = child<TradeSellFragment>(parent)
        // Waits for the first screen's pair to load, so the swap to ETH below replaces a loaded
        // BTC screen, not the first load.
        waitFor { first.mViewModel.mPairUserInfo.value != null }
        // What the coin search hands back.
        host.navController.currentBackStackEntry!!.savedStateHandle["crypto_currency"] = "ETH" to "SGD"
        // The pick recreates the sell fragment; the wait passes only when a single instance other
        // than first has a view, so child below can't return the old one.
        waitFor { parent.childFragmentManager.fragments.filterIsInstance<TradeSellFragment>().singleOrNull()?.let { it !== first && it.view != null } == true }
        val sell = child<TradeSellFragment>(parent)
        // Sells 1 of the 2 ETH.
        val order = preview(sell.binding.layoutBase.edtInput, "1", sell.binding.btnPreview, sell.mViewModel)
        assertEquals("ETH", sell.mViewModel.mPairUserInfo.value!!.baseCurrency)
        confirmAndFinish(com.valvirio.android.trade.R.id.btnConfirmBuy)
        assertEquals("ETH", order.baseCurrency)
        // 2 minus 1 leaves 1 ETH; stripped so that scale doesn't matter.
        assertEquals(BigDecimal("1"), account.balance("ETH").stripTrailingZeros())
        assertEquals(BigDecimal("0.5"), account.balance("BTC"))
    }

    @Test
    fun aSwapTurnsTheBaseCoinIntoTheCounterCoin() {
        // The swap tab (TradeSwapFragment, internal to the module) through its base class.
        val swap = child<BaseTradeBuySellSwapFragment<*, *>>(open(TradeType.SWAP))
        // The base type's binding is generic here, so the cast to the swap binding is needed to
        // reach its input and button.
        val binding = swap.binding as FragmentTradeSwapBinding
        val order = preview(binding.layoutBase.edtInput, "0.1", binding.btnPreview, swap.mViewModel)
        assertEquals("ETH", order.counterCurrency)
        // The swap confirm dialog is finished through its own button id, not the buy/sell one.
        confirmAndFinish(com.valvirio.android.trade.R.id.btnSwap)
        assertEquals(BigDecimal("0.4"), account.balance("BTC").stripTrailingZeros())
        // The account held no ETH, so its whole ETH balance must equal the quoted amount.
        assertEquals(BigDecimal(order.counterAmount), account.balance("ETH"))
    }

    @Test
    fun aCardBuyPassesThe3dsPage() {
        // One saved card on the server for this account, so the payment-method list shows a card
        // row for payWith to pick.
        server.state.trade.cards[account] = mutableListOf(TradeEndpoints.Card("card-1", "424242******4242", "visa", "Ann", "12/30"))
        val buy = payWith(TradePaymentMethodAction.ON_ITEM_CREDIT_CARD)
        val order = preview(buy.binding.layoutCounter.edtInput, "1000", buy.binding.btnPreview, buy.mViewModel)
        val confirm = dialog<TradeConfirmFragment<*>>()
        // The confirm screen shows the fee and the coins that the exchange's quote charges and delivers.
        assertEquals("0.5%", order.feePercent)
        // The cast reaches the buy-specific confirm view model; its shown coin amount must equal
        // the quote passed through the module's own formatter.
        assertEquals(formatCryptoThousandValue(BigDecimal(order.counterAmount), "BTC"), (confirm.mViewModel as TradeBuyConfirmViewModel).mBaseAmountUI.value)
        tap(confirm.requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        val sheet = dialog<TradeCheckOutPaymentBottomSheetFragment>()
        // The web view id comes from the app-level R imported at the top, while the button ids use
        // the trade module's R.
        val webView = sheet.requireView().findViewById<WebView>(R.id.webView)!!
        // The card processor's page, which the web view opens, sends it on to the result URL.
        val result = redirectOf(shadowOf(webView).lastLoadedUrl)
        // The client is handed the redirect as a main-frame redirect request built by request
        // below; this is how the sheet learns that the payment finished.
        webView.webViewClient.shouldOverrideUrlLoading(webView, request(result))
        current<TradeOrderSuccessFragment>()
        // SGD stays at 5000 because the card paid, not the SGD balance.
        assertEquals(BigDecimal("5000"), account.balance("SGD"))
        // The BTC gained is the balance above the starting 0.5.
        assertEquals(BigDecimal(order.counterAmount), account.balance("BTC").subtract(BigDecimal("0.5")))
    }

    @Test
    fun aGrabPayBuyHandsItsResultCodeToTheExchange() {
        val buy = payWith(TradePaymentMethodAction.ON_ITEM_GRAB_WALLET)
        val order = preview(buy.binding.layoutCounter.edtInput, "1000", buy.binding.btnPreview, buy.mViewModel)
        tap(dialog<TradeConfirmFragment<*>>().requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        val sheet = dialog<TradeGrabPaymentBottomSheetFragment>()
        // redirectOf reads the Location header of the page the sheet loaded, without following it.
        val result = redirectOf(shadowOf(sheet.binding.webView).lastLoadedUrl)
        assertTrue(result.contains("grab_payment_result?code="))
        // Unlike the card test, this calls the String overload of shouldOverrideUrlLoading.
        sheet.binding.webView.webViewClient.shouldOverrideUrlLoading(sheet.binding.webView, result)
        current<TradeOrderSuccessFragment>()
        // The code query parameter of the result URL must equal the one stored on the server's
        // order; single also fails if more than one order exists.
        assertEquals(Uri.parse(result).getQueryParameter("code"), server.state.trade.orders.values.single().grabCode)
        assertEquals(BigDecimal(order.counterAmount), account.balance("BTC").subtract(BigDecimal("0.5")))
    }

    @Test
    fun closingTheGrabPayPageCancelsTheOrder() {
        val buy = payWith(TradePaymentMethodAction.ON_ITEM_GRAB_WALLET)
        preview(buy.binding.layoutCounter.edtInput, "1000", buy.binding.btnPreview, buy.mViewModel)
        tap(dialog<TradeConfirmFragment<*>>().requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        // Backing out of the payment sheet before any result URL abandons the payment.
        tap(dialog<TradeGrabPaymentBottomSheetFragment>().binding.btnBack)
        waitFor { host.navController.currentDestination?.id == com.valvirio.android.trade.R.id.tradeOrderCancelFragment }
        // One more idle so the cancel screen's view is attached and laid out before its visibility
        // is read.
        idle()
        // isShown is true only if the view and all its ancestors are visible and it is attached to
        // a window.
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.view!!.isShown)
        // No BTC was delivered.
        assertEquals(BigDecimal("0.5"), account.balance("BTC"))
    }

    @Test
    fun anAmountUnderTheMinimumIsRefused() {
        val buy = child<TradeBuyFragment>(open(TradeType.BUY))
        waitFor { buy.binding.txtAvailableValue.text.isNotEmpty() }
        buy.binding.layoutCounter.edtInput.requestFocus()
        // 5 SGD is below the minimum that the asserted message reports.
        buy.binding.layoutCounter.edtInput.setText("5")
        val error = buy.binding.layoutCounter.txtError
        // The error is filled asynchronously, so it is waited for before being read.
        waitFor { error.text.isNotEmpty() }
        assertEquals("Minimum amount 13.5 SGD", error.text.toString())
        tap(buy.binding.btnPreview)
        // Runs queued work so that any request the tap started would be under way; the server must
        // hold no quote afterwards.
        idle()
        assertTrue(server.state.trade.quotes.isEmpty())
        assertEquals(BigDecimal("5000"), account.balance("SGD"))
    }

    /** Types [amount] into [input] and previews it: the quote the confirm screen shows. */
    private fun preview(input: EditText, amount: String, button: View, viewModel: BaseTradeViewModel): TradeOrderModel {
        // Typed amounts are checked against the balance: it must be in first.
        waitFor { viewModel.mPairUserInfo.value != null && viewModel.mUserAvailableBalanceCal > BigDecimal.ZERO && input.isEnabled }
        // Focus comes before setText, in the same order as the buy test uses.
        input.requestFocus()
        input.setText(amount)
        // Past the view model's 500 ms debounce of typed amounts.
        repeat(5) {
            // Each round moves the looper clock 300 ms and gives background threads 100 ms of real
            // time; five rounds make 1500 ms of looper time, well past the 500 ms debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(100)
        }
        // A positive depth price means the quote for the typed amount has arrived.
        waitFor { viewModel.mDepthPriceLatest.value > BigDecimal.ZERO }
        tap(button)
        // Taken from the confirm dialog's view model, so it is exactly the quote shown; !! fails
        // the test if no order model was set.
        return dialog<TradeConfirmFragment<*>>().mViewModel.mTradeOrderModel!!
    }

    /**
     * Confirms in the open confirm dialog with the button of the given id and waits for the
     * success screen; buy and sell use one id, swap another.
     */
    private fun confirmAndFinish(button: Int) {
        tap(dialog<TradeConfirmFragment<*>>().requireView().findViewById<View>(button)!!)
        current<TradeOrderSuccessFragment>()
    }

    /** Opens a buy and picks the payment method of [action] in the payment-method screen. */
    private fun payWith(action: TradePaymentMethodAction): TradeBuyFragment {
        val parent = open(TradeType.BUY)
        // Pair info must be loaded before the payment methods are opened.
        waitFor { child<TradeBuyFragment>(parent).mViewModel.mPairUserInfo.value != null }
        tap(child<TradeBuyFragment>(parent).binding.llPaymentMethodValue)
        val methods = current<TradePaymentMethodFragment>()
        val rows = methods.binding.rclCreditCard
        // Waits for the list to fill from the server before its rows are searched.
        waitFor { rows.adapter!!.itemCount > 6 }
        // Lays out the adapter's items as child views; only children that exist are searched
        // below.
        idle()
        // first throws NoSuchElementException if no laid-out row has the wanted holder type.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first {
            val holder = rows.getChildViewHolder(it)
            // Any action other than the credit-card one looks for the wallet row.
            when (action) {
                TradePaymentMethodAction.ON_ITEM_CREDIT_CARD -> holder is TradeCreditCardViewHolder
                else -> holder is TradeGrabWalletViewHolder
            }
        }
        // The two row layouts have different root ids, so whichever exists is tapped; !! fails if
        // neither does.
        tap(row.findViewById<View>(com.valvirio.android.trade.R.id.flRootView) ?: row.findViewById<View>(com.valvirio.android.trade.R.id.llRootView)!!)
        // Confirming the choice leaves the payment-method screen for the parent.
        tap(methods.binding.btSelected)
        // current waits until a parent is the primary fragment again after the payment-method
        // screen; the earlier parent reference is not reused.
        val newParent = current<BuySellSwapParentFragment>()
        return child(newParent)
    }

    private fun open(type: TradeType): BuySellSwapParentFragment {
        // Each call builds a new activity and NavHostFragment and reassigns host, so later lookups
        // use the latest screen.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController exists below; being the
        // primary navigation fragment lets back presses reach it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // What the app's main activity does with the screens' navigation events.
        ViewModelProvider(activity)[ScreenEventViewModel::class.java].run {
            // Each navigation event navigates the host to its destination id with its arguments.
            navigationEvent.observe(activity) { host.navController.navigate(it.destinationId, it.args) }
            // Back events go through the activity's back dispatcher, where the primary
            // NavHostFragment handles them.
            backEvent.observe(activity) { activity.onBackPressedDispatcher.onBackPressed() }
        }
        // The main graph is inflated and its start moved to the trade graph, so the test enters
        // trade directly.
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        graph.setStartDestination(R.id.trade_nav_graph)
        // The bundle becomes the start destination's arguments: the BTC/SGD pair and the trade
        // type.
        host.navController.setGraph(graph, bundleOf("BASE_CURRENCY" to "BTC", "COUNTER_CURRENCY" to "SGD", "trading_type" to type))
        // The type is inferred from the return type, so this waits for BuySellSwapParentFragment.
        return current()
    }

    private inline fun <reified F : Fragment> child(parent: Fragment): F {
        // Only a fragment whose view exists counts, so one added but not yet created doesn't end
        // the wait.
        waitFor { parent.childFragmentManager.fragments.any { it is F && it.view != null } }
        // single counts every F, with a view or not, so two instances fail here.
        return parent.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private inline fun <reified F : Fragment> current(): F {
        // A NavHostFragment makes the fragment of the current destination its primary navigation
        // fragment.
        waitFor { host.childFragmentManager.primaryNavigationFragment is F }
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    private inline fun <reified F : Fragment> dialog(): F {
        // Dialog destinations are added to the host's fragment manager but don't become its
        // primary navigation fragment, so they are searched among all fragments.
        waitFor { host.childFragmentManager.fragments.any { it is F && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Runs every task due now on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [view] a second after whatever came before, as a person would. */
    private fun tap(view: View) {
        // Tasks timed within the next second, such as debounces, run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // 250 rounds of 20 ms looper time and 20 ms sleep: about 5 s of looper time and at least 5
        // s of real time before giving up.
        repeat(250) {
            // The clock moves before the check, so the condition sees work that was just posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // The sleep gives background threads real time, since they don't run on the looper's
            // clock.
            Thread.sleep(20)
        }
        // An AssertionError makes JUnit report a failure, not an error.
        throw AssertionError("timed out")
    }
}

/** Where the stand-in's payment page sends the browser. */
internal fun redirectOf(url: String): String {
    // Redirects are off so that the page's own response comes back and its Location header can be
    // read, instead of OkHttp following it.
    val client = OkHttpClient.Builder().followRedirects(false).build()
    // A blocking call on the test thread; use closes the response, and !! fails if the page sent
    // no Location header.
    return client.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
}

/**
 * A WebResourceRequest built by hand for shouldOverrideUrlLoading: a main-frame GET redirect with
 * no gesture and no headers.
 */
internal fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
