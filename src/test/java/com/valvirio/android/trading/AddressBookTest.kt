/*
 * Drives the address book's add form from the home screen, with FlutterApp starting the app, its
 * exchange server and its navigation. openAddForm sends the settings call that opens the address
 * book, taps add, then picks a coin in the currency dialog; each test then fills in the form and
 * checks what the server saved. tap calls app.idle after every click, so the click's work is done
 * before the next step.
 */
package com.valvirio.android.trading

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.AddressBookAddBinding
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.CurrencySelectDialog
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.trading.ui.addressbook.AddressBookFragment
import com.valvirio.android.trading.ui.addressbook.add.AddressBookAddFragment
import com.valvirio.stub.AddressBookEndpoints
import com.valvirio.stub.TradingEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address book from the home screen's settings, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    /**
     * A new app for each test; tearDown stops it.
     */
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    private fun tap(view: android.view.View) {
        view.performClick()
        app.idle()
    }

    /** The address book opened from the home screen, then its add form, with [coin] chosen. */
    private fun openAddForm(coin: String): AddressBookAddBinding {
        app.start()
        // Opens the address book the way the home screen does, through app.call.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_ADDRESS_BOOK")
        assertEquals(R.id.addressBookFragment, app.destination())
        tap((app.currentFragment() as AddressBookFragment).binding.txtAdd)
        assertEquals(R.id.addressBookAddFragment, app.destination())
        val form = (app.currentFragment() as AddressBookAddFragment).binding
        tap(form.tvSelectCoin)
        // The picker is a dialog in the form fragment's child manager, found by tag once it is
        // shown.
        app.until { app.currentFragment().childFragmentManager.findFragmentByTag("SelectCurrencyDialog") != null }
        val picker = app.currentFragment().childFragmentManager.findFragmentByTag("SelectCurrencyDialog") as CurrencySelectDialog
        val coins = picker.requireView() as RecyclerView
        // The dialog's RecyclerView is measured and laid out by hand on a large area so that its
        // rows exist as child views; unsized, it has none to search.
        coins.measure(0, 0); coins.layout(0, 0, 1000, 4000)
        // Rows start with the coin code and a space, so a code that only shares its first letters
        // is not picked.
        tap((0 until coins.childCount).map { coins.getChildAt(it) as TextView }.first { it.text.startsWith("$coin ") })
        return form
    }

    @Test
    fun aSignedInUserAddsAnAddressOfTheExchangeAndIsOfferedToSendToIt() {
        val form = openAddForm("ETH")
        // A receiving address of the exchange: its origin is this exchange, and the coin's network is offered.
        val account = app.server.state.accounts.getValue("dart@mail.test")
        val own = "eth-deposit-0001"
        // Adds the address to the account's ETH receiving addresses on the server, so the form
        // recognizes it as one of the exchange's.
        TradingEndpoints.addresses(account, "ETH") += mapOf("id" to 1, "currency" to "ETH", "address" to own)
        form.edtRecipientAddress.setText(own)
        form.edtRecipientName.setText("Ann Lee")
        // Origin and networks are filled only after the address is checked with the server.
        app.until { form.edtAddressOrigin.text.toString() == "Valvirio" && form.chipGrNetwork.childCount > 0 }
        assertEquals(1, form.chipGrNetwork.childCount)

        tap(form.btnConfirm)
        // Waits for both the saved entry on the server and the result dialog, found by its tag.
        app.until { AddressBookEndpoints.addresses(account).isNotEmpty() && app.currentFragment().childFragmentManager.findFragmentByTag("SimpleFragmentDialog") != null }
        val saved = AddressBookEndpoints.addresses(account).single()
        assertEquals(own, saved["address"])
        assertEquals("Ann Lee", saved["label"])
        assertEquals("verified", saved["travel_rule_status"])
        val result = app.currentFragment().childFragmentManager.findFragmentByTag("SimpleFragmentDialog") as ConfirmDialog
        assertEquals("Send to this address", result.requireView().findViewById<TextView>(R.id.btnConfirmPositive)!!.text.toString())
    }

    @Test
    fun anAddressThatFitsNoneOfTheCoinsNetworksIsRefusedAndNotSaved() {
        val form = openAddForm("BTC")
        form.edtRecipientAddress.setText("0x12345")
        form.edtRecipientName.setText("Ann Lee")
        // The error sits on the input layout and is set once validation runs.
        app.until { form.inputRecipientAddress.error != null }
        // The coin field's text begins with the code, cut at its first space.
        assertEquals("BTC", form.edtCoin.text.toString().substringBefore(' '))
        assertEquals("This is not a valid BTC address.", form.inputRecipientAddress.error.toString())
        assertEquals(0, form.chipGrNetwork.childCount)

        tap(form.btnConfirm)
        // The form remains the destination, so the refused address didn't lead on.
        assertEquals(R.id.addressBookAddFragment, app.destination())
        assertTrue(AddressBookEndpoints.addresses(app.server.state.accounts.getValue("dart@mail.test")).isEmpty())
    }
}
