/*
 * Writes one completed buy order into the trade server state and one fiat withdrawal into the
 * wallet endpoints. It then opens the history screen and waits for both pages to load. Tapping the
 * first row of the trading page opens TradingDetailsFragment, whose order id and status text are
 * checked.
 */
package com.valvirio.android.history

import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.TransactionHistoryFragment
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.history.ui.HistoryFragment
import com.valvirio.android.history.ui.trading.TradingDetailsFragment
import com.valvirio.stub.TradeEndpoints
import com.valvirio.stub.WalletFlowEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The history's two pages list the user's orders and wallet transactions; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
        val quote = TradeEndpoints.Quote("q-7", app.user, "buy", "BTC", "SGD", BigDecimal("90000"), BigDecimal("0.01"),
            BigDecimal("9"), BigDecimal("909"), BigDecimal("0.01"), "user_balance", null, Long.MAX_VALUE)
        app.server.state.trade.orders[7] = TradeEndpoints.Order(7, quote).apply { status = 6 }
        val bank = WalletFlowEndpoints.BankAccount(1, "DBS Bank", "DBSSSGSG", "0123456", "Ann", "SGD")
        WalletFlowEndpoints.withdrawals += WalletFlowEndpoints.Withdrawal("FW-07", app.user, "SGD", BigDecimal("100"), bank)
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Index 0 selects the TRADING page and 1 the WALLET page, matched on the string form of the
     * KEY_PAGE argument. The history screen is looked up afresh on each call.
     */
    private fun page(index: Int): RecyclerView {
        val history = app.screen<HistoryFragment>()
        return (history.childFragmentManager.fragments.filterIsInstance<TransactionHistoryFragment>()
            .first { it.arguments?.getSerializable("KEY_PAGE").toString() == listOf("TRADING", "WALLET")[index] }).binding.rvHistory
    }

    @Test
    fun anOrderOfTheTradingPageOpensItsDetails() {
        app.open(screen = HistoryFragment::class.java)
        // Waiting for a view holder rather than only an item count means the row is laid out and
        // can be tapped.
        app.until { page(0).findViewHolderForAdapterPosition(0) != null }
        // The wallet page's single withdrawal is loaded too before the tap.
        app.until { page(1).adapter?.itemCount == 1 }

        app.tap(page(0).findViewHolderForAdapterPosition(0)!!.itemView)
        val details = app.screen<TradingDetailsFragment>()
        assertEquals("7", details.binding.tvOrderId.text.toString())
        // Status 6 is shown as Completed.
        assertEquals("Completed", details.binding.tvBuyingCrypto.text.toString())
    }
}
