/*
 * Tests deposits on NewDepositXfersFragment, whose flipper moves from child 1 to child 2 as the
 * account connects. connect walks through the phone dialog, taking the texted code from
 * WalletFlowEndpoints.sentCodes. Both tests start from where connect ends and then check what the
 * fragment shows.
 */
package com.valvirio.android.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.wallet.ui.xfer.NewDepositXfersFragment
import com.valvirio.android.wallet.ui.xfer.XfersAddBankAccountBottomFragment
import com.valvirio.android.wallet.ui.xfer.XfersPhoneConnectionDialogFragment
import com.valvirio.android.wallet.ui.xfer.XfersSupportedBankBottomFragment
import com.valvirio.stub.WalletFlowEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deposits through Xfers: connecting the account by a texted code, and its bank accounts. */
@RunWith(RobolectricTestRunner::class)
class XfersTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /** Connects the user's Xfers account through the phone dialog, as the user does. */
    private fun connect(xfers: NewDepositXfersFragment) {
        // The connect row is tapped only once the flipper shows child 1, and connect returns only
        // once it shows child 2.
        app.until { xfers.binding.flipper.displayedChild == 1 }
        app.tap(xfers.binding.viewXfersConnect.rlDepositConnectXfers)
        val phone = app.screen<XfersPhoneConnectionDialogFragment>()
        phone.binding.etConnectXfersPhone.setText("91234567")
        app.tap(phone.binding.tvConnectXfersSendSms)
        // The number typed is recorded with +65 in front, so the code is looked up under that full
        // number.
        app.until { WalletFlowEndpoints.sentCodes.containsKey("+6591234567") }
        // Entering the code into the OTP view, with no button tap, is enough for the connection to
        // go through.
        phone.binding.otpView.setText(WalletFlowEndpoints.sentCodes.getValue("+6591234567"))
        app.until { xfers.binding.flipper.displayedChild == 2 }
    }

    @Test
    fun theAccountConnectedByTheTextedCodeShowsWhereToTransfer() {
        val xfers = app.open(R.id.newDepositXfersFragment).screen<NewDepositXfersFragment>()
        connect(xfers)
        app.until { xfers.binding.viewDepositToXfersInfo.txtAccountNumber.text.toString() == "885-000001" }
        assertEquals("DEP000001", xfers.binding.viewDepositToXfersInfo.txtReference.text.toString())
    }

    @Test
    fun aBankAccountAddedWithASupportedBankIsListed() {
        val xfers = app.open(R.id.newDepositXfersFragment).screen<NewDepositXfersFragment>()
        connect(xfers)
        // This text shows the connected account has no bank accounts, so the list checked below
        // starts empty.
        app.until { xfers.binding.viewDepositToXfersInfo.txtAccountQuantity.text.toString() == "You have no bank account yet." }
        app.tap(xfers.binding.viewDepositToXfersInfo.rlAddBankAccount)
        val add = app.screen<XfersAddBankAccountBottomFragment>()
        app.tap(add.binding.txtBankNameValue)
        val banks = app.screen<XfersSupportedBankBottomFragment>().binding.rvBanks
        app.until { banks.childCount == 3 }
        // Picks the second of the three supported banks, whose name must then fill the bank field.
        app.tap(banks.getChildAt(1))
        app.until { add.binding.txtBankNameValue.text.toString() == "OCBC Bank" }
        add.binding.accountNumberValue.setText("55501234")
        add.binding.accountNameValue.setText("Ann")
        app.tap(add.binding.btnXfersAddBankAccount)

        val list = xfers.binding.viewDepositToXfersInfo.bankAccountList
        app.until { list.childCount == 1 }
        assertEquals("55501234", list.getChildAt(0).findViewById<TextView>(com.valvirio.wallet.R.id.tvAccountNumber)!!.text.toString())
        // The server stores the chosen bank's code with the account, not only its name.
        assertEquals("OCBCSGSG", WalletFlowEndpoints.xfers.getValue(app.user).bankAccounts.single().bankCode)
    }
}
