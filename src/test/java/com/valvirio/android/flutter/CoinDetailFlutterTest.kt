/*
 * Drives the Flutter coin detail and the home screen's USD popup by playing Dart on FlutterApp's
 * engines. The first test publishes remote-config values turning on the Flutter portfolio and coin
 * detail and has Dart fetch them. It then opens the portfolio tab and BTC's detail. It checks the
 * init JSON the native side hands Dart, the fiat toggle that pushes fresh init data, and the Buy
 * action. The second test calls the popup's receive and send of USDT. tearDown clears remote
 * config and turns the flags off so later tests start without them.
 */
package com.valvirio.android.flutter

import androidx.navigation.fragment.NavHostFragment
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

/** The Flutter coin detail, opened from the portfolio, and the USD popup's buttons on the home screen. */
@RunWith(RobolectricTestRunner::class)
class CoinDetailFlutterTest {
    private val app = FlutterApp()

    @After
    fun tearDown() {
        // Remote config and feature flags are set outside the app instance, so they are reset
        // here, before stop.
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), emptyMap())
        FeatureFlags.setFlag("flutter_portfolio", false)
        FeatureFlags.setFlag("flutter_coin_detail", false)
        FeatureFlags.setFlag("flutter_coin_detail", false)
        app.stop()
    }

    /**
     * Sends a Dart call on the coin detail's channel of the "my_engine_id" engine and returns the
     * reply.
     */
    private fun coinDetail(method: String, arguments: Any? = null) =
        app.call("my_engine_id", "valvirio_coin_detail_channel", method, arguments)

    @Test
    fun thePortfolioOpensTheFlutterCoinDetailWhichHandsDartItsCoinTogglesTheFiatAndStartsABuy() {
        app.start()
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), mapOf("flutter_portfolio" to "true", "flutter_coin_detail" to "true"))
        // The fetch comes after publishing, so the values it gets include both flags.
        app.call("ENGINE_NEW_MAIN", "FIREBASE_CHANNEL", "FETCH_APP_CONFIG")
        // Index 1 of the bottom navigation is the portfolio, whose engine then asks for BTC's
        // detail.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 1)
        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "TO_COIN_DETAIL", mapOf("COIN_SYMBOL" to "BTC"))
        assertEquals(R.id.coinNewDetailFlutter, app.destination())

        // The flutterInit entry of the reply, as a string, holds the JSON checked here; it is also
        // the assertion's message on failure.
        val init = (coinDetail("flutterInit") as Map<*, *>)["flutterInit"].toString()
        assertTrue(init, init.contains("\"coin\":\"BTC\"") && init.contains("\"fiat\":\"SGD\""))
        coinDetail("toggleFiatCurrency")
        // The toggle's answer is not its reply: the native side pushes a new flutterInit to Dart,
        // and the last such message must name USD.
        val pushed = app.dart("my_engine_id").received.last { it.key == "valvirio_coin_detail_channel/flutterInit" }
        assertTrue(pushed.value.toString().contains("\"fiat\":\"USD\""))

        coinDetail("action", "Buy")
        assertEquals(R.id.buySellSwapParentFragment, app.destination())
    }

    @Test
    fun theUsdPopupOnTheHomeScreenOpensReceiveAndSendOfUsdt() {
        app.start()
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "USD_COMING_SOON_RECEIVE_USDT")
        // The receive screen opens (with the travel-rule intro over it on a first visit).
        val navController = (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The receive screen is looked up in the back stack, since the travel-rule intro may be
        // the current destination.
        assertEquals("USDT", navController.getBackStackEntry(R.id.receiveAddressFragment).arguments?.getString("coin"))

        // Popping back to home and keeping it clears the receive screens before the send call.
        navController.popBackStack(R.id.newMainFragment, false)
        app.idle()
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "USD_COMING_SOON_SEND_USDT")
        // For this account the send call ends on the 2FA dialog.
        assertEquals(R.id.enable2FAFragmentDialog, app.destination())
    }
}
