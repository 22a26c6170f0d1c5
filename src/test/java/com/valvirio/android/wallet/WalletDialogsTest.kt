/*
 * Reaches two screens without going through the usual flow. The announcement dialog is pushed by
 * navigating straight to it over the wallet. The send result is entered by making
 * withdrawResultFragment the start of the nested withdraw graph, with a completed
 * WithdrawProcessingState as its arguments.
 */
package com.valvirio.android.wallet

import com.valvirio.R
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.wallet.ui.announcement.UsdcUsdtAnnouncementDialogFragment
import com.valvirio.android.wallet.ui.withdraw.confirm.SendCoinResultFragment
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawResultFragment
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's announcement and the result of a coin sent. */
@RunWith(RobolectricTestRunner::class)
class WalletDialogsTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theAnnouncementClosesOnItsButton() {
        app.open(R.id.walletFragmentK).host.navController.navigate(R.id.usdcUsdtAnnouncementDialogFragment)
        app.tap(app.screen<UsdcUsdtAnnouncementDialogFragment>().binding.btnCheckItOut)
        // The dialog's button pops it, leaving the wallet fragment as the current destination.
        assertEquals("fragment_wallet_k", app.host.navController.currentDestination?.label)
    }

    @Test
    fun aCompletedSendLeadsFromItsResultToItsHashAndBackToTheWallet() {
        val sent = WithdrawProcessingState(transactionId = "7", transactionHash = "0xabc", status = "success", isCompleted = true)
        app.open(R.id.withdrawResultFragment, WithdrawResultFragment.createArguments(sent), R.id.withdraw_nav_graph)
        // With isCompleted true, the withdraw result moves on to sendCoinResultFragment with no
        // tap, so the test only waits for it.
        app.until { app.host.navController.currentDestination?.id == R.id.sendCoinResultFragment }
        val result = app.screen<SendCoinResultFragment>()
        assertEquals("Sent", result.binding.tvTitle.text.toString())
        assertEquals("0xabc", result.binding.txtTransactionHashValue.text.toString())
        app.tap(result.binding.btnBackToWallet)
        // ViewModelProvider on the activity returns the activity-scoped ScreenEventViewModel, so
        // this reads the bottom-navigation event that the back button posted.
        assertEquals("ITEM_WALLET", ViewModelProvider(app.activity)[ScreenEventViewModel::class.java].bottomNavItemEvent.value)
    }
}
