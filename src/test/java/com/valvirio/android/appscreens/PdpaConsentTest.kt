package com.valvirio.android.appscreens

import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import com.valvirio.android.UserInfo
import com.valvirio.android.cross_platform.bottom_navigation.PdpaConsentLauncher
import com.valvirio.android.mvvm.view.fragments.pdpa.DataPrivacyConsentFragment
import com.valvirio.android.mvvm.view.fragments.pdpa.dialog.DataPrivacyConsentDialogFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's consent to be contacted (PDPA), given on the consent form and changed on the settings screen. */
@RunWith(RobolectricTestRunner::class)
class PdpaConsentTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theFormSendsBothConsentsAndTheirCacheIsReadAfterTheHomeShellRefreshedIt() {
        // The home shell refreshes the consent cache from the user's info before the form opens.
        AppConfig.saveUserInfo(UserInfo(email = "false", phone = "false", isPdpaRequired = true))
        PdpaConsentLauncher(null).launchConsent()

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
        AppPreferences.put("CACHED_PDPA_EMAIL", true)
        AppPreferences.put("CACHED_PDPA_PHONE", false)
        val screen = app.open(screen = DataPrivacyConsentFragment::class.java).screen<DataPrivacyConsentFragment>()
        assertTrue(screen.binding.switchEmail.isChecked)

        screen.binding.switchPhone.isChecked = true
        app.until { app.user.pdpaAnswered }
        assertTrue(app.user.pdpaEmail && app.user.pdpaPhone)
    }
}
