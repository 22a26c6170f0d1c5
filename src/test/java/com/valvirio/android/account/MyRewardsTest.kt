/*
 * Tests the my-rewards screen with 120 granted points and one held award, granted from
 * AccountEndpoints.gifts[1]. The gifts tab groups gifts into sections by category. The awards tab
 * lists what the user holds, and tapping a gift in the pager opens its details dialog.
 */
package com.valvirio.android.account

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.valvirio.R
import com.valvirio.android.account.ui.reward.PSRewardsFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My rewards: the points in the title, the gifts by category (a gift opens its details), and the awards held. */
@RunWith(RobolectricTestRunner::class)
class MyRewardsTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun giftsAndHeldAwardsShowAndAGiftOpensItsDetails() {
        AccountEndpoints.grantedPoints[app.user] = 120
        AccountEndpoints.grant(app.server.state, app.user, AccountEndpoints.gifts[1])
        val rewards = app.open(R.id.PSRewardsFragment).screen<PSRewardsFragment>()
        // There is one section because all offered gifts share the "Voucher" category. Its pager
        // holds two gifts.
        app.until { rewards.binding.giftView.childCount == 1 }
        assertEquals("My rewards (120 points)", rewards.toolbarTitle.toString())
        val section = rewards.binding.giftView.getChildAt(0)
        assertEquals("Voucher", section.findViewById<TextView>(com.valvirio.account.R.id.awards_type_tv)!!.text.toString())
        val pager = section.findViewById<ViewPager>(com.valvirio.account.R.id.voucher_view_pager)!!
        assertEquals(2, pager.adapter!!.getCount())

        // Checking the user_awards button flips to child 1 and loads the held awards.
        rewards.binding.awardsRadioGroup.check(com.valvirio.account.R.id.user_awards)
        app.until { rewards.binding.userAwardsRecyclerView.adapter?.itemCount == 1 }
        assertEquals(1, rewards.binding.awardsViewFlipper.displayedChild)
        // The list must lay out before a view holder exists at position 0.
        app.idle()
        val row = rewards.binding.userAwardsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Free trade", row.findViewById<TextView>(R.id.tvRewardName)!!.text.toString())

        // The test switches back to the gifts tab and lets it lay out before tapping the pager's
        // first page.
        rewards.binding.awardsRadioGroup.check(com.valvirio.account.R.id.gift_awards)
        app.idle()
        app.tap(rewards.binding.giftView.getChildAt(0).findViewById<ViewPager>(com.valvirio.account.R.id.voucher_view_pager)!!.getChildAt(0))
        assertEquals(R.id.psGiftUserInfoBottomDialog, app.host.navController.currentDestination?.id)
    }
}
