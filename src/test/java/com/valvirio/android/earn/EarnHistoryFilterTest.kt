/*
 * Seeds the WalletApp user with two earn subscriptions, from the products btc-30 and usdt-30, each
 * with a subscription move dated a day back, then opens the earn history screen. Each test picks a
 * tab's page, opens its filter sheet and chooses an asset or a period in the sheet that follows.
 * It then applies the choice and waits for the page's list to shrink to the one move expected. The
 * page binding is cast to FragmentEarnHistoryChildBinding to reach its list and filter icon.
 */
package com.valvirio.android.earn

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valvirio.R
import com.valvirio.android.FragmentEarnHistoryChildBinding
import com.valvirio.android.earn.ui.history.EarnHistoryChildFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFilterAllDialogFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFilterAllOfEarnDialogFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFilterSelectAssetDialogFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFilterSelectTimeDialogFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.EarnEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.ZoneId
import java.time.ZonedDateTime

/** The earn history's filter sheets: what is chosen in a page's sheet narrows the page's moves. */
@RunWith(RobolectricTestRunner::class)
class EarnHistoryFilterTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        // Dated one day back in the Singapore zone, the same zone the interest moves below are
        // dated in.
        val start = ZonedDateTime.now(ZoneId.of("Asia/Singapore")).minusDays(1)
        // The indexes give ids 1 and 2 and numbers E0001 and E0002; the same subscription object
        // backs its history move.
        listOf("btc-30" to "0.1", "usdt-30" to "100").forEachIndexed { i, (id, amount) ->
            val subscription = EarnEndpoints.Subscription(i + 1, "E000${i + 1}", EarnEndpoints.products.first { it.id == id }, BigDecimal(amount), start)
            app.user.earnSubscriptions += subscription
            app.user.earnHistory += EarnEndpoints.HistoryItem(i + 1, "subscription", subscription, BigDecimal(amount), start)
        }
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aCoinChosenInTheSubscriptionsFilterNarrowsTheTab() {
        val history = app.open(R.id.earnHistoryFragment, nested = R.id.earn_history_graph).screen<EarnHistoryFragment>()
        // The page is looked up only once all three tabs exist.
        app.until { history.binding.tabTxnsLayout.tabCount == 3 }
        val page = history.childFragmentManager.fragments.filterIsInstance<EarnHistoryChildFragment>().first()
        val rows = (page.binding as FragmentEarnHistoryChildBinding).rvHistory
        // Two rows, one per subscription move, before any filter.
        app.until { rows.childCount == 2 }

        app.tap((page.binding as FragmentEarnHistoryChildBinding).ivFilter)
        val sheet = app.screen<DialogFragment>() as EarnHistoryFilterAllOfEarnDialogFragment
        app.tap(sheet.binding.txtSelectAsset)
        val assets = (app.screen<DialogFragment>() as EarnHistoryFilterSelectAssetDialogFragment).binding.assetList
        // The asset list fills after its sheet opens; the BTC row is found by its name text, not
        // by position.
        app.until { assets.childCount == 5 }
        app.tap((0 until assets.childCount).map { assets.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.tvName).text == "BTC" })
        // The chosen asset must show on the first sheet before Apply is tapped.
        app.until { sheet.binding.txtSelectAsset.text.toString() == "BTC" }
        app.tap(sheet.binding.btnApply)

        // Only the BTC subscription of 0.1 remains.
        app.until { rows.childCount == 1 }
        assertEquals("0.1 BTC", rows.getChildAt(0).requireViewById<TextView>(R.id.tvAmount).text.toString())
    }

    @Test
    fun aPeriodChosenInTheInterestFilterDropsOlderMoves() {
        val subscription = app.user.earnSubscriptions.first()
        val now = ZonedDateTime.now(ZoneId.of("Asia/Singapore"))
        // Interest moves of the BTC subscription, 20 days and 1 day old, added before the screen
        // opens.
        app.user.earnHistory += EarnEndpoints.HistoryItem(3, "interest", subscription, BigDecimal("0.0001"), now.minusDays(20))
        app.user.earnHistory += EarnEndpoints.HistoryItem(4, "interest", subscription, BigDecimal("0.0002"), now.minusDays(1))
        val history = app.open(R.id.earnHistoryFragment, nested = R.id.earn_history_graph).screen<EarnHistoryFragment>()
        app.until { history.binding.tabTxnsLayout.tabCount == 3 }
        // The second tab is selected, and its page is found as the resumed child, since other
        // pages are children too.
        app.tap(history.binding.tabTxnsLayout.getTabAt(1)!!.view)
        val page = history.childFragmentManager.fragments.filterIsInstance<EarnHistoryChildFragment>().first { it.isResumed }
        val rows = (page.binding as FragmentEarnHistoryChildBinding).rvHistory
        // Two rows here: the two interest moves.
        app.until { rows.childCount == 2 }

        app.tap((page.binding as FragmentEarnHistoryChildBinding).ivFilter)
        val sheet = app.screen<DialogFragment>() as EarnHistoryFilterAllDialogFragment
        app.tap(sheet.binding.txtSelectTime)
        val times = (app.screen<DialogFragment>() as EarnHistoryFilterSelectTimeDialogFragment).binding.recyclerView
        app.until { times.childCount == 5 }
        // The second of the five periods, which the sheet then shows as Last 7 days.
        app.tap(times.getChildAt(1))
        app.until { sheet.binding.txtSelectTime.text.toString() == "Last 7 days" }
        app.tap(sheet.binding.btnApply)

        // With seven days, the 20-day move drops and the 1-day move of 0.0002 stays.
        app.until { rows.childCount == 1 }
        assertEquals("0.0002 BTC", rows.getChildAt(0).requireViewById<TextView>(R.id.tvAmount).text.toString())
    }
}
