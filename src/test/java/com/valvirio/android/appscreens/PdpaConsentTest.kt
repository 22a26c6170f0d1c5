/*
 * Checks the user's contact consent on three screens: the home screen of a FlutterApp started for
 * one test, and the consent form and settings screen, each opened on a shared AppScreensApp. The
 * form and the settings switches send their values to app.user. The tests wait with until for its
 * pdpaAnswered flag before reading pdpaEmail and pdpaPhone. The values are also kept in
 * AppPreferences under CACHED_PDPA_EMAIL and CACHED_PDPA_PHONE; the home screen writes these keys
 * and the settings screen reads them back.
 */
package com.valvirio.android.appscreens

import com.valvirio.android.AppPreferences
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.mvvm.view.fragments.pdpa.DataPrivacyConsentFragment
import com.valvirio.android.mvvm.view.fragments.pdpa.dialog.DataPrivacyConsentDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's consent to be contacted (PDPA): asked of a verified user by the home screen, given on the consent form
 * and changed on the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class PdpaConsentTest {
    private val app = AppScreensApp()
    /**
     * Set only by the first test, which runs its own FlutterApp; while it stays null, tearDown
     * stops app instead.
     */
    private var home: FlutterApp? = null

    @After
    fun tearDown() = home?.stop() ?: app.stop()

    @Test
    fun theHomeScreenCachesTheReportedConsentAndAsksDartForItOfAVerifiedUserWhoHasNotConfirmedIt() {
        val home = FlutterApp().also { this.home = it }.start { kycStep = "finished"; pdpaEmail = true }
        // Five seconds after the user's info came.
        home.idle(6000)
        // The last message the home engine received under the marketing consent method; its map
        // carries the user's email consent and jurisdiction.
        val asked = home.dart("ENGINE_NEW_MAIN").received.last { it.key == "BOTTOM_NAV/METHOD_OPEN_MARKETING_CONSENT_SCREEN" }.value as Map<*, *>
        assertEquals(true, asked["pdpa_email"])
        assertEquals("SG", asked["user_jurisdiction"])
        // The default of each read is the opposite of the expected value, so each assertion passes
        // only if the key was written: true for email, false for phone.
        assertTrue(AppPreferences.preferences.getBoolean("CACHED_PDPA_EMAIL", false))
        assertFalse(AppPreferences.preferences.getBoolean("CACHED_PDPA_PHONE", true))
    }

    @Test
    fun theFormSendsBothConsentsAndKeepsThemInTheCache() {
        app.start()
        // The form opens with the email box unchecked; both boxes are ticked before Confirm so
        // both consents go out in one request.
        val form = app.open(screen = DataPrivacyConsentDialogFragment::class.java).screen<DataPrivacyConsentDialogFragment>()
        assertFalse(form.binding.cbEmail.isChecked)
        form.binding.cbEmail.isChecked = true
        form.binding.cbPhone.isChecked = true
        app.tap(form.binding.btnConfirm)

        app.until { app.user.pdpaAnswered }
        assertTrue(app.user.pdpaEmail && app.user.pdpaPhone)
        assertTrue(AppPreferences.preferences.getBoolean("CACHED_PDPA_EMAIL", false))
    }

    @Test
    fun aSwitchOnTheSettingsScreenSendsItsNewValueWithTheOtherCachedOne() {
        app.start()
        // The cached values are put before the screen opens, since the switches take their first
        // state from them, which is why email shows as on.
        AppPreferences.put("CACHED_PDPA_EMAIL", true)
        AppPreferences.put("CACHED_PDPA_PHONE", false)
        val screen = app.open(screen = DataPrivacyConsentFragment::class.java).screen<DataPrivacyConsentFragment>()
        assertTrue(screen.binding.switchEmail.isChecked)

        // Only the phone switch is turned; the expected result, both true, shows that the email
        // value sent with it comes from the cache.
        screen.binding.switchPhone.isChecked = true
        app.until { app.user.pdpaAnswered }
        assertTrue(app.user.pdpaEmail && app.user.pdpaPhone)
    }

    @Test
    fun twoSwitchesTurnedOnOneAfterTheOtherAreBothSent() {
        app.start()
        val screen = app.open(screen = DataPrivacyConsentFragment::class.java).screen<DataPrivacyConsentFragment>()
        // The second turn comes before the first one's save.
        screen.binding.switchEmail.isChecked = true
        screen.binding.switchPhone.isChecked = true
        // Both values must reach the user even though the second change is made before the first
        // is saved.
        app.until { app.user.pdpaAnswered }
        assertTrue(app.user.pdpaEmail && app.user.pdpaPhone)
    }
}
