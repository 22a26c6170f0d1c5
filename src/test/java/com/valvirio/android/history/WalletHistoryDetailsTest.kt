/*
 * Adds one BTC send to the test endpoints, opens it from the history's wallet page and tries to
 * cancel it. openSend selects page 1 of the view pager, taps the first row and waits until the
 * details show the cancel button inside a CancellableView. In one test the cancel succeeds and the
 * server status becomes CANCELLED. In the other, the send is marked COMPLETED on the server first,
 * and the activity's shared message event reports that it can no longer be cancelled. tearDown
 * clears the added transactions before stopping.
 */
package com.valvirio.android.history

import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.CancellableView
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.TransactionHistoryFragment
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.history.ui.HistoryFragment
import com.valvirio.android.history.ui.wallet.WalletHistoryDetailsFragment
import com.valvirio.stub.AppScreensEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** A wallet transaction of the history opens its details; a pending send is cancelled there, one sent meanwhile is not. */
@RunWith(RobolectricTestRunner::class)
class WalletHistoryDetailsTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
        // The send is added before the history opens, so the wallet page's first load lists it.
        AppScreensEndpoints.coinTransactions += AppScreensEndpoints.CoinTransaction("CS-01", app.user, "SEND", "BTC", BigDecimal("0.5"), "bc1qdest")
    }

    @After
    fun tearDown() {
        AppScreensEndpoints.coinTransactions.clear()
        app.stop()
    }

    private fun walletPage(): RecyclerView = app.screen<HistoryFragment>().childFragmentManager.fragments
        .filterIsInstance<TransactionHistoryFragment>().first { it.arguments?.getSerializable("KEY_PAGE").toString() == "WALLET" }.binding.rvHistory

    /**
     * Finds the button only when svContainer's first child is a CancellableView. Otherwise it
     * returns null, which the waits treat as not ready.
     */
    private fun WalletHistoryDetailsFragment.cancelButton(): Button? =
        (binding.svContainer.getChildAt(0) as? CancellableView)?.findViewById(R.id.btnCancelTransaction)

    /** Opens the send from the wallet page, and waits for its cancel button. */
    private fun openSend(): WalletHistoryDetailsFragment {
        app.open(screen = HistoryFragment::class.java)
        // Page 1 is the wallet page. Setting currentItem directly avoids tapping the tab.
        app.screen<HistoryFragment>().binding.viewPager.currentItem = 1
        app.until { walletPage().findViewHolderForAdapterPosition(0) != null }

        app.tap(walletPage().findViewHolderForAdapterPosition(0)!!.itemView)
        val details = app.screen<WalletHistoryDetailsFragment>()
        // The button appears only once the details have loaded, hence the wait.
        app.until { details.cancelButton()?.isVisible == true }
        return details
    }

    @Test
    fun aPendingSendOpensFromTheWalletHistoryAndIsCancelled() {
        val details = openSend()

        app.tap(details.cancelButton()!!)
        // After a successful cancel the button hides, and the details screen stays added.
        app.until { details.cancelButton()?.isVisible == false }
        assertEquals("CANCELLED", AppScreensEndpoints.coinTransactions.single().status)
        assertTrue(details.isAdded)
    }

    @Test
    fun aSendThatWentOutMeanwhileIsNotCancelled() {
        val details = openSend()
        // The status changes on the server after the screen showed the button, so the screen still
        // offers to cancel.
        AppScreensEndpoints.coinTransactions.single().status = "COMPLETED"

        app.tap(details.cancelButton()!!)
        // The refusal goes through the activity-scoped ScreenEventViewModel. Waiting on its
        // message event checks the text without looking for a view.
        val messages = ViewModelProvider(app.activity)[ScreenEventViewModel::class.java].messageEvent
        app.until { messages.value?.text == "This transaction can no longer be cancelled." }
        assertEquals("COMPLETED", AppScreensEndpoints.coinTransactions.single().status)
    }
}
