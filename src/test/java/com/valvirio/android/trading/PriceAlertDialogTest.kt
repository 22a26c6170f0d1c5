/*
 * Checks that a price-alert push, fed to FirebasePushReceiver as a RemoteMessage, makes the app
 * show PriceAlertDialogFragment, and that its buy and sell buttons open the trade parent only when
 * the stored user state allows it. start opens AppScreensApp on a plain Fragment screen; each test
 * then sets user info, KYC step and the auth flag through AppConfig and CheckoutKeys before
 * pushing. tearDown resets the user info and KYC status to null before stopping the app, so the
 * next test starts without them.
 */
package com.valvirio.android.trading

import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.CurrentUserState
import com.valvirio.android.UserInfo
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.services.FirebasePushReceiver
import com.valvirio.android.trading.ui.dialogs.PriceAlertDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/** A price alert pushed to a signed-in user opens the price-alert dialog, whose buy / sell open the trade. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertDialogTest {
    private val app = AppScreensApp()

    @After
    fun tearDown() {
        AppConfig.setKycStatus(null)
        AppConfig.saveUserInfo(null)
        app.stop()
    }

    private fun start() {
        // A bare Fragment as the first screen, with nothing of its own on it.
        app.start().open(screen = Fragment::class.java)
    }

    /** The exchange's push of a hit alert on BTC/SGD at 90000. */
    private fun pushAlert(): PriceAlertDialogFragment {
        // The gcm.n keys are notification fields that Firebase Messaging reads from the message
        // bundle; base_currency, counter_currency and price are the data the dialog's message is
        // built from.
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Price Alert")
            putString("gcm.n.body", "BTC reached 90,000")
            putString("base_currency", "BTC")
            putString("counter_currency", "SGD")
            putString("price", "90000")
        }
        // Robolectric creates the service, and onMessageReceived is called directly, as on
        // delivery.
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val dialog = app.screen<PriceAlertDialogFragment>()
        // The price 90000 appears with a thousands separator and two decimals.
        assertEquals("BTC/SGD has reached your alert price of 90,000.00. Trade now?", dialog.binding.messageText.text.toString())
        return dialog
    }

    @Test
    fun alertOpensTheBuyOfItsPairForAVerifiedUserWithBiometrics() {
        start()
        // A saved user, finished KYC and auth enabled together let buy navigate.
        AppConfig.saveUserInfo(UserInfo(id = 1, email = app.user.email))
        AppConfig.setKycStatus(CurrentUserState(kyc = CurrentUserState.KycInfo(step = KYCStep.FINISHED)))
        CheckoutKeys.setAuthEnabled(true)

        app.tap(pushAlert().binding.buyButton)
        app.until { app.host.navController.currentDestination?.id == R.id.buySellSwapParentFragment }
        // The new back-stack entry's arguments carry the pair and the trade type.
        val args = app.host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("BTC", args.getString("BASE_CURRENCY"))
        assertEquals(TradeType.BUY, args.getSerializable("trading_type"))
    }

    @Test
    fun alertRefusesToTradeBeforeKycIsFinished() {
        start()
        // No user info or KYC status is saved here, so KYC counts as not finished.
        CheckoutKeys.setAuthEnabled(true)
        // Remembered so the last assertion can show that no navigation happened.
        val start = app.host.navController.currentDestination?.id

        val dialog = pushAlert()
        app.tap(dialog.binding.sellButton)
        // The toast names the refused trade type.
        assertEquals("Unavailable for this coin: SELL", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
        assertTrue(app.host.navController.currentDestination?.id == start)
    }

    @Test
    fun whileTheAppIsLockedTheTradeWaitsForTheFingerprint() {
        start()
        AppConfig.saveUserInfo(UserInfo(id = 1, email = app.user.email))
        AppConfig.setKycStatus(CurrentUserState(kyc = CurrentUserState.KycInfo(step = KYCStep.FINISHED)))
        CheckoutKeys.setAuthEnabled(true)
        val context = RuntimeEnvironment.getApplication()
        // A secure keyguard and one enrolled fingerprint on detected hardware let the app ask for
        // a fingerprint.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        // Marking the screen inactive makes the app count as locked, so the trade waits for
        // authentication.
        app.activity.screenEventViewModel.setScreenActive(false)

        val dialog = pushAlert()
        app.tap(dialog.binding.sellButton)
        // A failed attempt neither dismisses the dialog nor navigates.
        fingerprints.authenticationFails()
        app.idle()
        assertTrue(dialog.isAdded)

        // Only a successful fingerprint lets the sell go ahead.
        fingerprints.authenticationSucceeds()
        app.until { app.host.navController.currentDestination?.id == R.id.buySellSwapParentFragment }
        assertEquals(TradeType.SELL, app.host.navController.currentBackStackEntry!!.arguments!!.getSerializable("trading_type"))
    }
}
