package com.valvirio.android.auth

import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.PinHasher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    private val app = AuthApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun aNewUserGoesToTheCoverAndASignedInUserToThePin() {
        app.start()
        app.until { app.destination() == "fragment_cover" }

        ApiSecretProvider.store("key", null)
        CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt("1234"))
        app.launch()
        app.until { app.destination() == "fragment_pin" }
        assertEquals("Enter your PIN", app.text(R.id.tvTitle))
    }
}
