/*
 * Tests the points and rewards hub opened from the account screen, with OPEN_FROM_ACCOUNT 1 for
 * the points page and 2 for the referral page. The points page checks the user in on load and
 * shows the total points and the gifts on offer. It also applies a redeem code only once. The
 * referral page shows the user's code, refuses an unknown code and applies a friend's code.
 */
package com.valvirio.android.account

import android.view.View
import com.valvirio.R
import com.valvirio.android.BundleFactory
import com.valvirio.android.account.ui.referral.ReferralFragmentK
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The points and rewards hub as the account opens it: points, gifts, redeem codes, and the referral page. */
@RunWith(RobolectricTestRunner::class)
class PointsHubTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun pointsPageChecksInShowsThePointsAndRedeemsACode() {
        AccountEndpoints.grantedPoints[app.user] = 40
        // Checking in today beforehand keeps the daily popup from opening in this test.
        app.user.checkIns += java.time.LocalDate.now().toString()
        val hub = app.open(R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 1)).screen<ReferralFragmentK>()
        // The first load checks the user in (already done today: 10 points) and reads the points and the gifts on offer.
        app.until { hub.binding.tvTotalPoints.text.toString() == "50" }
        // With OPEN_FROM_ACCOUNT 1 the segment control is hidden and the daily-checked banner
        // shows.
        assertEquals(View.GONE, hub.binding.segment.visibility)
        assertEquals(View.VISIBLE, hub.binding.llDailyChecked.visibility)
        assertEquals(2, hub.binding.awardViewPager.adapter!!.getCount())

        // The apply button stays disabled while the field is empty.
        assertEquals(false, hub.binding.btnApplyRedeemCode.isEnabled)
        hub.binding.etRedeemCode.setText("WELCOME50")
        app.tap(hub.binding.btnApplyRedeemCode)
        // A successful code clears the field. The code then adds 50 points: 50 → 100.
        app.until { hub.binding.etRedeemCode.text.isEmpty() }
        assertEquals(100, AccountEndpoints.points(app.user))

        // A code used once is refused the second time and the field keeps it.
        hub.binding.etRedeemCode.setText("WELCOME50")
        app.tap(hub.binding.btnApplyRedeemCode)
        // A refused code changes nothing visible, so the test waits a fixed time before checking.
        app.idle(1500)
        assertEquals("WELCOME50", hub.binding.etRedeemCode.text.toString())
        assertEquals(100, AccountEndpoints.points(app.user))
    }

    @Test
    fun theDaysFirstCheckInOpensTheCheckInPopup() {
        app.open(R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 1))
        app.until { app.host.navController.currentDestination?.id == R.id.dailyCheckInDialogFragment }
        // With no earlier check-in, opening the page records one and navigates to the check-in
        // dialog.
        assertEquals(1, app.user.checkIns.size)
    }

    @Test
    fun referralPageRefusesAnInvalidCodeAndAppliesAFriendsCode() {
        // The friend's account supplies a real code to apply later.
        val friend = app.server.state.signUp("bob@mail.test", "password2")
        val hub = app.open(R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 2)).screen<ReferralFragmentK>()
        app.until { hub.binding.tvReferralCode.text.toString() == app.user.referralCode }
        assertEquals(View.VISIBLE, hub.binding.enterReferralCodePanel.visibility)

        hub.binding.etReferralCode.setText("NOPE0000")
        app.tap(hub.binding.enterReferralCodeButton)
        app.idle(1500)
        // The unknown code sets no referrer, and the entry panel stays visible.
        assertNull(AccountEndpoints.referrers[app.user])
        assertEquals(View.VISIBLE, hub.binding.enterReferralCodePanel.visibility)

        hub.binding.etReferralCode.setText(friend.referralCode)
        app.tap(hub.binding.enterReferralCodeButton)
        app.until { hub.binding.referByFriendPanel.visibility == View.VISIBLE }
        assertEquals(friend.referralCode, hub.binding.tvReferredByCode.text.toString())
        // Once applied, the friend's code is shown and the entry panel is hidden.
        assertEquals(View.GONE, hub.binding.enterReferralCodePanel.visibility)
    }
}
