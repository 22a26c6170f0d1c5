/*
 * Adds an alias through the public SDK and checks the event it logs. The test never reads the
 * event from the SDK's internals: it collects every log message through a callback, waits for the
 * first one that reports an event, and parses the JSON after that prefix.
 */
package bo.app

import android.util.Log
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The SDK's public addAlias builds its event with the tree's w9 (USER_ALIAS) and logs it through ne. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserAliasEventTest {
    @Test
    fun addAliasLogsUserAliasEvent() {
        val messages = LinkedBlockingQueue<String>()
        // The event is only seen in the log output, so the level is set to VERBOSE and the
        // callback is installed before the SDK is configured; the queue lets this thread wait for
        // messages logged on other threads.
        BrazeLogger.logLevel = Log.VERBOSE
        BrazeLogger.onLoggedCallback = { _, message, _ -> messages.add(message) }
        // This keeps the SDK's requests off the network while the test runs.
        Braze.outboundNetworkRequestsOffline = true
        val context = RuntimeEnvironment.getApplication()
        Braze.configure(context, BrazeConfig.Builder().setApiKey("test-api-key").build())

        assertTrue(Braze.getInstance(context).currentUser!!.addAlias("alias-1", "label-1"))

        var event: JSONObject? = null
        while (event == null) {
            // Each poll waits up to 10 s. A null ends the loop with event still null, so
            // assertNotNull fails instead of the test hanging.
            val message = messages.poll(10, TimeUnit.SECONDS) ?: break
            if (message.startsWith("Attempting to log event: ")) {
                event = JSONObject(message.removePrefix("Attempting to log event: "))
            }
        }
        assertNotNull(event)
        // The event must be named "uae", and its data object must carry the alias under "a" and
        // the label under "l".
        assertEquals("uae", event!!.getString("name"))
        assertEquals("alias-1", event.getJSONObject("data").getString("a"))
        assertEquals("label-1", event.getJSONObject("data").getString("l"))
    }
}
