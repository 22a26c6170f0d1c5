/*
 * Checks the two ways into sign-up from a fresh AuthApp start: the cover screen's create button,
 * and a campaign deep link whose path and query arrive as intent extras.
 */
package com.valvirio.android.auth

import android.content.Intent
import android.view.View
import com.valvirio.R
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoverFragmentTest {
    private val app = AuthApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun createWalletOpensTheSignUp() {
        app.start()
        // Without a stored key the app lands on the cover, matched by its destination label.
        app.until { app.destination() == "fragment_cover" }
        app.click(R.id.btnCreateWallet)
        assertEquals("fragment_create_wallet", app.destination())
    }

    @Test
    fun aCampaignLinkOpensTheSignUpWithTheCampaign() {
        app.start(Intent(RuntimeEnvironment.getApplication(), CHMainActivity::class.java)
            .putExtra("DATA_FROM_DEEP_LINK", "/sign_up_campaign/WELCOME")
            .putExtra("EXTRAS_FROM_DEEP_LINK", "utm_source=mail&utm_campaign=welcome"))
        // The campaign line is waited for as well, since it may become visible after the sign-up
        // screen is already current.
        app.until { app.destination() == "fragment_create_wallet" && app.view(R.id.tvCampaign).visibility == View.VISIBLE }
        assertEquals("Campaign: Welcome bonus", app.text(R.id.tvCampaign))
    }
}
