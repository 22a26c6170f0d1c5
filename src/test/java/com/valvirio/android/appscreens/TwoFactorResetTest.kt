package com.valvirio.android.appscreens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valvirio.R
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.mvvm.view.dialog.DisableTwoFactorByPictureBottomFragment
import com.valvirio.android.mvvm.view.dialog.SelectPictureBottomFragment
import com.valvirio.android.mvvm.view.fragments.CaptureResultFragment
import com.valvirio.android.setuptwofa.ui.DisableTwoFactorByCodeBottomFragment
import com.valvirio.stub.AppScreensEndpoints
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** A user who lost their authenticator asks to switch 2FA off by sending a picture of themselves. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorResetTest {
    private val app = FlutterApp()

    @Before
    fun setUp() {
        AppScreensEndpoints.twoFactorResets.clear()
    }

    @After
    fun tearDown() = app.stop()

    /** The screen of type [F] on the navigation's back stack. */
    private inline fun <reified F : Fragment> screen(): F =
        app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun aPictureFromTheGalleryIsSentWithTheRequest() {
        app.start { twoFactorSecret = "JBSWY3DPEHPK3PXP" }
        // The 2FA settings of the home screen's account tab: 2FA is on, so the button switches it off by a code.
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_2FA")
        app.currentFragment().requireView().findViewById<android.view.View>(com.valvirio.android.setuptwofa.R.id.btnNext)!!.performClick()
        app.idle()
        // Without the authenticator, the code sheet gives way to the picture's.
        screen<DisableTwoFactorByCodeBottomFragment>().binding.txtDisableByPicture.performClick()
        app.idle()
        screen<DisableTwoFactorByPictureBottomFragment>().binding.btnSubmitPicture.performClick()
        app.idle()

        // The gallery hands back the picture the user chose.
        val picture = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.activity.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        screen<SelectPictureBottomFragment>().onActivityResult(SelectPictureBottomFragment.requestCode(), Activity.RESULT_OK, Intent().setData(picture))
        app.idle()
        screen<CaptureResultFragment>().binding.btnSubmitPicture.performClick()
        app.idle()
        val request = AppScreensEndpoints.twoFactorResets.single()
        assertEquals(app.account, request.user)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), request.picture)
    }
}
