/*
 * Checks the fixed portfolio on the wallet harness for a user holding 365 USDT in the usdt-30
 * product, subscribed ten days ago, with 635 USDT left in the wallet. The test opens the
 * portfolio, waits for its single row and taps it to open the detail. There it checks the
 * early-redemption amount and the start time shown, then redeems through a confirmation dialog.
 * After six seconds it expects the success screen, 1000.2 USDT in the wallet and a redemption time
 * on the subscription, and its back-to-wallet button must lead home.
 */
package com.valvirio.android.earn

import android.view.View
import androidx.fragment.app.DialogFragment
import com.valvirio.R
import com.valvirio.android.BaseFragment2
import com.valvirio.android.FragmentEarnPortfolioFixedDetailBinding
import com.valvirio.android.earn.ui.portfolio.EarnPortfolioFixedFragment
import com.valvirio.android.earn.ui.portfolio.EarnPortfolioFixedRedeemSuccessFragment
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

/** The fixed portfolio as the wallet's "view portfolio" opens it: a subscription's detail and its early redemption. */
@RunWith(RobolectricTestRunner::class)
class EarnPortfolioTest {
    private val app = WalletApp()
    /**
     * The extra minute keeps the subscription's age above ten whole days when the detail reads it.
     */
    private val start = ZonedDateTime.now(ZoneId.of("Asia/Singapore")).minusDays(10).minusMinutes(1)

    @Before
    fun setUp() {
        app.start()
        // 365 USDT subscribed for 30 days, 10 days ago.
        val product = EarnEndpoints.products.first { it.id == "usdt-30" }
        app.user.earnSubscriptions += EarnEndpoints.Subscription(1, "E0001", product, BigDecimal("365"), start)
        // 635 plus the 365 subscribed is the user's 1000. Redeeming adds back 365.2 (365 × 2 % ×
        // 10 / 365 = 0.2 of interest), giving the 1000.2 expected below.
        app.user.balances["USDT"] = BigDecimal("635")
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun anEarlyRedemptionPaysThePrincipalAndTheEarlyRateBackToTheWallet() {
        val portfolio = app.open(R.id.earnPortfolioFixed, nested = R.id.earn_nav_graph).screen<EarnPortfolioFixedFragment>()
        app.until { portfolio.binding.recyclerView.childCount == 1 }
        app.tap(portfolio.binding.recyclerView.getChildAt(0))

        // The detail screen is internal to the app.
        val detail = app.screen<BaseFragment2<*>>()
        val binding = detail.binding as FragmentEarnPortfolioFixedDetailBinding
        // 10 days at the early rate of 2 % a year.
        assertEquals("365.2 USDT", binding.txtRedeemAmount.text.toString())
        // The detail shows the start in the device's zone, so the Singapore time is converted and
        // formatted as day, short month, year and 24-hour time in a US locale.
        assertEquals(start.withZoneSameInstant(ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy 'at' HH:mm", java.util.Locale.US)),
            binding.txtInterestInfo.text.toString())
        assertTrue(binding.btnRedeem.isEnabled)
        app.tap(binding.btnRedeem)
        // The confirmation is a dialog child of the detail, not a navigation destination; single
        // fails if there is none or more than one.
        val confirm = detail.childFragmentManager.fragments.single { it is DialogFragment }
        app.tap(confirm.requireView().findViewById<View>(R.id.btnConfirmPositive)!!)

        app.idle(6000)
        val success = app.screen<EarnPortfolioFixedRedeemSuccessFragment>()
        // compareTo ignores scale, so 1000.2 matches 1000.20 where equals would not.
        assertEquals(0, BigDecimal("1000.2").compareTo(app.user.balance("USDT")))
        assertTrue(app.user.earnSubscriptions.single().redeemedAt != null)
        app.tap(success.binding.btnBackToWallet)
        assertEquals(R.id.newMainFragment, app.host.navController.currentDestination?.id)
    }
}
