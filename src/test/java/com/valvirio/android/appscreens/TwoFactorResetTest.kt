package com.valvirio.android.appscreens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valvirio.R
import com.valvirio.android.mvvm.view.dialog.DisableTwoFactorByPictureBottomFragment
import com.valvirio.android.mvvm.view.dialog.SelectPictureBottomFragment
import com.valvirio.android.mvvm.view.fragments.CaptureResultFragment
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
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
        app.user.twoFactorSecret = "JBSWY3DPEHPK3PXP"
        AppScreensEndpoints.twoFactorResets.clear()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aPictureFromTheGalleryIsSentWithTheRequest() {
        // Reached from the disable-by-code sheet of the 2FA settings.
        app.open(R.id.two_fa_graph).host.navController.navigate(R.id.disableTwoFactorByPictureBottomFragment)
        val intro = app.screen<DisableTwoFactorByPictureBottomFragment>()
        app.tap(intro.binding.btnSubmitPicture)

        // The gallery hands back the picture the user chose.
        val picture = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.activity.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        val select = app.screen<SelectPictureBottomFragment>()
        select.onActivityResult(SelectPictureBottomFragment.requestCode(), Activity.RESULT_OK, Intent().setData(picture))
        app.until { app.host.navController.currentDestination?.id == R.id.captureResultFragment }

        app.tap(app.screen<CaptureResultFragment>().binding.btnSubmitPicture)
        app.until { AppScreensEndpoints.twoFactorResets.isNotEmpty() }
        val request = AppScreensEndpoints.twoFactorResets.single()
        assertEquals(app.user, request.user)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), request.picture)
    }
}
