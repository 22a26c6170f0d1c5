/*
 * Opens the receive flow for XRP in a bare activity hosting the main navigation graph, against an
 * in-process ExchangeServer, then the address's details screen and its edit-label dialog. setUp
 * runs the app setup and the server, marks the travel-rule intro as seen, signs up an account and
 * stores its session; tearDown clears the session, stops Koin and shuts the server down.
 * openDetails seeds one XRP address with a destination tag and the label Main, so renames can be
 * checked against the server's address list. tap and waitFor drive Robolectric's paused main
 * looper while the server answers on its own threads.
 */
package com.valvirio.android.trading

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppPreferences
import com.valvirio.android.AppStart
import com.valvirio.android.SingleReceiveFragment
import com.valvirio.android.TravelRuleViewModel
import com.valvirio.android.trading.ui.receive.ReceiveAddressFragment
import com.valvirio.android.trading.ui.receive.address_details.ReceiveAddressDetailsFragment
import com.valvirio.android.trading.ui.receive.dialog.EditReceiveAddressDialog
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import com.valvirio.stub.TradingEndpoints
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
import java.time.Duration

/** A receiving address's details and its label, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReceiveDetailsTest {
    private val server = ExchangeServer()
    private lateinit var account: ExchangeState.Account
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        AppStart.run()
        // The travel-rule introduction was seen before.
        AppPreferences.put(TravelRuleViewModel.TRAVEL_RULE_INTRO_SEEN, true)
        server.start()
        account = server.state.signUp("ann@mail.test", "password1")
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
    fun detailsShowTheAddressAndRenameItsLabel() {
        val details = openDetails()
        val view = details.binding.receiveAddressView.binding
        // The seeded address's tag 1234 shows in its own group.
        assertEquals(View.VISIBLE, view.groupDestinationTag.visibility)
        assertEquals("1234", view.tvDestinationTag.text.toString())

        val dialog = openEditDialog(details)
        // The empty-label error appears at once, without a tap, since it is read right after
        // setText.
        dialog.binding.etAddress.setText("")
        assertEquals("Enter a label.", dialog.binding.tilAddress.error.toString())
        dialog.binding.etAddress.setText("Savings")
        // Non-empty text clears the error.
        assertEquals(null, dialog.binding.tilAddress.error)
        tap(dialog.binding.btSave)
        // The header changes only after the server accepts the rename.
        waitFor { details.binding.tvAddressName.text.toString() == "Savings" }
        // The server's single XRP address holds the new label.
        assertEquals("Savings", TradingEndpoints.addresses(account, "XRP").single()["label"])
    }

    @Test
    fun aRenameTheExchangeRefusesKeepsTheDialogAndTheOldLabel() {
        val details = openDetails()
        val dialog = openEditDialog(details)
        // The address is gone from the exchange meanwhile: it refuses the rename.
        TradingEndpoints.addresses(account, "XRP").clear()
        dialog.binding.etAddress.setText("Savings")
        tap(dialog.binding.btSave)
        // Two seconds of looper time for the refusal to be handled; nothing changes that waitFor
        // could watch for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The dialog stays open after the refusal.
        assertTrue(host.childFragmentManager.fragments.any { it is EditReceiveAddressDialog })
        assertEquals("Main", details.binding.tvAddressName.text.toString())
    }

    private fun openEditDialog(details: ReceiveAddressDetailsFragment): EditReceiveAddressDialog {
        tap(details.binding.btEdit)
        // The dialog is added to the host's fragment manager, not the details fragment's.
        waitFor { host.childFragmentManager.fragments.any { it is EditReceiveAddressDialog } }
        return host.childFragmentManager.fragments.filterIsInstance<EditReceiveAddressDialog>().single()
    }

    /** Opens the receive screen of XRP, which has one address, and taps the address. */
    private fun openDetails(): ReceiveAddressDetailsFragment {
        // Seeded before the screens open, so the first fetch finds it.
        TradingEndpoints.addresses(account, "XRP") += mapOf("id" to 1, "currency" to "XRP", "label" to "Main",
            "network" to "XRP", "address" to "rAddress1", "tag" to "1234")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // A container of its own, as in the app, so that messages go to the window's content.
        val box = android.widget.FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(box)
        // commitNow attaches the host synchronously, so its navController exists below.
        activity.supportFragmentManager.beginTransaction().add(box.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        // Starts at the receive graph; the bundle gives XRP as the start argument.
        graph.setStartDestination(R.id.receive_graph)
        host.navController.setGraph(graph, bundleOf("coin" to "XRP"))
        waitFor { host.childFragmentManager.primaryNavigationFragment is ReceiveAddressFragment }
        val receive = host.childFragmentManager.primaryNavigationFragment as ReceiveAddressFragment
        // as? and ?. make the condition false rather than throwing while the single child fragment
        // and its address are still loading.
        waitFor { (receive.childFragmentManager.fragments.singleOrNull() as? SingleReceiveFragment)?.binding?.tvAddress?.text?.contains("rAddress1") == true }

        // Tapping the shown address opens its details.
        tap((receive.childFragmentManager.fragments.single() as SingleReceiveFragment).binding.tvAddress)
        waitFor { host.childFragmentManager.primaryNavigationFragment is ReceiveAddressDetailsFragment }
        val details = host.childFragmentManager.primaryNavigationFragment as ReceiveAddressDetailsFragment
        // The details are ready once the seeded label shows.
        waitFor { details.binding.tvAddressName.text.toString() == "Main" }
        return details
    }

    private fun tap(view: View) {
        // Looper time runs both before and after the click, so its effects are handled before the
        // next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // 250 rounds of 20 ms looper time and 20 ms sleep: about 5 s of each before it throws an
        // AssertionError.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
