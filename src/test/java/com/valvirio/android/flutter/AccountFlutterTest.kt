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
    fun theKycFlowRunsTheIdentityCheckAndTellsDartHowItEnded() {
        app.start(homeShell = false)
        app.navigate(R.id.newFlowKYCFlutter)
        val reply = app.call("ENGINE_KYC_FLOW", "IXSAFEN_CHANNEL", "START_IXSAFEN_SDK", mapOf("sdkToken" to "token-1"))
        assertEquals(true, reply)
        // The identity check can't run here: it ends as cancelled, and Dart hears so.
        val result = app.dart("ENGINE_KYC_FLOW").received.single { it.key == "IXSAFEN_CHANNEL/IXSAFEN_RESULT" }
        assertEquals(mapOf("success" to false, "error" to "unavailable"), result.value)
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
