package com.valvirio.android.flutter

import com.valvirio.R
import com.valvirio.android.portfolio.ui.NewPortfolioFlutter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Flutter portfolio and its earn detail answer Dart's calls on PORTFOLIO_COMMUNICATE. */
@RunWith(RobolectricTestRunner::class)
class PortfolioFlutterTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun thePortfolioOpensItsEarnDetailWhichHandsTheDetailToDartAndGoesBack() {
        app.start(homeShell = false)
        val portfolioScreen = app.open(NewPortfolioFlutter::class.java)
        val portfolio = app.dart("ENGINE_PORTFOLIO")
        assertTrue(portfolio.received.any { it.key == "valvirio_analytics_channel/previous_screen" })

        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "PORTFOLIO_HIDE_BOTTOM_NAVIGATION_BAR_ONBOARDING")
        assertTrue(portfolio.received.any { it.key == "PORTFOLIO_COMMUNICATE/PORTFOLIO_TO_ONBOARDING" })

        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "TO_EARN_DETAIL", mapOf("EARN_DETAIL_JSON" to "{\"id\":3}"))
        assertEquals(R.id.portfolioDetailFlutter, app.destination())
        val detail = app.call("ENGINE_PORTFOLIO_DETAIL", "PORTFOLIO_COMMUNICATE", "GET_EARN_DETAIL")
        assertEquals(mapOf("EARN_DETAIL_JSON" to "{\"id\":3}"), detail)

        app.call("ENGINE_PORTFOLIO_DETAIL", "PORTFOLIO_COMMUNICATE", "BACK_PORTFOLIO_HOME")
        assertEquals(portfolioScreen, app.destination())
    }
}
