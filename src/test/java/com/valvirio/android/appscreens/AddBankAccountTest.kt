/*
 * Opens the withdrawal's bank-account form from the wallet balance pager: Withdraw, then add on
 * the account list. It fills the form through its binding. Every tap goes through the app's tap,
 * which waits past the double-tap guard and idles. Server replies are polled with until. Results
 * are read from WalletFlowEndpoints.bankAccounts, keyed by the user.
 */
package com.valvirio.android.appscreens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.BankNamePickerBottomSheet
import com.valvirio.android.mvvm.view.dialog.WithdrawAddBankAccountBottomDialogFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
import com.valvirio.android.wallet.ui.withdraw.select.bank.SelectBankAccountFragment
import com.valvirio.stub.WalletFlowEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding the bank account that fiat is withdrawn to, as the withdrawal's account list opens it from the wallet. */
@RunWith(RobolectricTestRunner::class)
class AddBankAccountTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        // The user's two-factor secret is set after start and before any screen opens.
        app.user.twoFactorSecret = "JBFHX9CSUMMI2IFV"
    }

    @After
    fun tearDown() = app.stop()

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The wallet's SGD card: Withdraw, then add on the (empty) list of bank accounts. */
    private fun openForm(): WithdrawAddBankAccountBottomDialogFragment {
        // Withdraw buttons appear only once balances load, so the tree is polled. The first match
        // in depth-first order is tapped, and the account created is later checked to be in SGD.
        val pager = app.open(R.id.walletFragmentK).screen<WalletFragmentK>().binding.layoutBalanceInfo.rvBalanceInfo
        app.until { views(pager).any { it is Button && it.text == "Withdraw" } }
        app.tap(views(pager).first { it is Button && it.text == "Withdraw" })
        app.tap(app.screen<SelectBankAccountFragment>().binding.btnAdd)
        // With no type argument, screen() infers the form type from the return type and returns
        // the top dialog.
        return app.screen()
    }

    @Test
    fun aBankPickedFromTheCountrysListIsAddedWithTheAccountNumberAndBeneficiary() {
        val form = openForm()
        app.until { form.binding.layoutBankNameSelect.isShown }

        app.tap(form.binding.edtBankNameSelect)
        // 600 ms runs 12 looper steps of 50 ms, giving the bank picker time to appear as a child
        // of the form.
        app.idle(600)
        val picker = form.childFragmentManager.fragments.filterIsInstance<BankNamePickerBottomSheet>().single()
        // The picker's root holds a container whose children are one TextView per bank. The row is
        // chosen by its text.
        val rows = (picker.requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        app.tap((0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "OCBC Bank" })
        assertEquals("OCBC Bank", form.binding.edtBankNameSelect.text.toString())

        form.binding.edtAccountNumber.setText("555-123-001")
        form.binding.edtBeneficiaryName.setText("Ann Lee")
        app.tap(form.binding.btnConfirm)

        // Polled because the save goes to the server off the main looper.
        app.until { WalletFlowEndpoints.bankAccounts[app.user].orEmpty().isNotEmpty() }
        val account = WalletFlowEndpoints.bankAccounts[app.user]!!.single()
        assertEquals("OCBC Bank", account.bankName)
        assertEquals("555-123-001", account.accountNumber)
        assertEquals("Ann Lee", account.accountName)
        assertEquals("SGD", account.currency)
    }

    @Test
    fun emptyFieldsAreMarkedAndNothingIsSent() {
        val form = openForm()
        app.until { form.binding.layoutBankNameSelect.isShown }
        app.tap(form.binding.btnConfirm)

        // The trailing period is trimmed, so the message matches with or without one.
        assertEquals("This field is required", form.binding.layoutAccountNumber.error?.toString()?.trimEnd('.'))
        assertTrue(form.binding.layoutBankNameSelect.error != null && form.binding.layoutBeneficiaryName.error != null)
        // No entry and an empty list both mean nothing was saved.
        assertTrue(WalletFlowEndpoints.bankAccounts[app.user].isNullOrEmpty())
    }
}
