/*
 * Drives the home screen that Dart draws, through a FlutterApp harness that each test starts and
 * tearDown stops. After a normal start, the tests read the session and preferences the home screen
 * filled, and make BOTTOM_NAV calls as Dart would. They also check the messages native sends back
 * to the ENGINE_NEW_MAIN engine, the once-a-day check-in popup, and a sign-out, sign-in and turn
 * cycle. Several assertions read process-wide objects such as UserSession and AppPreferences,
 * whose values come from the start of the same test.
 */
package com.valvirio.android.flutter

import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.UserSession
import com.valvirio.android.data.remote.response.kyc.KYCStep
import android.view.View
import android.widget.EditText
import com.valvirio.android.ApiSecretProvider
import androidx.navigation.fragment.NavHostFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen that Dart draws: what it loads for a signed-in user, and Dart's calls on BOTTOM_NAV. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    /**
     * Sends a BOTTOM_NAV call to the main engine as if Dart made it, and returns the native
     * handler's answer, as the auto-lock check below shows. Arguments default to null for methods
     * that take none.
     */
    private fun bottomNav(method: String, arguments: Any? = null) = app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", method, arguments)

    @Test
    fun aSignedInUserReachesTheHomeScreenWhichLoadsTheirDataAndAnswersDart() {
        // After start, the session and preferences already hold the profile, KYC step, wallet and
        // supported cards that the home screen loaded, as the next lines check.
        app.start()
        assertEquals(R.id.newMainFragment, app.destination())
        assertEquals("dart@mail.test", UserSession.userInfo?.email)
        assertEquals(KYCStep.PHONE_NUMBER, UserSession.kycStatus?.account?.kycStep)
        // The !! makes a missing cached value fail as a NullPointerException rather than as an
        // assertion.
        assertTrue(AppPreferences.getString("wallet_data", null)!!.contains("SGD"))
        assertTrue(AppPreferences.getString("SUPPORTED_CARD", null)!!.contains("VISA"))

        // The auto-lock status comes back as the label of the stored choice.
        assertEquals("Immediately", bottomNav("METHOD_SETTING_GET_AUTO_LOCK_STATUS"))
        // Dart's default-currency answer updates the session's selected fiat with no idle in
        // between.
        bottomNav("ACCOUNT_INFO_DEFAULT_CURRENCY_RESPONSE", "USD")
        assertEquals("USD", UserSession.selectedFiat)
        // The price alert method takes its currency under AGRS_SETTING_PRICE_ALERT and moves
        // native navigation off the home screen.
        bottomNav("METHOD_SETTING_OPEN_PRICE_ALERT", mapOf("AGRS_SETTING_PRICE_ALERT" to "SGD"))
        assertEquals(R.id.price_alert_general, app.destination())
    }

    @Test
    fun theMainActivityHandsTheTradeTheBankTransferAndTheAutoLockChoiceToTheHomeScreensDartSide() {
        app.start()
        var autoLock: Any? = null
        // Unlike bottomNav, this call keeps its MethodChannel.Result so that the answer can arrive
        // later. The auto-lock dialog answers only once a choice is made.
        app.dart("ENGINE_NEW_MAIN").invokeFromDart("BOTTOM_NAV", "METHOD_SETTING_OPEN_AUTO_LOCK", null, object : MethodChannel.Result {
            override fun success(result: Any?) { autoLock = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        // idle runs the main looper, so the move to the dialog has happened before the destination
        // is read.
        app.idle()
        assertEquals(R.id.auto_lock_dialog_fragment, app.destination())
        // What the auto-lock dialog does on a choice: hands its title back and closes.
        val navController = (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The value is written into the previous entry's SavedStateHandle under
        // AutoLockFragment_Result. The assertion below shows that it reaches the pending Result.
        navController.previousBackStackEntry!!.savedStateHandle["AutoLockFragment_Result"] = "Never"
        app.idle()
        assertEquals("Never", autoLock)

        // Starting from another screen shows that navigateToTrade first returns to the home screen
        // and then hands the trade to Dart.
        app.navigate(R.id.creditCardFragment)
        app.activity.navigateToTrade("buy", "BTC", "SGD")
        app.idle()
        assertEquals(R.id.newMainFragment, app.destination())
        // navigateToFiatTransfer is called while the home screen is already shown, so its message
        // is checked without a further idle.
        app.activity.navigateToFiatTransfer("USD")
        // received holds entries keyed as channel/method. single fails if a message was sent twice
        // or not at all.
        val received = app.dart("ENGINE_NEW_MAIN").received
        assertEquals(
            mapOf("MARKET_ORDER_TRADE_TYPE" to "buy", "MARKET_ORDER_BASE" to "BTC", "MARKET_ORDER_COUNTER" to "SGD"),
            received.single { it.key == "BOTTOM_NAV/METHOD_OPEN_MARKET_ORDER" }.value,
        )
        assertEquals("USD", received.single { it.key == "BOTTOM_NAV/METHOD_SELECT_BANK_ACCOUNTS_SCREEN" }.value)
    }

    @Test
    fun theFirstCheckInOfTheDayOpensTheDailyCheckInPopupOnceAndANewUserClaimsIt() {
        // checkIn = true starts with the day's check-in pending. The popup has appeared within the
        // 7000 ms that idle waits.
        app.start(checkIn = true)
        app.idle(7000)
        assertEquals(R.id.dailyCheckInDialogFragment, app.destination())
        // Reaching the popup has also recorded a check-in on the harness account.
        assertTrue(app.account.checkIns.isNotEmpty())

        // Claiming closes the dialog and returns to newMainFragment.
        app.currentFragment().requireView().findViewById<View>(R.id.btnClaimAll)!!.performClick()
        app.idle()
        assertEquals(R.id.newMainFragment, app.destination())
        // Back on the home screen, the day's popup does not come again.
        app.idle(7000)
        assertEquals(R.id.newMainFragment, app.destination())
    }

    @Test
    fun aDeviceTurnAfterALogOutAndASignInAgainKeepsTheUserSignedInAtHome() {
        app.start()
        // AGRS_SETTING_LOG_OUT_ALREADY_DONE tells native that the Dart side has already logged
        // out. The move to sign-in is not immediate, hence the until below.
        bottomNav("METHOD_SETTING_LOG_OUT", mapOf("AGRS_SETTING_LOG_OUT_ALREADY_DONE" to true))
        // until keeps idling until the condition holds, because the sign-in and PIN steps finish
        // asynchronously.
        app.until { app.destination() == R.id.signInFragment }
        with(app.currentFragment().requireView()) {
            findViewById<EditText>(R.id.etEmail)!!.setText("dart@mail.test")
            findViewById<EditText>(R.id.etPassword)!!.setText("password1")
            findViewById<View>(R.id.btnSignIn)!!.performClick()
        }
        app.until { app.destination() == R.id.pinFragment }
        // The PIN screen takes the same PIN twice before the home screen opens.
        app.enterPin("1234")
        app.enterPin("1234")
        app.until { app.destination() == R.id.newMainFragment }

        // After the turn, the destination and ApiSecretProvider.apiKey must both still be in place
        // for the user to stay at home.
        app.turn()
        assertEquals(R.id.newMainFragment, app.destination())
        assertNotNull(ApiSecretProvider.apiKey)
    }
}
