/*
 * Checks what the home screen's portfolio tab opens, which depends on the flutter_portfolio remote
 * config value. It also checks how the ENGINE_PORTFOLIO and ENGINE_PORTFOLIO_DETAIL engines steer
 * native screens over PORTFOLIO_COMMUNICATE. The flag changes only after the config is published
 * and Dart calls FETCH_APP_CONFIG, so the order publish, fetch, tap matters. tearDown empties the
 * published config and turns the flag off before stopping the app.
 */
package com.valvirio.android.flutter

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvirio.R
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.FeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's portfolio tab opens the Flutter portfolio (remote config flutter_portfolio), which answers PORTFOLIO_COMMUNICATE. */
@RunWith(RobolectricTestRunner::class)
class PortfolioFlutterTest {
    private val app = FlutterApp()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), emptyMap())
        FeatureFlags.setFlag("flutter_portfolio", false)
        app.stop()
    }

    /**
     * Index 1 of METHOD_BOTTOM_NAV_INDEX_TO_NATIVE is the portfolio tab. With the flag off, the
     * destination stays newMainFragment.
     */
    private fun portfolioTab() = app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 1)

    @Test
    fun thePortfolioTabOpensTheFlutterPortfolioWhoseEarnDetailGoesBackToTheWallet() {
        app.start()
        portfolioTab()
        assertEquals(R.id.newMainFragment, app.destination())

        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), mapOf("flutter_portfolio" to "true"))
        // Publishing alone changes nothing: the app takes the new value only when Dart asks it to
        // fetch the config.
        app.call("ENGINE_NEW_MAIN", "FIREBASE_CHANNEL", "FETCH_APP_CONFIG")
        portfolioTab()
        assertEquals(R.id.newPortfolioFlutter, app.destination())
        val portfolio = app.dart("ENGINE_PORTFOLIO")
        // Opening the portfolio tells its engine, on the analytics channel, which screen came
        // before.
        assertTrue(portfolio.received.any { it.key == "valvirio_analytics_channel/previous_screen" })

        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "PORTFOLIO_HIDE_BOTTOM_NAVIGATION_BAR_ONBOARDING")
        assertTrue(portfolio.received.any { it.key == "PORTFOLIO_COMMUNICATE/PORTFOLIO_TO_ONBOARDING" })
        // Hiding the bar for onboarding is relayed to the main engine as
        // METHOD_SHOW_NAVIGATION_BAR with false. last picks the most recent such message.
        assertEquals(false, app.dart("ENGINE_NEW_MAIN").received.last { it.key == "BOTTOM_NAV/METHOD_SHOW_NAVIGATION_BAR" }.value)

        // The earn detail JSON is passed on unparsed and handed back verbatim when the detail
        // engine asks with GET_EARN_DETAIL.
        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "TO_EARN_DETAIL", mapOf("EARN_DETAIL_JSON" to "{\"id\":3}"))
        assertEquals(R.id.portfolioDetailFlutter, app.destination())
        val detail = app.call("ENGINE_PORTFOLIO_DETAIL", "PORTFOLIO_COMMUNICATE", "GET_EARN_DETAIL")
        assertEquals(mapOf("EARN_DETAIL_JSON" to "{\"id\":3}"), detail)
        // BACK_PORTFOLIO_HOME pops only the detail. BACK_TO_WALLET below leaves both portfolio
        // screens and sends tab index 0 to the home screen.
        app.call("ENGINE_PORTFOLIO_DETAIL", "PORTFOLIO_COMMUNICATE", "BACK_PORTFOLIO_HOME")
        assertEquals(R.id.newPortfolioFlutter, app.destination())

        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "TO_EARN_DETAIL", mapOf("EARN_DETAIL_JSON" to "{\"id\":3}"))
        app.call("ENGINE_PORTFOLIO_DETAIL", "PORTFOLIO_COMMUNICATE", "BACK_TO_WALLET")
        assertEquals(R.id.newMainFragment, app.destination())
        assertEquals(0, app.dart("ENGINE_NEW_MAIN").received.last { it.key == "BOTTOM_NAV/METHOD_BOTTOM_NAV_INDEX" }.value)
    }
}
