/*
 * Writes two orders, a buy and a sell, into the harness server and checks that filtering the
 * history's trading page by type narrows its list. setUp adds the orders before the screen opens,
 * so the first load lists both. Tapping the second chip of the filter bar opens a parent sheet
 * that hosts a multi-select picker. Applying a choice there reloads the list and relabels the
 * chip.
 */
package com.valvirio.android.history

import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.valvirio.R
import com.valvirio.android.MultiSelectFilterDialog
import com.valvirio.android.TransactionHistoryFragment
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.history.ui.HistoryFragment
import com.valvirio.android.history.ui.filter.ParentHistoryFilterDialog
import com.valvirio.stub.TradeEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The trading page's filter bar: picking a side in the filter sheet lists only that side's orders. */
@RunWith(RobolectricTestRunner::class)
class HistoryFilterTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
        // Ids 7 and 8 carry the buy and the sell. Status 6 is the value that the other history
        // tests show as Completed.
        listOf(7 to "buy", 8 to "sell").forEach { (id, side) ->
            val quote = TradeEndpoints.Quote("q-$id", app.user, side, "BTC", "SGD", BigDecimal("90000"), BigDecimal("0.01"),
                BigDecimal("9"), BigDecimal("909"), BigDecimal("0.01"), "user_balance", null, Long.MAX_VALUE)
            app.server.state.trade.orders[id] = TradeEndpoints.Order(id, quote).apply { status = 6 }
        }
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The trading page is the child TransactionHistoryFragment whose KEY_PAGE argument prints as
     * TRADING. first throws if no such page is attached.
     */
    private fun tradingPage() = app.screen<HistoryFragment>().childFragmentManager.fragments
        .filterIsInstance<TransactionHistoryFragment>().first { it.arguments?.getSerializable("KEY_PAGE").toString() == "TRADING" }

    /**
     * Each chip is a TextView child of llFilters, so the list follows the bar's order.
     */
    private fun chips() = tradingPage().binding.filters.llFilters.children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun pickingASideListsOnlyItsOrders() {
        app.open(screen = HistoryFragment::class.java)
        // Both orders must be listed before the filter is used.
        app.until { tradingPage().binding.rvHistory.adapter?.itemCount == 2 }
        assertEquals(listOf("All assets", "All types", "All statuses", "Last 6 months"), chips())

        // Child 1 is the type chip, "All types" in the list above.
        app.tap(tradingPage().binding.filters.llFilters.getChildAt(1))
        val sheet = tradingPage().childFragmentManager.fragments.filterIsInstance<ParentHistoryFilterDialog>().single()
        val picker = sheet.childFragmentManager.fragments.filterIsInstance<MultiSelectFilterDialog>().single()
        val options = picker.requireView().findViewById<LinearLayout>(R.id.llOptions)!!.children.map { it as CheckedTextView }.toList()
        assertEquals(listOf("Buy", "Sell"), options.map { it.text.toString() })
        // options[1] is Sell. The choice is applied by tapping Apply.
        app.tap(options[1])
        app.tap(picker.requireView().findViewById<android.view.View>(R.id.btnApply)!!)

        // Only the sell order remains, and the type chip now shows the choice.
        app.until { tradingPage().binding.rvHistory.adapter?.itemCount == 1 }
        assertEquals("Sell", chips()[1])
    }
}
