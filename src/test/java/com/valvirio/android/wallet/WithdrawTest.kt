/*
 * Drives a fiat withdrawal from the wallet's SGD card through bank selection, amount, confirmation
 * and the two-code screen. The outcome is checked in the records that WalletFlowEndpoints holds.
 * setUp gives the user a two-factor secret and one bank account before any screen opens, so the
 * account list has exactly one row and Totp.code(secret) yields the code the server checks.
 * openAmount is the shared path up to the amount screen. After it, each test waits on views or on
 * WalletFlowEndpoints.drafts and withdrawals with app.until, since replies arrive on other
 * threads.
 */
package com.valvirio.android.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.valvirio.R
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawConfirmDialog
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawResultFragment
import com.valvirio.android.wallet.ui.withdraw.input.WithdrawBankInputAmountFragment
import com.valvirio.android.wallet.ui.withdraw.result_twofa.WithdrawConfirm2FAFragment
import com.valvirio.android.wallet.ui.withdraw.select.bank.SelectBankAccountFragment
import com.valvirio.stub.Totp
import com.valvirio.stub.WalletFlowEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** Withdrawals of fiat to a bank account, from the wallet's fiat card, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val app = WalletApp()
    /**
     * Shared by the user's account and Totp.code, so both sides compute the same authenticator
     * code.
     */
    private val secret = "JBFHX9CSUMMI2IFV"

    @Before
    fun setUp() {
        app.start()
        app.user.twoFactorSecret = secret
        WalletFlowEndpoints.addBankAccount(app.user, "DBS Bank", "123-456-789", "SGD")
    }

    @After
    fun tearDown() = app.stop()

    /** From the wallet's SGD card to the amount screen of the user's bank account. */
    private fun openAmount(): WithdrawBankInputAmountFragment {
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        val pager = wallet.binding.layoutBalanceInfo.rvBalanceInfo
        // The Withdraw button sits inside a row of the balance pager, so the whole view tree is
        // searched until that row has been bound.
        app.until { views(pager).any { it is Button && it.text == "Withdraw" } }
        app.tap(views(pager).first { it is Button && it.text == "Withdraw" })
        val accounts = app.screen<SelectBankAccountFragment>().binding.bankAccountList
        app.until { accounts.childCount == 1 }
        app.tap(accounts.getChildAt(0))
        val amount = app.screen<WithdrawBankInputAmountFragment>()
        // A balance line starting with 1,000.00 shows that the SGD balance set in WalletApp.start
        // has loaded.
        app.until { amount.binding.tvBalance.text.startsWith("1,000.00") }
        return amount
    }

    @Test
    fun aWithdrawalConfirmedWithTheEmailedAndAuthenticatorCodesTakesTheAmountOffTheBalance() {
        val amount = openAmount()
        amount.binding.edtAmount.setText("100")
        app.tap(amount.binding.btnConfirm)

        val confirm = app.screen<WithdrawConfirmDialog>()
        // The wait ends only once the dialog shows 99.00 SGD to be received for the 100 entered.
        app.until { confirm.binding.tvReceive.text.toString() == "99.00 SGD" }
        app.tap(confirm.binding.btnProceed)

        val codes = app.screen<WithdrawConfirm2FAFragment>()
        app.tap(codes.binding.btnGetCode)
        // Get Code leaves an emailed code on the user's draft, and the test reads it from there.
        app.until { WalletFlowEndpoints.drafts.values.any { it.user == app.user && it.code != null } }
        val emailed = WalletFlowEndpoints.drafts.values.single { it.user == app.user && it.code != null }.code!!
        codes.binding.edtCode.setText(emailed)
        codes.binding.edtTwoFaCode.setText(Totp.code(secret))
        app.tap(codes.binding.btnConfirm)

        val result = app.screen<WithdrawResultFragment>()
        app.until { result.binding.tvContent.text.toString() == "100" }
        // compareTo is used rather than equals, so 900 and 900.00 count as the same. 1,000 less
        // the 100 entered leaves 900, so the full amount is taken, not the 99 received.
        assertEquals(0, BigDecimal("900").compareTo(app.user.balance("SGD")))
        assertEquals("123-456-789", WalletFlowEndpoints.withdrawals.single { it.user == app.user }.bankAccount.accountNumber)
    }

    @Test
    fun aWrongEmailedCodeLeavesTheBalanceAndTheCodesScreen() {
        val amount = openAmount()
        amount.binding.edtAmount.setText("100")
        app.tap(amount.binding.btnConfirm)
        val confirm = app.screen<WithdrawConfirmDialog>()
        app.until { confirm.binding.tvReceive.text.toString() == "99.00 SGD" }
        app.tap(confirm.binding.btnProceed)

        val codes = app.screen<WithdrawConfirm2FAFragment>()
        app.tap(codes.binding.btnGetCode)
        app.until { WalletFlowEndpoints.drafts.values.any { it.user == app.user && it.code != null } }
        val emailed = WalletFlowEndpoints.drafts.values.single { it.user == app.user && it.code != null }.code!!
        // Any code other than the emailed one is wrong, so this picks 000000 unless that is the
        // emailed code.
        codes.binding.edtCode.setText(if (emailed == "000000") "111111" else "000000")
        codes.binding.edtTwoFaCode.setText(Totp.code(secret))
        app.tap(codes.binding.btnConfirm)
        // A refused code changes no screen, so there is nothing to wait for, and a fixed second
        // lets the reply arrive.
        app.idle(1000)

        assertEquals("fragment_withdraw_confirm_2fa", app.host.navController.currentDestination?.label)
        assertEquals(0, BigDecimal("1000").compareTo(app.user.balance("SGD")))
        assertTrue(WalletFlowEndpoints.withdrawals.none { it.user == app.user })
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedBeforeAnyDraft() {
        val amount = openAmount()
        amount.binding.edtAmount.setText("5000")
        app.tap(amount.binding.btnConfirm)
        // 5,000 exceeds the 1,000 SGD balance, and the refusal happens on the amount screen with
        // no draft sent.
        assertEquals("Insufficient balance", amount.binding.amountLayout.error.toString())
        assertTrue(WalletFlowEndpoints.drafts.values.none { it.user == app.user })
        assertEquals("fragment_withdraw_bank_input_amount", app.host.navController.currentDestination?.label)
        // An amount within the balance takes the message away.
        amount.binding.edtAmount.setText("100")
        // Checked with no idle: the error clears as soon as the text changes to an amount within
        // the balance.
        assertEquals(null, amount.binding.amountLayout.error)
    }

    @Test
    fun aBankAccountDeletedLeavesTheListEmpty() {
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        val pager = wallet.binding.layoutBalanceInfo.rvBalanceInfo
        app.until { views(pager).any { it is Button && it.text == "Withdraw" } }
        app.tap(views(pager).first { it is Button && it.text == "Withdraw" })
        val select = app.screen<SelectBankAccountFragment>()
        app.until { select.binding.bankAccountList.childCount == 1 }
        app.tap(select.binding.bankAccountList.getChildAt(0).findViewById<View>(com.valvirio.wallet.R.id.btnDelete)!!)
        // The delete confirmation is a dialog fragment in the select screen's own child fragment
        // manager, and exactly one is expected there.
        val dialog = select.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        app.tap((dialog.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        app.until { select.binding.bankAccountList.childCount == 0 }
        assertTrue(WalletFlowEndpoints.bankAccounts[app.user].orEmpty().isEmpty())
    }

    /**
     * Returns view followed by all of its descendants, depth-first.
     */
    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
