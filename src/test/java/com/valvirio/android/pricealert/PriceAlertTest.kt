/*
 * Exercises the price-alert screens hosted in main_nav_graph against an ExchangeServer. open
 * builds a bare AppCompatActivity with a NavHostFragment whose graph starts at the requested
 * destination, and the tests tap through from there. setUp starts the app, starts the server,
 * signs an account up and stores that account's session through ApiSecretProvider, so requests go
 * out as a signed-in user; tearDown undoes these steps. Assertions read the account's priceAlerts
 * on the server directly, and some tests fill that list before opening a screen. Because the
 * server answers on other threads, waitFor polls the main looper while moving its clock forward.
 */
package com.valvirio.android.pricealert

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ItemPriceAlertGeneralBinding
import com.valvirio.android.ItemPriceAlertListAllBinding
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertListBinding
import com.valvirio.android.pricealert.ui.add.PriceAlertAddFragment
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailFragment
import com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListFragment
import com.valvirio.android.pricealert.ui.general.PriceAlertGeneralFragment
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.PriceAlertEndpoints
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
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration

/** The price alert screens, hosted in the app's navigation graph, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertTest {
    private val server = ExchangeServer()
    /**
     * A getter, so each read sees the server's current list; getValue throws if the account was
     * not signed up, so it is only usable after setUp.
     */
    private val alerts get() = server.state.accounts.getValue("ann@mail.test").priceAlerts
    /**
     * Set by each call to open; current and the back-stack pops in the tests go through it.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        AppStart.run()
        server.start()
        val account = server.state.signUp("ann@mail.test", "password1")
        // The session opened for the new account is what authenticates the screens' requests.
        ApiSecretProvider.store(server.state.openSession(account), null)
    }

    @After
    fun tearDown() {
        ApiSecretProvider.clear()
        stopKoin()
        // Clears the stored session and stops Koin before shutting the server down.
        server.shutdown()
    }

    @Test
    fun twoAlertsAddedOnACoinAreGroupedAndOneIsTurnedOffAndTheOtherDeleted() {
        val general = open<PriceAlertGeneralFragment>(R.id.price_alert_general, bundleOf("COUNTER_CURRENCY" to "SGD"))
        tap(general.binding.btnAdd)
        val coins = current<PriceAlertCryptoListFragment>()
        val coinRows = coins.binding.recyclerView
        waitFor { coinRows.childCount > 0 }
        // Picks the first coin row, which theCoinListIsSearchedBySymbol shows to be BTC.
        tap(coinRows.getChildAt(0))

        val add = add(current<PriceAlertDetailFragment>())
        // The price line ends in "SGD" once the spot price has loaded, and only then is the target
        // entered.
        waitFor { add.binding.priceValueTv.text.endsWith("SGD") }
        add.binding.alertValueEt.setText("90000")
        // The first alert uses the form's default mode; the second switches to the multi-time
        // radio button before creating.
        tap(add.binding.createAlertBtn)
        waitFor { alerts.size == 1 }
        add.binding.alertValueEt.setText("70000")
        add.binding.multiTimeRadioButton.isChecked = true
        tap(add.binding.createAlertBtn)
        waitFor { alerts.size == 2 }
        // Each pair is (higher, persistent). 90000 sits above the 81,000 spot price and uses the
        // default mode, giving (true, false). 70000 sits below and is multi-time, giving (false,
        // true).
        assertEquals(listOf(true to false, false to true), alerts.map { it.higher to it.persistent })

        // The two pops go from the alert form, through the coin list, back to the general list.
        host.navController.popBackStack()
        host.navController.popBackStack()
        val rows = current<PriceAlertGeneralFragment>().binding.rvPriceAlert
        waitFor { rows.childCount == 1 }
        // Both alerts are on one coin, so they show as one grouped row with a count of 2.
        assertEquals("2", DataBindingUtil.getBinding<ItemPriceAlertGeneralBinding>(rows.getChildAt(0))!!.tvAlertCount.text.toString())
        tap(rows.getChildAt(0))

        val list = list(current<PriceAlertDetailFragment>())
        val alertRows = list.rvPriceAlertListAll
        waitFor { alertRows.childCount == 2 }
        // Row 0 is the 90000 alert, the first in the server's list; its switch turns that alert
        // off.
        tap(DataBindingUtil.getBinding<ItemPriceAlertListAllBinding>(alertRows.getChildAt(0))!!.swIsActive)
        waitFor { !alerts.first().enabled }
        // Row 1, the 70000 alert, is deleted through its swipe action, leaving only the disabled
        // 90000 alert.
        swipeAndTapUnderlay(alertRows, 1)
        waitFor { alerts.size == 1 }
        assertEquals(BigDecimal("90000"), alerts.single().price)
        assertFalse(alerts.single().enabled)
    }

    @Test
    fun anEmptyTargetPriceIsRefused() {
        val add = add(open(R.id.price_alert_detail, PriceAlertDetailFragment.buildArguments(false, "BTC", "SGD", null)))
        waitFor { add.binding.priceValueTv.text.endsWith("SGD") }
        // With no target entered, the create button is disabled and the tap below creates nothing.
        assertFalse(add.binding.createAlertBtn.isEnabled)
        tap(add.binding.createAlertBtn)
        idle()
        assertTrue(alerts.isEmpty())
    }

    @Test
    fun theSpreadTellsHowFarAboveOrBelowTheSpotPriceTheTargetIs() {
        val add = add(open(R.id.price_alert_detail, PriceAlertDetailFragment.buildArguments(false, "BTC", "SGD", null)))
        waitFor { add.binding.priceValueTv.text.endsWith("SGD") }
        // The spot price of BTC is 81,000 SGD.
        add.binding.alertValueEt.setText("89100")
        waitFor { add.binding.txtSpread.text.isNotEmpty() }
        // 89100 / 81000 = 1.10, shown as "+ 10%" above the spot price. Below, 72900 / 81000 = 0.90
        // gives "-10%"; the two signs are formatted differently.
        assertEquals("+ 10%", add.binding.txtSpread.text.toString())
        assertEquals("Above", add.binding.txtStatusSpread.text.toString())
        add.binding.alertValueEt.setText("72900")
        waitFor { add.binding.txtSpread.text.toString() == "-10%" }
        assertEquals("Below", add.binding.txtStatusSpread.text.toString())
    }

    @Test
    fun theCoinListIsSearchedBySymbol() {
        val coins = open<PriceAlertCryptoListFragment>(R.id.price_alert_currency_list, bundleOf("COUNTER_CURRENCY" to "SGD"))
        val rows = coins.binding.recyclerView
        waitFor { rows.childCount > 0 }
        assertEquals("BTC", rows.getChildAt(0).findViewById<TextView>(R.id.crypto_name_tv)!!.text.toString())
        coins.binding.searchView.setQuery("xr", false)
        waitFor { rows.childCount == 1 }
        assertEquals("XRP", rows.getChildAt(0).findViewById<TextView>(R.id.crypto_name_tv)!!.text.toString())
    }

    @Test
    fun eachFiatTabListsOnlyTheAlertsPricedInIt() {
        // Two alerts priced in SGD and one in USD, so the screen shows two fiat tabs.
        alerts += PriceAlertEndpoints.Alert(1, "BTC", "SGD", BigDecimal("90000"), true, true, false)
        alerts += PriceAlertEndpoints.Alert(2, "ETH", "SGD", BigDecimal("5000"), true, true, false)
        alerts += PriceAlertEndpoints.Alert(3, "ETH", "USD", BigDecimal("4000"), true, true, false)
        val general = open<PriceAlertGeneralFragment>(R.id.price_alert_general, bundleOf("COUNTER_CURRENCY" to "SGD"))
        val rows = general.binding.rvPriceAlert
        // The SGD tab opens first with its two coins; tab 1 then holds only the USD alert on ETH.
        waitFor { rows.childCount == 2 && general.binding.tlFiat.tabCount == 2 }
        general.binding.tlFiat.getTabAt(1)!!.select()
        waitFor { rows.childCount == 1 }
        assertEquals("ETH (ETH)", rows.getChildAt(0).findViewById<TextView>(R.id.tvCoinNameCode)!!.text.toString())
    }

    @Test
    fun theFiatPassedInIsTheTabShownSelected() {
        alerts += PriceAlertEndpoints.Alert(1, "BTC", "SGD", BigDecimal("90000"), true, true, false)
        alerts += PriceAlertEndpoints.Alert(3, "ETH", "USD", BigDecimal("4000"), true, true, false)
        val general = open<PriceAlertGeneralFragment>(R.id.price_alert_general, bundleOf("COUNTER_CURRENCY" to "USD"))
        val rows = general.binding.rvPriceAlert
        val tabs = general.binding.tlFiat
        // A missing row yields the text "null" instead of throwing, so the lambda can be polled
        // before the list fills.
        val shown = { rows.getChildAt(0)?.findViewById<TextView>(R.id.tvCoinNameCode)?.text.toString() }
        waitFor { tabs.tabCount == 2 && rows.childCount == 1 && shown() == "ETH (ETH)" }
        // The tab passed in as COUNTER_CURRENCY, USD, is the one selected, even though tab 0 is
        // SGD.
        assertEquals("USD", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        tabs.getTabAt(0)!!.select()
        waitFor { rows.childCount == 1 && shown() == "BTC (BTC)" }
    }

    @Test
    fun deleteAllRemovesTheCoinsAlertsInTheChosenFiat() {
        alerts += PriceAlertEndpoints.Alert(1, "BTC", "SGD", BigDecimal("90000"), true, true, false)
        alerts += PriceAlertEndpoints.Alert(2, "BTC", "SGD", BigDecimal("70000"), false, true, false)
        alerts += PriceAlertEndpoints.Alert(3, "BTC", "USD", BigDecimal("70000"), false, true, false)
        // Opens the list page for BTC in SGD; only the two SGD alerts appear, not the USD one.
        val list = list(open(R.id.price_alert_detail, PriceAlertDetailFragment.buildArguments(true, "BTC", "SGD", null)))
        waitFor { list.rvPriceAlertListAll.childCount == 2 }
        tap(list.imgDeleteAll)
        idle()
        // The delete-all tap asks for confirmation in an AlertDialog, and its positive button goes
        // ahead.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor { alerts.size == 1 }
        // Only the alert priced in USD survives.
        assertEquals("USD", alerts.single().counter)
    }

    private inline fun <reified F : Fragment> open(destination: Int, args: Bundle): F {
        // A plain AppCompatActivity hosts the graph, so the screens run without the app's own
        // activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // commitNow attaches the host at once, so its navController is usable on the next line.
        // Making it the primary navigation fragment lets it take back presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        // Moving the start destination makes the graph open straight at the screen under test,
        // with args as its arguments.
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
        // Moving the clock a second runs the start-up work and any delayed posts of the first
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return current()
    }

    private inline fun <reified F : Fragment> current(): F {
        idle()
        // The cast throws if a different screen is current, which fails the test at the wrong
        // screen.
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    private fun add(detail: PriceAlertDetailFragment): PriceAlertAddFragment {
        idle()
        // The add form lives as a child fragment of the detail screen; single fails if there is
        // none or more than one.
        return detail.childFragmentManager.fragments.filterIsInstance<PriceAlertAddFragment>().single()
    }

    private fun list(detail: PriceAlertDetailFragment): FragmentPriceAlertListBinding {
        // Page 1 of the detail screen's pager holds the list of alerts.
        detail.binding.pager.currentItem = 1
        idle()
        // The list page is found by its binding type, since only its binding class is reachable
        // here.
        return detail.childFragmentManager.fragments.filterIsInstance<BaseBindingFragment<*>>()
            .map { it.binding }.filterIsInstance<FragmentPriceAlertListBinding>().single()
    }

    /** Swipes row [position] of [rows] open and taps the button it uncovers. */
    private fun swipeAndTapUnderlay(rows: RecyclerView, position: Int) {
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, which is how
        // it is found here.
        val touchHelper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The swipe callback is private, so it is read by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        val row = rows.getChildAt(position)
        // Calling onSwiped directly opens the row without simulating a drag gesture.
        callback.onSwiped(rows.getChildViewHolder(row), ItemTouchHelper.LEFT)
        // One pixel inside the row's right edge, at half its height: the spot where the uncovered
        // button sits after a left swipe.
        val x = row.right - 1f
        val y = row.top + row.height / 2f
        // A down followed by an up at the same point forms the tap on the uncovered button.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Runs only the tasks already due; the looper's clock does not move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [view] a second after whatever came before, as a person would. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms of looper time plus a 20 ms sleep, about 5 seconds in total,
        // before giving up.
        repeat(250) {
            // The clock moves on too, past the screens' double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // Fails the test if the condition never became true.
        throw AssertionError("timed out")
    }
}
