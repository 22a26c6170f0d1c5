/*
 * Tests the points history screen for a user with check-ins yesterday and today, 100 granted
 * points, 100 spent points and a granted gift. Earned points appear as a list and a pie by
 * category with the total in its centre. The spent tab shows the spent amount as a negative row.
 */
package com.valvirio.android.account

import android.view.View
import com.valvirio.R
import com.valvirio.android.account.ui.point_history.PointHistoryFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The points history from the points hub: earned points by category in the pie, then the spent points. */
@RunWith(RobolectricTestRunner::class)
class PointHistoryTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun earnedPointsShowInThePieAndSpentPointsOnTheirTab() {
        // Two check-ins at 10 points each make the 20 in the pie's check-in entry.
        app.user.checkIns += LocalDate.now().minusDays(1).toString()
        app.user.checkIns += LocalDate.now().toString()
        AccountEndpoints.grantedPoints[app.user] = 100
        AccountEndpoints.spentPoints[app.user] = 100
        AccountEndpoints.grant(app.server.state, app.user, AccountEndpoints.gifts[0])

        val history = app.open(R.id.pointHistoryFragment).screen<PointHistoryFragment>()
        // Two earned rows match the two pie entries: check-ins and granted points.
        app.until { history.binding.earnedRecyclerView.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, history.binding.pieChart.visibility)
        // The centre total is 20 from check-ins + 100 granted = 120.
        assertEquals("120\nTotal", history.binding.pieChart.centerText.toString())
        assertEquals(2, history.binding.pieChart.data.dataSet.entries.size)
        assertEquals("20 Daily check-in", history.binding.pieChart.data.dataSet.entries[0].label)

        app.tap(history.binding.spentPointBtn)
        app.until { history.binding.spentRecyclerView.adapter?.itemCount == 1 }
        // The spent tab is the flipper's second child, index 1.
        assertEquals(1, history.binding.historyFlipper.displayedChild)
        app.idle()
        val row = history.binding.spentRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The 100 spent points show with a minus sign.
        assertEquals("-100", row.findViewById<android.widget.TextView>(com.valvirio.account.R.id.tvAmount)!!.text.toString())
    }
}
