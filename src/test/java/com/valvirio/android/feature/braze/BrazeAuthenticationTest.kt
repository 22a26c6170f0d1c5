package com.valvirio.android.feature.braze

import com.braze.Braze
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Braze's SDK authentication: the home screen names the signed-in user to Braze with the exchange's token. */
@RunWith(RobolectricTestRunner::class)
class BrazeAuthenticationTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theHomeScreenNamesTheUserToBraze() {
        app.start()
        app.idle(3000)
        val userId = app.server.state.accounts.values.single().id.toString()
        assertEquals(userId, Braze.getInstance(app.activity).currentUser?.userId)
    }
}
