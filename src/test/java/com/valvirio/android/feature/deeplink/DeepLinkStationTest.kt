package com.valvirio.android.feature.deeplink

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.valvirio.R
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deep-link station: a link the home screen hands it opens its screen; an unknown one opens nothing; either way the station leaves the back stack. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkStationTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    private fun station(data: String, extras: String? = null) =
        app.navigate(R.id.deepLinkStationFragment, bundleOf("DATA_FROM_DEEP_LINK" to data, "EXTRAS_FROM_DEEP_LINK" to extras)).also { app.idle() }

    @Test
    fun eachLinkOpensItsScreenAndAnUnknownOneOpensNothing() {
        app.start()
        val events = ViewModelProvider(app.activity)[ScreenEventViewModel::class.java]
        var history = 0
        var satoshi: String? = null
        events.walletHistoryEvent.observeForever { history++ }
        events.satoshiTestEvent.observeForever { satoshi = it }

        station("/wallet/history/wallet", "transaction_id=7")
        assertEquals(1, history)
        assertEquals(R.id.newMainFragment, app.destination())

        station("/nowhere")
        assertEquals(1, history)
        assertEquals(R.id.newMainFragment, app.destination())

        // The host opens the satoshi test's graph.
        station("/wallet/satoshi-test", "currency=BTC")
        assertEquals("currency=BTC", satoshi)
        assertEquals(R.id.satoshiInstructionFragment, app.destination())
    }
}
