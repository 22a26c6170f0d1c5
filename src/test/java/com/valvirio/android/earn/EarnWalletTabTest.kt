/*
 * Checks the wallet's Earning tab on the wallet harness for a user past the earn onboarding who
 * holds 0.1 BTC in the btc-30 product. setUp turns on AppConfig.Settings before any screen opens,
 * and tearDown turns it off again before stopping the app. The test opens the wallet, waits for
 * the Earning tab and selects it. It then finds the tab's fragment by tag, waits for one row
 * showing "BTC" and taps it, and the tap must bring up the fixed portfolio screen.
 */
package com.valvirio.android.earn

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.FragmentEarnWalletBinding
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.earn.ui.portfolio.EarnPortfolioFixedFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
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

/** The wallet's Earning tab of a user who went through the earn onboarding: the coins held, each opening the portfolio. */
@RunWith(RobolectricTestRunner::class)
class EarnWalletTabTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        app.user.seenGuides += "earn_onboarding"
        // As the user info read before the wallet (users/info: opted_in) leaves it.
        AppConfig.Settings.setEnabled(true)
        val product = EarnEndpoints.products.first { it.id == "btc-30" }
        app.user.earnSubscriptions += EarnEndpoints.Subscription(1, "E0001", product, BigDecimal("0.1"), ZonedDateTime.now(ZoneId.of("Asia/Singapore")))
    }

    @After
    fun tearDown() {
        // The setting lives on AppConfig, outside the app instance that stop tears down, so it is
        // switched back here for the next test.
        AppConfig.Settings.setEnabled(false)
        app.stop()
    }

    @Test
    fun theEarningTabListsTheCoinsHeldAndOpensThePortfolio() {
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        val tabs = wallet.binding.tabLayout
        // The tab is polled for by its text rather than taken at a fixed index.
        app.until { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Earning" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Earning" }.select()
        app.idle()
        // The tab's fragment is found by its tag, and only its binding's type is known here.
        val earnTab = wallet.childFragmentManager.findFragmentByTag("EarnWalletFragment") as BaseBindingFragment<*>
        val rows = (earnTab.binding as FragmentEarnWalletBinding).rvEarn
        // One row matches the one seeded subscription.
        app.until { rows.childCount == 1 }
        val row = rows.getChildAt(0) as ViewGroup
        assertEquals("BTC", (row.getChildAt(0) as android.widget.TextView).text.toString())
        app.tap(row)
        // There is no assertion: the test passes only if this finds the portfolio screen.
        app.screen<EarnPortfolioFixedFragment>()
    }
}
