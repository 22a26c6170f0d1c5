/*
 * Drives the app's FirebasePushReceiver service under Robolectric with hand-built RemoteMessage
 * bundles, and checks what each kind of message leaves behind: local broadcasts, posted
 * notifications and stored preferences. setUp starts the app through AppStart.run and registers a
 * local receiver that records every price-alert broadcast. tearDown stops Koin so the next test
 * can start the app again. deliver creates a fresh service for each message and drains the main
 * looper, so everything the service posted is done before the test asserts.
 */
package com.valvirio.android.services

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.valvirio.android.AppPreferences
import com.valvirio.android.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages delivered to the manifest's messaging service. */
@RunWith(RobolectricTestRunner::class)
class FirebasePushReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read returns every notification posted up to
     * that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * Filled by the receiver registered in setUp, in delivery order; only intents matching the
     * price-alert action are added.
     */
    private val broadcasts = mutableListOf<Intent>()

    @Before
    fun setUp() {
        AppStart.run()
        // Registered before any deliver call, so no broadcast sent by the service can be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent }
        }, IntentFilter("intent_filter_price_alert"))
    }

    @After
    fun tearDown() {
        // Koin's global context outlives a test; if it were left running, the next test's
        // AppStart.run would find it already started.
        stopKoin()
    }

    private fun deliver(title: String?, data: Map<String, String>) {
        val bundle = Bundle().apply {
            // With a null title the bundle carries only data, so the message has no notification
            // part. gcm.n.e is the flag Firebase reads to treat the bundle as a notification
            // message, and the body is built from the title, so "News" gives "body of News".
            if (title != null) {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", title)
                putString("gcm.n.body", "body of $title")
            }
            // Data pairs go in as plain extras, which RemoteMessage exposes as its data map.
            data.forEach { (key, value) -> putString(key, value) }
        }
        // A new service instance per delivery, taken through create, so no object state carries
        // from one message to the next.
        val service = Robolectric.buildService(FirebasePushReceiver::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundle))
        // The service may post work to the main thread; idling runs that work before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aPriceAlertIsBroadcastInTheAppAndShown() {
        deliver("Price Alert: BTC", mapOf("crypto" to "BTC", "price" to "50000"))
        // single() also checks that exactly one broadcast went out. The extra holds the data as
        // quoted key/value text, which is why the check looks for quoted pairs.
        val alert = broadcasts.single().getStringExtra("price_alert")!!
        assertTrue(alert, alert.contains("\"crypto\":\"BTC\"") && alert.contains("\"price\":\"50000\""))
        assertEquals("Price Alert: BTC", shadowOf(notifications.single()).contentTitle)

        // A price-alert title with no data sends neither a broadcast nor a notification, so both
        // counts stay at one.
        deliver("Price Alert: ETH", emptyMap())
        assertEquals(1, broadcasts.size)
        assertEquals(1, notifications.size)
    }

    @Test
    fun otherMessagesAreShownWithTheirDataAndConfigAndTokenAreKept() {
        deliver("News", mapOf("DATA_FROM_DEEP_LINK" to "/wallet/BTC/details"))
        val shown = notifications.single()
        assertEquals("body of News", shadowOf(shown).contentText)
        // savedIntent is the intent the notification's PendingIntent would launch; the deep-link
        // data must travel inside it.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals("/wallet/BTC/details", opens.getStringExtra("DATA_FROM_DEEP_LINK"))
        assertTrue(broadcasts.isEmpty())

        // The key must be absent beforehand, so the true read afterwards can only come from the
        // data-only message.
        assertNull(AppPreferences.preferences.all["ffrc"])
        deliver(null, mapOf("type" to "remote_config", "action" to "force_refresh"))
        assertEquals(true, AppPreferences.preferences.getBoolean("ffrc", false))
        // The data-only config message posts no notification, so the only one is still the one
        // from News.
        assertEquals(1, notifications.size)

        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", AppPreferences.preferences.getString("firebase_token", null))
    }
}
