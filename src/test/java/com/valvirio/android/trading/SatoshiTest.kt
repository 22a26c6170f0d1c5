package com.valvirio.android.trading

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.valvirio.R
import com.valvirio.android.AddressBookDetailDialog
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.trading.ui.addressbook.AddressBookFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiDepositFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiInstructionFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiSelectCurrencyFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiVerifyResultFragment
import com.valvirio.stub.AddressBookEndpoints
import com.valvirio.stub.SatoshiEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The satoshi test of a withdrawal address, from the app's start against the exchange stand-in: the coin choice, then what to send. */
@RunWith(RobolectricTestRunner::class)
class SatoshiTest {
    private val app = FlutterApp()
    private val user get() = app.server.state.accounts.getValue("dart@mail.test")

    @After
    fun tearDown() = app.stop()

    private fun tap(view: View) {
        view.performClick()
        app.idle()
    }

    private inline fun <reified F : Fragment> screen(): F {
        app.until { app.currentFragment() is F }
        return app.currentFragment() as F
    }

    /** An unverified XRP address of the user's own wallet in the address book. */
    private val ledger = mutableMapOf<String, Any?>("id" to 7, "address" to "rAnn1", "label" to "My ledger",
        "currency" to "XRP", "currency_name" to "XRP", "network" to mapOf("id" to "3", "code" to "RIPPLE", "name" to "XRP Ledger"),
        "network_type" to 3, "destination_tag" to "12", "address_origin" to mapOf("type" to "private_wallet"),
        "is_own_wallet" to true, "travel_rule_status" to "unverified")

    /**
     * The app opened by a verified user with the satoshi-test link of the address `rAnn1` ([ledger]) in [currency]; "Verify
     * now" leads to the coin choice. In XRP the link is of that address-book entry: the test's card fills first.
     */
    private fun openCoinChoice(currency: String): SatoshiSelectCurrencyFragment {
        app.server.state.signUp("dart@mail.test", "password1").kycStep = "finished"
        AddressBookEndpoints.addresses(user) += ledger
        app.start(link = "/wallet/satoshi-test?address=rAnn1&currency=$currency&label=My%20ledger&step_key=0")
        // The home screen hands the link on 5 s after it is set up.
        app.idle(5000)
        val instruction = screen<SatoshiInstructionFragment>().binding
        if (currency == "XRP") app.until { instruction.layoutSatoshiTest.tvTravelRule.text.isNotEmpty() }
        tap(instruction.txtVerifyNow)
        return screen()
    }

    @Test
    fun theLinkLeadsToACoinChoiceThatStartsATestAndShowsTheExactAmountToSend() {
        val choice = openCoinChoice("XRP")
        app.until { choice.binding.tvCurrencyCode.text == "XRP" && choice.binding.tvNetwork.text == "XRP Ledger" }
        assertEquals("rAnn1", choice.binding.tvTitle.text.toString())
        assertEquals("Est. network fee: 0.2 (≈S$ 0.15)", choice.binding.tvNetworkFee.text.toString())

        tap(choice.binding.btnNext)
        val deposit = screen<SatoshiDepositFragment>().binding
        val test = SatoshiEndpoints.tests(user).getValue("rAnn1")
        assertEquals("${test["amount"]} XRP", deposit.tvSendAmount.text.toString())
        assertEquals(test["deposit_address"], deposit.tvToAddress.text.toString())
        assertEquals(View.VISIBLE, deposit.clDestinationTag.visibility)

        tap(deposit.txtToAddressCopy)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(test["deposit_address"], clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun aCoinTheTestDoesNotTakeStartsNoTest() {
        val choice = openCoinChoice("DOGE")
        app.until { choice.binding.tvCurrencyCode.text == "BTC" }
        SatoshiEndpoints.coins.removeAll { it.code == "BTC" }
        try {
            tap(choice.binding.btnNext)
            app.idle(1000)
            assertEquals(R.id.satoshiSelectCurrencyFragment, app.destination())
            assertTrue(SatoshiEndpoints.tests(user).isEmpty())
        } finally {
            SatoshiEndpoints.coins.add(0, SatoshiEndpoints.Coin("BTC", "Bitcoin", 1, "Bitcoin", "0.00002", "S$ 2.40"))
        }
    }

    /**
     * "Verify the address" of an unverified address of the user's own wallet in the address book (step 3): the
     * instructions with the amount the test asks, the coin choice, what to send, then the result screen, which turns
     * to verified once the exact amount arrives from the address; so does the address in the address book.
     */
    @Test
    fun verifyingAnAddressOfTheAddressBookLeadsThroughTheTestToAVerifiedAddress() {
        app.start()
        AddressBookEndpoints.addresses(user) += ledger
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_ADDRESS_BOOK")
        val book = screen<AddressBookFragment>()
        app.until { book.binding.recyclerView.childCount == 1 }
        tap(book.binding.recyclerView.getChildAt(0))
        val detail = book.childFragmentManager.findFragmentByTag("AddressBookDetailDialog") as AddressBookDetailDialog
        app.until { detail.binding.btnVerify.visibility == View.VISIBLE }
        tap(detail.binding.btnVerify)

        val instruction = screen<SatoshiInstructionFragment>().binding
        app.until { instruction.layoutSatoshiTest.tvTravelRule.text.isNotEmpty() }
        assertTrue(instruction.layoutSatoshiTest.root.isSelected)
        assertEquals(View.GONE, instruction.layoutWalletSigning.root.visibility)
        assertEquals(View.GONE, instruction.layoutZilliqaSigning.root.visibility)
        val asked = instruction.layoutSatoshiTest.tvTravelRule.text.toString()
        tap(instruction.txtVerifyNow)
        val choice = screen<SatoshiSelectCurrencyFragment>().binding
        app.until { choice.tvCurrencyCode.text == "XRP" }
        tap(choice.btnNext)
        val deposit = screen<SatoshiDepositFragment>()
        tap(deposit.binding.btnNext)
        val confirm = deposit.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        tap(confirm.requireView().requireViewById(R.id.btnConfirmPositive))

        val result = screen<SatoshiVerifyResultFragment>().binding
        val test = SatoshiEndpoints.tests(user).getValue("rAnn1")
        assertTrue(asked, asked.contains("${test["amount"]} XRP"))
        app.until { result.layoutVerify.tvSendAmount.text == "${test["amount"]} XRP" }
        assertEquals(View.VISIBLE, result.layoutVerify.layoutProcessing.clMain.visibility)
        SatoshiEndpoints.receive(user, "rAnn1", "0.5", "XRP")
        app.idle(16_000)
        assertEquals(View.GONE, result.layoutSuccess.clMain.visibility)
        assertEquals("unverified", AddressBookEndpoints.addresses(user).single()["travel_rule_status"])

        SatoshiEndpoints.receive(user, "rAnn1", test["amount"] as String, "XRP")
        app.idle(16_000)
        assertEquals(View.VISIBLE, result.layoutSuccess.clMain.visibility)
        assertEquals(View.VISIBLE, result.txtSuccessClick.visibility)
        assertEquals("verified", AddressBookEndpoints.addresses(user).single()["travel_rule_status"])
    }
}
