/*
 * Robolectric tests that host single trading screens from the app's main navigation graph,
 * starting the graph at the screen under test, against an in-process exchange server. setUp starts
 * the app, the server and a signed-in account holding 0.5 BTC, and tearDown undoes each of those
 * steps. Each test calls open first, which builds a fresh activity and NavHostFragment and stores
 * the host that later steps read. Because the server answers on its own threads, checks go through
 * waitFor, which idles the main looper in short steps until a condition holds.
 */
package com.valvirio.android.trading

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.EmptyReceiveFragment
import com.valvirio.android.SingleReceiveFragment
import com.valvirio.android.trading.ui.detail.NewCoinDetailFragment
import com.valvirio.android.trading.ui.detail.dialog.TradingActionDialog
import com.valvirio.android.trading.ui.receive.ReceiveAddressFragment
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import com.valvirio.stub.TradingEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The trading module's screens, hosted in the app's navigation graph, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class TradingTest {
    /**
     * Constructed with the test instance; setUp starts it and tearDown shuts it down.
     */
    private val server = ExchangeServer()
    private lateinit var account: ExchangeState.Account
    /**
     * Set by open; any use before open throws UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        // Starts the app before the server and the session; the stored session below is what the
        // screens' requests use.
        AppStart.run()
        server.start()
        account = server.state.signUp("ann@mail.test", "password1")
        account.balances["BTC"] = BigDecimal("0.5")
        // Opens a server session for the account and stores it as the app's API secret, so the
        // screens act as this user.
        ApiSecretProvider.store(server.state.openSession(account), null)
    }

    @After
    fun tearDown() {
        ApiSecretProvider.clear()
        // Stops the global Koin context, so the next test's setUp can start the app again in the
        // same process.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun coinDetailShowsPriceAndBalanceAndAddsTheCoinToTheWatchlist() {
        // One announcement for BTC, which the detail screen should show as exactly one child of
        // its announcement list.
        TradingEndpoints.announcements(server.state, "BTC") += mapOf("title" to "Network upgrade", "content" to "Deposits pause at noon.")
        val detail = open<NewCoinDetailFragment>(R.id.coinNewDetail, bundleOf("crypto_currency" to "BTC", "fiat_currency" to "SGD"))
        // Waits until the price has its currency prefix and the balance has left its loading text,
        // so both requests have been answered.
        waitFor { detail.binding.tvPrice.text.startsWith("S$ ") && !detail.binding.tvCryptoBalance.text.startsWith("Updating") }
        // The 0.5 BTC balance is shown with two decimals.
        assertEquals("0.50", detail.binding.tvCryptoBalance.text.toString())
        assertEquals("BTC", detail.binding.tvCurrencyName.text.toString())
        waitFor { detail.binding.tvAbout.text.toString() == "Bitcoin (BTC)" }
        waitFor { detail.binding.cvDCA.visibility == View.VISIBLE && detail.binding.llAnnoucement.childCount == 1 }

        tap(detail.binding.ivFavorite)
        waitFor { detail.binding.ivFavorite.isActivated }
        // The tap must reach the server, not only change the icon.
        assertTrue("BTC" in account.favorites)
    }

    @Test
    fun coinDetailHidesTheRecurringBuyCardForACoinWithoutRecurringBuys() {
        // Removing BTC from the coins with recurring buys should hide the card.
        server.state.trade.dcaCoins -= "BTC"
        val detail = open<NewCoinDetailFragment>(R.id.coinNewDetail, bundleOf("crypto_currency" to "BTC", "fiat_currency" to "SGD"))
        waitFor { !detail.binding.tvCryptoBalance.text.startsWith("Updating") }
        // Idles another second after loading, so a late update that showed the card would have run
        // before GONE is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, detail.binding.cvDCA.visibility)
    }

    @Test
    fun tradingSheetShowsTheCoinBalanceAndHandsTheChosenActionBack() {
        val detail = open<NewCoinDetailFragment>(R.id.coinNewDetail, bundleOf("crypto_currency" to "BTC", "fiat_currency" to "SGD"))
        // Captured before the tap, since the sheet then becomes the current entry; the sheet hands
        // its result back to this entry's saved state.
        val entry = host.navController.currentBackStackEntry!!
        tap(detail.binding.btnTrading)
        // The sheet is a dialog destination, so it shows up among the host's child fragments.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<TradingActionDialog>().single()
        waitFor { !sheet.binding.balanceText.text.startsWith("Updating") }
        assertEquals("BTC", sheet.binding.cryptoCurrencyText.text.toString())
        assertTrue(sheet.binding.equivalentText.text.startsWith("\u2248"))

        val actions = mutableListOf<String>()
        // Records each non-null value under the key the sheet writes; registered after the sheet
        // opens, when nothing has been written yet.
        entry.savedStateHandle.getLiveData<String>("ACTION_CALLBACK").observeForever { it?.let(actions::add) }
        assertTrue(sheet.binding.approximateBuyButton.isEnabled)
        tap(sheet.binding.sellButton)
        // Exactly one value, for the sell button.
        assertEquals(listOf("CLICKED_SELL"), actions)
    }

    @Test
    fun receiveCreatesTheFirstAddressOfTheCoinAndShowsIt() {
        // The start destination is a nested graph, so the fragment returned by open is not used;
        // the receive screen is found among the host's children.
        open<Fragment>(R.id.receive_graph, bundleOf("coin" to "BTC"))
        val receive = host.childFragmentManager.fragments.filterIsInstance<ReceiveAddressFragment>().single()
        assertEquals("Receive BTC", receive.binding.title.text.toString())
        // With no BTC address yet, the receive screen shows its empty state as its only child.
        waitFor { receive.childFragmentManager.fragments.singleOrNull() is EmptyReceiveFragment }
        val empty = receive.childFragmentManager.fragments.single() as EmptyReceiveFragment
        waitFor { empty.binding.btCreate.visibility == View.VISIBLE }

        tap(empty.binding.btCreate)
        waitFor { receive.childFragmentManager.fragments.singleOrNull() is SingleReceiveFragment }
        // The address the server created on the tap; single requires that exactly one exists.
        val address = TradingEndpoints.addresses(account, "BTC").single()["address"] as String
        val single = receive.childFragmentManager.fragments.single() as SingleReceiveFragment
        waitFor { single.binding.tvAddress.text.toString() == address }
    }

    /**
     * Builds the host from scratch for each call, so every test begins with a new back stack.
     */
    private inline fun <reified F : Fragment> open(destination: Int, args: Bundle): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // commitNow adds the host synchronously, so its navController is ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        // Moves the graph's start to the screen under test, so setGraph opens it with args as its
        // start arguments.
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
        // Lets the first destination's fragment be created and attached before it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An unchecked cast: a wrong type parameter fails only where the result is used.
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** Taps [view] a second after whatever came before, as a person would. */
    private fun tap(view: View) {
        // Advancing the clock a second before the click lets posted and delayed work due within
        // that second run first; the second afterwards lets the click's effects run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // At most 250 rounds, each advancing the looper clock by 20 ms and sleeping 20 ms for the
        // server threads, so about 5 seconds of each before failing.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Checked only after idling, so even a condition that already holds lets the looper
            // run once.
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
