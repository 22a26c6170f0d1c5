/*
 * Tests the fixed-term subscription form on the wallet harness, with 1000 USDT in the wallet and
 * the start-earning guide already seen. openSubscribe opens the form for the "usdt" group inside
 * its nested graph. It returns only after the balance shows, so each test types into a loaded
 * form. The tests cover three outcomes: a 365 subscription that reaches the success screen and
 * moves the coins, a 1500 amount the form itself refuses, and a 500 amount the exchange refuses
 * after the balance is cut behind the form's back.
 */
package com.valvirio.android.earn

import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.earn.ui.subscribe.EarnFailedFragment
import com.valvirio.android.earn.ui.subscribe.EarnSubscribeFragment
import com.valvirio.android.earn.ui.subscribe.EarnSuccessfulFragment
import com.valvirio.android.wallet.WalletApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** Subscribing to a fixed-term Earn product of USDT, opened as the trade result's Earn button opens it. */
@RunWith(RobolectricTestRunner::class)
class EarnSubscribeTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        app.user.balances["USDT"] = BigDecimal("1000")
        // The user has been through the start-earning guide, which otherwise opens over the form.
        app.user.seenGuides += "earn_guide_product"
    }

    @After
    fun tearDown() = app.stop()

    private fun openSubscribe(): EarnSubscribeFragment {
        val screen = app.open(R.id.earnSubscribeFragment, bundleOf("earn_group_id" to "usdt"), R.id.earn_fixed_nav_graph)
            .screen<EarnSubscribeFragment>()
        // The formatted balance shows the seeded 1000 has loaded; until then typed amounts would
        // be checked against nothing.
        app.until { screen.binding.txtAvailableBalance.text.toString() == "1,000.00 USDT" }
        return screen
    }

    @Test
    fun aSubscriptionMovesTheAmountFromTheWalletIntoTheProduct() {
        val screen = openSubscribe()
        screen.binding.edtAmount.setText("365")
        app.idle()
        // 30 days at 8 % a year.
        assertEquals("2.4 USDT", screen.binding.txtExpectedInterest.text.toString())
        val redemptionDate = screen.binding.txtRedemptionDate.text.toString()
        screen.binding.cbAgreement.isChecked = true
        app.tap(screen.binding.btnConfirm)

        // Six seconds of app time let the request finish and the result screen open.
        app.idle(6000)
        val success = app.screen<EarnSuccessfulFragment>()
        assertEquals("365 USDT", success.binding.tvAmount.text.toString())
        // The product's redemption date, shown before subscribing, is the subscription's end date.
        assertEquals(redemptionDate, success.binding.tvEndDate.text.toString())
        // 1000 − 365 = 635; compareTo is used so the balance's scale doesn't matter.
        assertEquals(0, BigDecimal("635").compareTo(app.user.balance("USDT")))
        assertEquals(1, app.user.earnSubscriptions.size)
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedOnTheForm() {
        val screen = openSubscribe()
        screen.binding.edtAmount.setText("1500")
        screen.binding.cbAgreement.isChecked = true
        app.idle()
        assertEquals("Insufficient balance", screen.binding.txtErrorAmount.text.toString())
        app.tap(screen.binding.btnConfirm)
        // Identity rather than type shows the same form is still on screen, so tapping confirm
        // navigated nowhere.
        assertTrue(app.screen<EarnSubscribeFragment>() === screen)
        assertTrue(app.user.earnSubscriptions.isEmpty())
    }

    @Test
    fun aSubscriptionTheExchangeRefusesEndsOnTheFailedScreen() {
        val screen = openSubscribe()
        // Another device spends the coins after the form read the balance.
        screen.binding.edtAmount.setText("500")
        screen.binding.cbAgreement.isChecked = true
        app.idle()
        // The cut comes after idle, so the form keeps its 1000 reading and only the exchange can
        // refuse the 500.
        app.user.balances["USDT"] = BigDecimal("100")
        app.tap(screen.binding.btnConfirm)

        app.idle(6000)
        val failed = app.screen<EarnFailedFragment>()
        assertFalse(failed.binding.tvErrorMessage.text.isNullOrEmpty())
        // The refused subscription leaves the 100 untouched.
        assertEquals(0, BigDecimal("100").compareTo(app.user.balance("USDT")))
    }
}
