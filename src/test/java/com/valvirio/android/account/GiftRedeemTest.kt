/*
 * Tests redeeming a gift from its details dialog, with points granted through AccountEndpoints.
 * The gift costs 100 points. With 150 points the redeem spends 100, records one award and shows a
 * success dialog that leads on to the reward details. With 20 points the redeem is refused and
 * nothing changes.
 */
package com.valvirio.android.account

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.RewardAward
import com.valvirio.android.account.ui.reward.PSGiftUserInfoBottomDialog
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Redeeming points for a gift from its details, against the exchange stand-in's points system. */
@RunWith(RobolectricTestRunner::class)
class GiftRedeemTest {
    private val app = WalletApp()
    /**
     * requiredPoints of 100 is the cost both tests are measured against.
     */
    private val gift = RewardAward(id = 1, title = "50% off trading fees", requiredPoints = BigDecimal(100), isRedeemed = true)

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun redeemingSpendsThePointsAndGivesTheVoucher() {
        AccountEndpoints.grantedPoints[app.user] = 150
        val detail = app.open(R.id.psGiftUserInfoBottomDialog, bundleOf("GIFT_AWARD" to gift)).screen<PSGiftUserInfoBottomDialog>()
        assertEquals("Redeem", detail.binding.btnApply.text.toString())
        app.tap(detail.binding.btnApply)
        // The success dialog is found as Robolectric's latest dialog, once its name field has been
        // filled in.
        app.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.valvirio.account.R.id.display_name_tv)?.text?.isNotEmpty() == true }
        assertEquals("50% off trading fees", ShadowDialog.getLatestDialog().findViewById<TextView>(com.valvirio.account.R.id.display_name_tv)!!.text.toString())
        // 150 − 100 = 50 points remain.
        assertEquals(50, AccountEndpoints.points(app.user))
        assertEquals(1, AccountEndpoints.awards[app.user]!!.size)

        app.tap(ShadowDialog.getLatestDialog().findViewById<View>(com.valvirio.account.R.id.continue_button)!!)
        assertEquals(R.id.rewardDetailsFragment, app.host.navController.currentDestination?.id)
    }

    @Test
    fun withTooFewPointsTheRedeemIsRefused() {
        AccountEndpoints.grantedPoints[app.user] = 20
        val detail = app.open(R.id.psGiftUserInfoBottomDialog, bundleOf("GIFT_AWARD" to gift)).screen<PSGiftUserInfoBottomDialog>()
        app.tap(detail.binding.btnApply)
        // There is no visible change to wait for, so the test waits a fixed time for the refusal
        // before checking that nothing changed.
        app.idle(1500)
        // 20 < 100, so the points stay at 20 and no award is added.
        assertEquals(20, AccountEndpoints.points(app.user))
        assertTrue(AccountEndpoints.awards[app.user].isNullOrEmpty())
    }
}
