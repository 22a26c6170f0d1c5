package com.valvirio.android.account

import android.view.View
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.BundleFactory
import com.valvirio.android.account.ui.referral.ReferralFragmentK
import com.valvirio.android.account.ui.reward.RewardsFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The affiliate rewards opened from the referral page: the code, no commissions yet, and the friends referred. */
@RunWith(RobolectricTestRunner::class)
class AffiliateRewardsTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun detailsShowTheCodeTheCommissionsAndTheReferredUsers() {
        val friend = app.server.state.signUp("bob@mail.test", "password2")
        AccountEndpoints.referrers[friend] = app.user to LocalDate.of(2026, 3, 1)
        val hub = app.open(R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 2)).screen<ReferralFragmentK>()
        app.until { hub.binding.tvReferralCount.text.toString() == "1" }
        app.tap(hub.binding.viewDetailsPanel)
        assertEquals(R.id.rewardsFragment, app.host.navController.currentDestination?.id)

        val rewards = app.screen<RewardsFragment>()
        assertEquals(app.user.referralCode, rewards.binding.affiliateCodeText.text.toString())
        app.until { rewards.binding.commissionHistoryRecyclerView.adapter?.itemCount == 0 && rewards.binding.defaultTabButton.isChecked }
        assertEquals(View.VISIBLE, rewards.binding.commissionHistoryEmptyView.visibility)

        app.tap(rewards.binding.root.findViewById<View>(com.valvirio.account.R.id.referred_users_btn)!!)
        app.until { rewards.binding.referredUsersRecyclerView.adapter?.itemCount == 1 }
        assertEquals(1, rewards.binding.rewardsViewFlipper.displayedChild)
        app.idle()
        val row = rewards.binding.referredUsersRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bob@mail.test", row.findViewById<TextView>(R.id.nameText)!!.text.toString())
    }
}
