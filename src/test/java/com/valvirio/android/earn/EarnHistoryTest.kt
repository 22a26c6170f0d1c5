/*
 * Drives the earn history screen in a Robolectric run on the wallet harness. setUp seeds the
 * signed-in user with one 0.1 BTC subscription to the btc-30 product and one matching
 * "subscription" history entry, both started a day back in Singapore time, before the test opens
 * any screen. The test opens the history inside its nested graph and waits for three tabs and one
 * row on the first tab's child page. It then taps that row to open the detail dialog, checks the
 * amount and closes the dialog, expecting to land back on the history destination.
 */
package com.valvirio.android.earn

import android.view.View
import androidx.fragment.app.DialogFragment
import com.valvirio.R
import com.valvirio.android.FragmentEarnHistoryChildBinding
import com.valvirio.android.FragmentEarnHistoryDetailBinding
import com.valvirio.android.earn.ui.history.EarnHistoryChildFragment
import com.valvirio.android.earn.ui.history.EarnHistoryDetailFragment
import com.valvirio.android.earn.ui.history.EarnHistoryFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.EarnEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.ZoneId
import java.time.ZonedDateTime

/** The earn history as the portfolio's redemption result opens it: a tab per transaction type and a move's detail. */
@RunWith(RobolectricTestRunner::class)
class EarnHistoryTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        val product = EarnEndpoints.products.first { it.id == "btc-30" }
        val start = ZonedDateTime.now(ZoneId.of("Asia/Singapore")).minusDays(1)
        val subscription = EarnEndpoints.Subscription(1, "E0001", product, BigDecimal("0.1"), start)
        app.user.earnSubscriptions += subscription
        // The history entry reuses the subscription object and its 0.1 amount, which the detail
        // later shows as "0.1 BTC".
        app.user.earnHistory += EarnEndpoints.HistoryItem(1, "subscription", subscription, BigDecimal("0.1"), start)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theSubscriptionTabListsTheSubscriptionAndOpensAndClosesItsDetail() {
        val history = app.open(R.id.earnHistoryFragment, nested = R.id.earn_history_graph).screen<EarnHistoryFragment>()
        app.until { history.binding.tabTxnsLayout.tabCount == 3 }
        assertEquals("Subscription", history.binding.tabTxnsLayout.getTabAt(0)!!.text)
        val page = history.childFragmentManager.fragments.filterIsInstance<EarnHistoryChildFragment>().first()
        val rows = (page.binding as FragmentEarnHistoryChildBinding).rvHistory
        app.until { rows.childCount == 1 }
        app.tap(rows.getChildAt(0))

        val detail = app.screen<DialogFragment>() as EarnHistoryDetailFragment
        assertEquals("0.1 BTC", (detail.binding as FragmentEarnHistoryDetailBinding).tvAmount.text.toString())
        app.tap((detail.binding as FragmentEarnHistoryDetailBinding).btnBackEarn)
        assertEquals(R.id.earnHistoryFragment, app.host.navController.currentDestination?.id)
        // Checking the fragment list as well as the destination catches a detail dialog still
        // attached after navigation went back.
        assertTrue(app.host.childFragmentManager.fragments.none { it is EarnHistoryDetailFragment })
    }
}
