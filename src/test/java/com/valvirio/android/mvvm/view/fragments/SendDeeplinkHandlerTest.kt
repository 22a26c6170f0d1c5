package com.valvirio.android.mvvm.view.fragments

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import com.valvirio.android.cross_platform.bottom_navigation.NewBottomNavigationMainFlutter
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The send-coin deep link through the station: an unverified user is sent to the verification
 * page; a verified one lands in the withdrawal flow with the link's coin.
 */
@RunWith(RobolectricTestRunner::class)
class SendDeeplinkHandlerTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    private fun navHost() = app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun sendLink() = app.navigate(R.id.deepLinkStationFragment,
        bundleOf("DATA_FROM_DEEP_LINK" to "/wallet/verify_address/send", "EXTRAS_FROM_DEEP_LINK" to "crypto_currency=BTC")).also { app.idle() }

    @Test
    fun theSendLinkOpensTheVerificationPageOrTheWithdrawalOfItsCoin() {
        app.start()
        // The home screen keeps the wallet the handler reads.
        assertNotNull(AppPreferences.preferences.getString("wallet_data", null))

        sendLink()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(AppConfig.websiteUrl, opened.dataString)
        assertEquals(R.id.newMainFragment, app.destination())

        // Verified: the home screen loads the new KYC state when it refreshes.
        app.server.state.accounts.values.single().kycStep = "finished"
        (navHost().childFragmentManager.primaryNavigationFragment as NewBottomNavigationMainFlutter).fetchData()
        app.idle()
        sendLink()
        val withdrawal = navHost().navController.getBackStackEntry(R.id.withdraw_nav_graph)
        assertEquals("BTC", withdrawal.arguments?.getBundle("BUNDLE_DATA")?.getString("KEY_COIN_CURRENCY"))
    }
}
