package com.valvirio.android.flutter

import com.valvirio.R
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.auth.ui.onboarding.NewOnboardingFlowFlutter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account, KYC and onboarding screens that Dart draws answer its calls. */
@RunWith(RobolectricTestRunner::class)
class AccountFlutterTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theKycFlowRunsTheIdentityCheckAndTellsDartHowItEndedAndItsBackLandsOnAWorkingHome() {
        app.start()
        app.call("ENGINE_NEW_MAIN", "ACCOUNT_BRIDGE", "ACCOUNT_NAVIGATE_TO_KYC_FLOW")
        assertEquals(R.id.newFlowKYCFlutter, app.destination())
        val reply = app.call("ENGINE_KYC_FLOW", "IXSAFEN_CHANNEL", "START_IXSAFEN_SDK", mapOf("sdkToken" to "token-1"))
        assertEquals(true, reply)
        // The identity check can't run here: it ends as cancelled, and Dart hears so.
        val result = app.dart("ENGINE_KYC_FLOW").received.single { it.key == "IXSAFEN_CHANNEL/IXSAFEN_RESULT" }
        assertEquals(mapOf("success" to false, "error" to "unavailable"), result.value)

        // The flow's back: the home screen again, whose engine still answers Dart.
        app.call("ENGINE_KYC_FLOW", "CHANNEL_KYC_FLOW", "BACK_NEW_KYC_FLOW")
        assertEquals(R.id.newMainFragment, app.destination())
        assertEquals("Immediately", app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_GET_AUTO_LOCK_STATUS"))
    }

    @Test
    fun theOnboardingTellsDartTheEnvironmentAndTheAutoLockOption() {
        app.start(homeShell = false)
        app.open(NewOnboardingFlowFlutter::class.java)
        val env = app.call("ENGINE_ONBOARDING", "SETTINGS_CHANNEL", "env") as String
        assertTrue(env.contains(EnvironmentConfig.current.baseUrl))
        assertEquals(0, app.call("ENGINE_ONBOARDING", "SETTINGS_CHANNEL", "auto_lock_option"))
    }
}
