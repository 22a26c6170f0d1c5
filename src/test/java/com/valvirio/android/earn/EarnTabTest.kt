/*
 * Reaches the earn tab on FlutterApp through Dart's bottom-navigation call with index 3, with the
 * onboarding and the start-earning guide already seen. The first test finds the USDT row among
 * four products, checks its APY text, then subscribes 365 from a 1000 balance through the form it
 * opens. It expects one subscription and 635 left. The second test opens the portfolio through the
 * earn button and goes back. It then expects exactly one tab page in the earn screen's container,
 * which would fail if returning added the page a second time.
 */
package com.valvirio.android.earn

import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.EarnTabFragment
import com.valvirio.android.earn.ui.EarnFragment
import com.valvirio.android.earn.ui.subscribe.EarnSubscribeFragment
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The earn tab, opened as the home screen's bottom navigation opens it: its products, and one subscribed to. */
@RunWith(RobolectricTestRunner::class)
class EarnTabTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theEarnTabListsTheProductsAndARowSubscribesToIt() {
        // Opted in already, and past the start-earning guide.
        app.start { seenGuides += listOf("earn_onboarding", "earn_guide_product"); balances["USDT"] = BigDecimal("1000") }
        // Index 3 of the bottom navigation is the earn tab.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 3)
        assertEquals(R.id.earnFragment, app.destination())

        val tab = (app.currentFragment() as EarnFragment).childFragmentManager.fragments.filterIsInstance<EarnTabFragment>().single()
        val rows = tab.binding.rvEarnProducts
        rows.measure(0, 0)
        // RecyclerView makes no children until it is measured and laid out; the 1000 by 2000 box
        // has room for the rows searched below.
        rows.layout(0, 0, 1000, 2000)
        // The adapter counts all four products, while the search below looks only at the rows laid
        // out as children.
        assertEquals(4, rows.adapter!!.itemCount)
        val usdt = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvSymbol)!!.text == "USDT" }
        assertEquals("10% APY", usdt.findViewById<TextView>(R.id.tvApy)!!.text.toString())
        usdt.performClick()
        app.idle()
        assertEquals(R.id.earnSubscribeFragment, app.destination())

        val form = app.currentFragment() as EarnSubscribeFragment
        assertEquals("1,000.00 USDT", form.binding.txtAvailableBalance.text.toString())
        form.binding.edtAmount.setText("365")
        form.binding.cbAgreement.isChecked = true
        app.idle()
        form.binding.btnConfirm.performClick()
        // Six seconds of app time let the subscription finish; 1000 − 365 leaves the 635 checked
        // below.
        app.idle(6000)
        assertEquals(1, app.account.earnSubscriptions.size)
        assertEquals(0, BigDecimal("635").compareTo(app.account.balance("USDT")))
    }

    @Test
    fun comingBackFromThePortfolioShowsOneTabScreen() {
        app.start { seenGuides += listOf("earn_onboarding", "earn_guide_product") }
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 3)
        (app.currentFragment() as EarnFragment).binding.earnButton.performClick()
        app.idle()
        assertEquals(R.id.earnPortfolioFixed, app.destination())
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()

        assertEquals(R.id.earnFragment, app.destination())
        val earn = app.currentFragment() as EarnFragment
        assertEquals(1, earn.childFragmentManager.fragments.filterIsInstance<EarnTabFragment>().size)
        // Checking the container's views as well as the fragments catches a second page's view
        // left behind.
        assertEquals(1, earn.binding.fcvEarnTab.childCount)
    }
}
