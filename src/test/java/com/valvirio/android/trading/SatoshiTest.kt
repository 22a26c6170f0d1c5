package com.valvirio.android.trading

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import com.valvirio.R
import com.valvirio.android.AddressBookModel
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.SatoshiData
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.trading.ui.satoshi.SatoshiDepositFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiInstructionFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiSelectCurrencyFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiVerifyResultFragment
import com.valvirio.stub.SatoshiEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The satoshi test of a withdrawal address, against the exchange stand-in: the coin choice, then what to send. */
@RunWith(RobolectricTestRunner::class)
class SatoshiTest {
    private val app = AppScreensApp()

    @After
    fun tearDown() = app.stop()

    /** The satoshi graph, opened on its coin choice for [currency] of the address `rAnn1`. */
    private fun openCoinChoice(currency: String): SatoshiSelectCurrencyFragment {
        app.start()
        ApiSecretProvider.store(app.server.state.openSession(app.user), null)
        val graph = app.host.navController.navInflater.inflate(R.xml.main_nav_graph)
        (graph.findNode(R.id.satoshi_graph) as NavGraph).setStartDestination(R.id.satoshiSelectCurrencyFragment)
        graph.setStartDestination(R.id.satoshi_graph)
        app.host.navController.setGraph(graph, bundleOf("SATOSHI_DATA" to SatoshiData("rAnn1", currency, "My ledger")))
        return app.screen()
    }

    @Test
    fun coinChoiceStartsATestAndShowsTheExactAmountToSend() {
        val choice = openCoinChoice("XRP")
        app.until { choice.binding.tvCurrencyCode.text == "XRP" && choice.binding.tvNetwork.text == "XRP Ledger" }
        assertEquals("rAnn1", choice.binding.tvTitle.text.toString())
        assertEquals("Est. network fee: 0.2 (≈S$ 0.15)", choice.binding.tvNetworkFee.text.toString())

        app.tap(choice.binding.btnNext)
        app.until { app.host.navController.currentDestination?.id == R.id.satoshiDepositFragment }
        val test = SatoshiEndpoints.tests(app.user).getValue("rAnn1")
        val deposit = app.screen<SatoshiDepositFragment>().binding
        assertEquals("${test["amount"]} XRP", deposit.tvSendAmount.text.toString())
        assertEquals(test["deposit_address"], deposit.tvToAddress.text.toString())
        assertEquals(View.VISIBLE, deposit.clDestinationTag.visibility)

        app.tap(deposit.txtToAddressCopy)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(test["deposit_address"], clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun aCoinTheTestDoesNotTakeStartsNoTest() {
        val choice = openCoinChoice("DOGE")
        app.until { choice.binding.tvCurrencyCode.text == "BTC" }
        SatoshiEndpoints.coins.removeAll { it.code == "BTC" }
        try {
            app.tap(choice.binding.btnNext)
            app.idle(1000)
            assertEquals(R.id.satoshiSelectCurrencyFragment, app.host.navController.currentDestination?.id)
            assertTrue(SatoshiEndpoints.tests(app.user).isEmpty())
        } finally {
            SatoshiEndpoints.coins.add(0, SatoshiEndpoints.Coin("BTC", "Bitcoin", 1, "Bitcoin", "0.00002", "S$ 2.40"))
        }
    }

    /**
     * The address book's way in (step 3, an unverified address of the user's own wallet): the
     * instructions, the coin choice, what to send, then the result screen, which turns to verified
     * once the exact amount arrives from the address.
     */
    @Test
    fun instructionsLeadThroughTheTestToAVerifiedAddress() {
        app.start()
        val address = AddressBookModel(7, "rAnn1", "My ledger", selectedCurrency = "XRP", network = AddressBookModel.Network("3", "XRP", "XRP Ledger"), networkType = 3)
        app.open(R.id.satoshi_graph, SatoshiInstructionFragment.createArguments(3, address))
        val instruction = app.screen<SatoshiInstructionFragment>().binding
        app.until { instruction.layoutSatoshiTest.tvTravelRule.text.isNotEmpty() }
        assertTrue(instruction.layoutSatoshiTest.root.isSelected)
        assertEquals(View.GONE, instruction.layoutWalletSigning.root.visibility)

        app.tap(instruction.txtVerifyNow)
        app.until { app.host.navController.currentDestination?.id == R.id.satoshiSelectCurrencyFragment }
        val choice = app.screen<SatoshiSelectCurrencyFragment>().binding
        app.until { choice.tvCurrencyCode.text == "XRP" }
        app.tap(choice.btnNext)
        app.until { app.host.navController.currentDestination?.id == R.id.satoshiDepositFragment }
        val deposit = app.screen<SatoshiDepositFragment>()
        app.tap(deposit.binding.btnNext)
        val confirm = deposit.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        app.tap(confirm.requireView().requireViewById(R.id.btnConfirmPositive))
        app.until { app.host.navController.currentDestination?.id == R.id.satoshiVerifyResultFragment }

        val result = app.screen<SatoshiVerifyResultFragment>().binding
        val test = SatoshiEndpoints.tests(app.user).getValue("rAnn1")
        app.until { result.layoutVerify.tvSendAmount.text == "${test["amount"]} XRP" }
        assertEquals(View.VISIBLE, result.layoutVerify.layoutProcessing.clMain.visibility)
        SatoshiEndpoints.receive(app.user, "rAnn1", "0.5", "XRP")
        app.idle(16_000)
        assertEquals(View.GONE, result.layoutSuccess.clMain.visibility)

        SatoshiEndpoints.receive(app.user, "rAnn1", test["amount"] as String, "XRP")
        app.until { result.layoutSuccess.clMain.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, result.txtSuccessClick.visibility)
    }
}
