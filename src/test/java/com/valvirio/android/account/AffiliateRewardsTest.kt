/*
 * Tests the affiliate rewards details reached from the referral page, opened with
 * OPEN_FROM_ACCOUNT 2. A friend is recorded as referred by the user, and both the friend and the
 * user have a filled BTC buy with a 5.00 SGD fee. The test then checks the referral count and the
 * affiliate code. It also checks that only the friend's trade earns a commission, and that the
 * friend appears under referred users.
 */
package com.valvirio.android.account

import android.view.View
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.BundleFactory
import com.valvirio.android.account.ui.referral.ReferralFragmentK
import com.valvirio.android.account.ui.reward.RewardsFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import com.valvirio.stub.TradeEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.LocalDate

/** The affiliate rewards opened from the referral page: the code, the commissions on the friends' trades, and the friends referred. */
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
        // The friend's referrer is set to the user, with a referral date.
        AccountEndpoints.referrers[friend] = app.user to LocalDate.of(2026, 3, 1)
        // The friend bought BTC for 1,000 SGD, of which 5 SGD was the fee, and the user bought for themselves.
        for ((id, buyer) in listOf(friend, app.user).withIndex()) {
            // Order ids are index + 1, so the friend's order is 1 and the user's own order is 2.
            // Each quote has a 5.00 SGD fee on a 1000 SGD buy. Status 6 is the status these tests
            // give to an order that counts for commissions.
            app.server.state.trade.orders[id + 1] = TradeEndpoints.Order(id + 1, TradeEndpoints.Quote("q$id", buyer, "buy", "BTC", "SGD",
                BigDecimal("81405"), BigDecimal("0.005"), BigDecimal("5.00"), BigDecimal("1000"), BigDecimal("0.01222"), "user_balance", null,
                System.currentTimeMillis())).apply { status = 6 }
        }
        val hub = app.open(R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 2)).screen<ReferralFragmentK>()
        // The count is 1 because only the friend, not the user's own account, is a referral.
        app.until { hub.binding.tvReferralCount.text.toString() == "1" }
        app.tap(hub.binding.viewDetailsPanel)
        assertEquals(R.id.rewardsFragment, app.host.navController.currentDestination?.id)

        val rewards = app.screen<RewardsFragment>()
        assertEquals(app.user.referralCode, rewards.binding.affiliateCodeText.text.toString())
        // There is one commission row because the user's own trade earns nothing. The check also
        // waits for the default tab to be selected.
        app.until { rewards.binding.commissionHistoryRecyclerView.adapter?.itemCount == 1 && rewards.binding.defaultTabButton.isChecked }
        // This lets the list lay out, since findViewHolderForAdapterPosition returns null for a
        // position that has no view yet.
        app.idle()
        // A fifth of the friend's fee.
        val commission = rewards.binding.commissionHistoryRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // 5.00 SGD ÷ 5 = 1.00 SGD.
        assertEquals("1.00 SGD", commission.findViewById<TextView>(R.id.amountText)!!.text.toString())

        app.tap(rewards.binding.root.findViewById<View>(com.valvirio.account.R.id.referred_users_btn)!!)
        app.until { rewards.binding.referredUsersRecyclerView.adapter?.itemCount == 1 }
        // The referred-users button flips the page to its second child, index 1.
        assertEquals(1, rewards.binding.rewardsViewFlipper.displayedChild)
        app.idle()
        val row = rewards.binding.referredUsersRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bob@mail.test", row.findViewById<TextView>(R.id.nameText)!!.text.toString())
    }
}
