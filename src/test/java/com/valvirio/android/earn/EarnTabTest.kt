package com.valvirio.android.earn

import com.valvirio.R
import com.valvirio.android.EarnTabFragment
import com.valvirio.android.earn.ui.EarnFragment
import com.valvirio.android.earnModule
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner

/** The earn tab, opened as the home screen's bottom navigation opens it: its products, and one opened to subscribe. */
@RunWith(RobolectricTestRunner::class)
class EarnTabTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theEarnTabListsTheProductsAndARowOpensItsSubscription() {
        app.start()
        loadKoinModules(earnModule)
        // Opted in already, and past the start-earning guide.
        app.server.state.accounts.getValue("dart@mail.test").seenGuides += listOf("earn_onboarding", "earn_guide_product")
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 3)
        assertEquals(R.id.earnFragment, app.destination())

        val tab = (app.currentFragment() as EarnFragment).childFragmentManager.fragments.filterIsInstance<EarnTabFragment>().single()
        val rows = tab.binding.rvEarnProducts
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals(4, rows.adapter!!.itemCount)
        val usdt = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tvSymbol)!!.text == "USDT" }
        assertEquals("10% APY", usdt.findViewById<android.widget.TextView>(R.id.tvApy)!!.text.toString())
        usdt.performClick()
        app.idle()
        assertEquals(R.id.earnSubscribeFragment, app.destination())
        assertEquals("usdt", app.currentFragment().arguments?.getString("earn_group_id"))
    }
}
