/*
 * Robolectric tests that drive the app's send-coin flow through its real fragments against an
 * in-process exchange server, then check both the screens and the server's recorded state. Each
 * test starts the app in setUp, which also sets up the signed-in user with 2FA, a finished
 * verification step and 2 ETH, and refreshes the home screen. Helpers tap views and wait on the
 * app's looper so that each step sees the previous one's results. The tests cover a send to a
 * saved address, opening a send from the wallet, setting up 2FA from a gate, and the form's
 * refusals.
 */
package com.valvirio.android.trading

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.valvirio.R
import com.valvirio.android.AddressBookInput2faDialog
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.CurrencySelectDialog
import com.valvirio.android.cross_platform.bottom_navigation.NewBottomNavigationMainFlutter
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.valvirio.android.trading.ui.addressbook.AddressBookFragment
import com.valvirio.android.trading.ui.addressbook.add.AddressBookAddFragment
import com.valvirio.android.trading.ui.send.SendCoinConfirmDialog
import com.valvirio.android.trading.ui.send.SendCoinFragment
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawResultFragment
import com.valvirio.android.wallet.ui.withdraw.result_twofa.WithdrawConfirm2FAFragment
import com.valvirio.stub.AppScreensEndpoints
import com.valvirio.stub.SendCoinEndpoints
import com.valvirio.stub.Totp
import com.valvirio.stub.TradingEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** Sending coin to an address of the address book, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendCoinTest {
    /**
     * One app, and with it one server, per test instance; setUp must start it before anything
     * reads the server's state.
     */
    private val app = FlutterApp()
    /**
     * Shared secret for the user's authenticator; Totp.code derives the current code from it
     * wherever a 2FA code is typed.
     */
    private val secret = "JBFHX9CSUMMI2IFV"
    /**
     * A getter, so every read looks the account up in the server state again; getValue throws if
     * no account has that key.
     */
    private val user get() = app.server.state.accounts.getValue("dart@mail.test")

    @Before
    fun setUp() {
        // Starts the app first: the account changes below and the refresh that follows need the
        // running app and its home screen.
        app.start()
        // A verified user with 2FA on and 2 ETH; the home screen fetches the wallet settings again.
        user.twoFactorSecret = secret
        user.kycStep = "finished"
        user.balances["ETH"] = BigDecimal("2")
        (app.currentFragment() as NewBottomNavigationMainFlutter).fetchData()
        app.idle()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Clicking alone only posts work; idling afterwards lets the click's navigation and view
     * updates finish before the next line checks them.
     */
    private fun tap(view: android.view.View) {
        view.performClick()
        app.idle()
    }

    /** The send screen, past the travel rule's introduction shown before a first send. */
    private fun sendScreen(): SendCoinFragment {
        // Either screen may come up first, depending on whether the travel-rule introduction is
        // due, so the wait accepts both.
        app.until { app.destination() == R.id.sendCoinFragment || app.destination() == R.id.travelRuleIntroDialogFragment }
        if (app.destination() == R.id.travelRuleIntroDialogFragment) {
            // Pressing back dismisses the introduction and leaves the send screen underneath it.
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.idle()
        }
        assertEquals(R.id.sendCoinFragment, app.destination())
        return app.currentFragment() as SendCoinFragment
    }

    /**
     * The full path: saving an address with a 2FA code, sending 0.5 ETH to it, and confirming with
     * an e-mailed code and a TOTP code.
     */
    @Test
    fun aSignedInUserSendsCoinToAnAddressOfTheAddressBook() {
        // Another user's ETH address of this exchange, saved to the address book from the home screen's settings.
        val ann = app.server.state.signUp("ann@mail.test", "password1")
        val address = "eth-deposit-0002"
        // Registers the address as a deposit address of another user on the server, so the add
        // form can look it up and fill in its origin.
        TradingEndpoints.addresses(ann, "ETH") += mapOf("id" to 1, "currency" to "ETH", "address" to address)
        // Calls into the native side the way the Flutter home screen would, to open the address
        // book.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_ADDRESS_BOOK")
        tap((app.currentFragment() as AddressBookFragment).binding.txtAdd)
        val form = (app.currentFragment() as AddressBookAddFragment).binding
        tap(form.tvSelectCoin)
        app.until { app.currentFragment().childFragmentManager.findFragmentByTag("SelectCurrencyDialog") != null }
        // The currency dialog's root view is the RecyclerView of coins.
        val coins = (app.currentFragment().childFragmentManager.findFragmentByTag("SelectCurrencyDialog") as CurrencySelectDialog).requireView() as RecyclerView
        // Under Robolectric the list has no child rows until it is measured and laid out; the 1000
        // by 4000 bounds leave room for the rows to be bound.
        coins.measure(0, 0); coins.layout(0, 0, 1000, 4000)
        // Picks the row whose text starts with "ETH " and fails with NoSuchElementException if no
        // bound row matches.
        tap((0 until coins.childCount).map { coins.getChildAt(it) as TextView }.first { it.text.startsWith("ETH ") })
        form.edtRecipientAddress.setText(address)
        form.edtRecipientName.setText("Ann Lee")
        // The origin is filled in asynchronously once the address is typed; confirming before then
        // would save the entry without it.
        app.until { form.edtAddressOrigin.text.toString() == "Valvirio" }
        tap(form.btnConfirm)
        // The user has 2FA: the save asks for its code.
        val twoFa = app.currentFragment().childFragmentManager.findFragmentByTag("AddressBookInput2FADialog") as AddressBookInput2faDialog
        twoFa.binding.edtCode.setText(Totp.code(secret))
        tap(twoFa.binding.btnConfirm)
        app.until { app.currentFragment().childFragmentManager.findFragmentByTag("SimpleFragmentDialog") != null }
        val saved = app.currentFragment().childFragmentManager.findFragmentByTag("SimpleFragmentDialog") as ConfirmDialog
        // The positive button of the saved dialog leads straight to the send screen with this
        // address.
        tap(saved.requireView().findViewById<TextView>(R.id.btnConfirmPositive)!!)

        // "Send to this address": the send screen holds the address; 0.5 ETH is sent.
        val send = sendScreen().binding
        // Waiting for the balance makes sure the wallet has loaded before the amount is checked
        // against it.
        app.until { send.tvBalanceValue.text.toString() == "Available: 2 ETH" }
        assertEquals(address, send.edtRecipientAddress.text.toString())
        send.edtAmount.setText("0.5")
        // Accepting the recovery policy is required; the last test shows the refusal when it is
        // left unchecked.
        send.cbRecoveryPolicy.isChecked = true
        tap(send.btnConfirm)
        app.until { app.destination() == R.id.sendCoinConfirmDialog }
        val confirm = (app.currentFragment() as SendCoinConfirmDialog).binding
        // Of the 0.5 ETH sent the recipient gets 0.495, so 0.005 is withheld; the balance below
        // still drops by the full 0.5.
        assertEquals("The recipient gets 0.495 ETH", confirm.tvReceive.text.toString())
        tap(confirm.btnProceed)

        // The e-mailed code and the authenticator's confirm it: the stand-in takes 0.5 ETH and records the send.
        val codes = app.currentFragment() as WithdrawConfirm2FAFragment
        tap(codes.binding.btnGetCode)
        // Requesting the code makes the server create a draft for this user and fill in its code
        // asynchronously.
        app.until { SendCoinEndpoints.drafts.values.any { it.user == user && it.code != null } }
        // Reads the e-mailed code straight from the server's draft; single requires exactly one
        // draft for this user.
        codes.binding.edtCode.setText(SendCoinEndpoints.drafts.values.single { it.user == user }.code)
        codes.binding.edtTwoFaCode.setText(Totp.code(secret))
        tap(codes.binding.btnConfirm)
        app.until { app.currentFragment() is WithdrawResultFragment }
        // compareTo ignores scale, unlike BigDecimal.equals, so a balance of 1.50 also passes: 2 −
        // 0.5 = 1.5.
        assertEquals(0, BigDecimal("1.5").compareTo(user.balance("ETH")))
        // Exactly one transaction must be recorded for the user, of type SEND to the saved
        // address.
        val sent = AppScreensEndpoints.coinTransactions.single { it.user == user }
        assertEquals("SEND" to address, sent.type to sent.address)
        assertEquals(0, BigDecimal("0.5").compareTo(sent.amount))
    }

    /**
     * Opening a send from the wallet's channel, for a user who already has 2FA, goes past the gate
     * straight to the send screen of that coin.
     */
    @Test
    fun theWalletsSendOpensTheSendScreenOfTheCoinForA2FAUser() {
        // The wallet that Dart draws asks for a send of ETH.
        app.call("ENGINE_NEW_MAIN", "WALLET_CHANNEL", "OPEN_SEND", "ETH")
        val send = sendScreen().binding
        app.until { send.tvBalanceValue.text.toString() == "Available: 2 ETH" }
    }

    /** The wallet's send for a user without 2FA: the gate, the 2FA set-up, then the send screen of the coin; back leaves it for home. */
    @Test
    fun aUserWithout2FASetsItUpFromTheGateAndLandsOnTheSendScreenOfTheCoin() {
        // Removing the secret and refetching makes the home screen see a user without 2FA, so
        // opening a send shows the gate.
        user.twoFactorSecret = null
        (app.currentFragment() as NewBottomNavigationMainFlutter).fetchData()
        app.idle()
        app.call("ENGINE_NEW_MAIN", "WALLET_CHANNEL", "OPEN_SEND", "ETH")
        val gate = app.currentFragment() as Enable2FAFragmentDialog
        assertEquals(app.activity.getString(R.string.message_two_fa_send), gate.binding.messageText.text.toString())
        tap(gate.binding.confirmButton)
        // Looks the view up by id in whatever fragment is current at the time of the call, so one
        // helper serves every step of the set-up.
        fun click(id: Int) = tap(app.currentFragment().requireView().requireViewById<android.view.View>(id))
        app.until { app.destination() == R.id.fragmentSetupTwoFactorIntroduction }
        click(R.id.btnNext)
        click(R.id.btnNext)
        // The server creates a pending secret during the set-up steps; the code typed below must
        // be derived from that secret, not the old one.
        app.until { user.pendingTwoFactorSecret != null }
        click(R.id.btnNext)
        app.currentFragment().requireView().requireViewById<TextInputLayout>(R.id.layoutVerifyCode).editText!!.setText(Totp.code(user.pendingTwoFactorSecret!!))
        click(R.id.btnNext)
        app.until { app.destination() == R.id.enableTwoFactorSucceededFragment }
        // Back on the success screen continues to the send screen of the coin that was asked for.
        click(R.id.btnBack)

        val send = sendScreen().binding
        app.until { send.tvBalanceValue.text.toString() == "Available: 2 ETH" }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        // Back from the send screen returns to home.
        assertEquals(R.id.newMainFragment, app.destination())
        // Home has the wallet again: the next send goes past the gate.
        app.call("ENGINE_NEW_MAIN", "WALLET_CHANNEL", "OPEN_SEND", "ETH")
        sendScreen()
    }

    /**
     * Each tap checks one rule of the form, and no tap may create a server draft.
     */
    @Test
    fun aSendWithoutAnAddressOrWithAWrongAmountOrUnacceptedPolicyIsRefused() {
        // Navigates into the withdraw graph directly with the bundle the gate builds, skipping
        // home.
        app.navigate(R.id.withdraw_nav_graph, Enable2FAFragmentDialog.sendWithdrawalBundle(true, "ETH", "SGD"))
        val send = sendScreen().binding
        app.until { send.tvBalanceValue.text.toString() == "Available: 2 ETH" }

        // With both fields empty, both are flagged as required.
        tap(send.btnConfirm)
        assertEquals("This field is required", send.layoutAmount.error.toString())
        assertEquals("This field is required", send.layoutRecipientAddress.error.toString())
        send.edtAmount.setText("0")
        tap(send.btnConfirm)
        assertEquals("The amount must be greater than 0.", send.layoutAmount.error.toString())
        // 3 ETH exceeds the 2 ETH balance.
        send.edtAmount.setText("3")
        tap(send.btnConfirm)
        assertEquals("Insufficient balance", send.layoutAmount.error.toString())
        // 1 ETH passes the amount checks, so only the unaccepted policy is left to be flagged.
        send.edtAmount.setText("1")
        tap(send.btnConfirm)
        assertEquals(android.view.View.VISIBLE, send.tvPolicyError.visibility)

        assertEquals(R.id.sendCoinFragment, app.destination())
        // A refused send never reaches the server: no draft exists for the user.
        assertTrue(SendCoinEndpoints.drafts.values.none { it.user == user })
    }
}
