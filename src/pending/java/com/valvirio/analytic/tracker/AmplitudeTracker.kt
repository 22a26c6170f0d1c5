/*
 * Wraps an analytics client behind BaseTracker. A native library is loaded when an instance is
 * constructed, and initialize fetches the API key through the native function g before handing it
 * to the client. trackEvent and setUserId then forward to the client, which is obtained lazily
 * from the SDK singleton. The key lives in the companion, so it is shared by all instances and
 * replaced each time initialize runs.
 */
package com.valvirio.analytic.tracker

import android.content.Context
import android.util.Base64
import com.valvirio.android.AnalyticsClient
import com.valvirio.android.AnalyticsSdk
import com.valvirio.android.BaseTracker
import com.valvirio.android.StringDecoder
import com.valvirio.android.TrackingEvent
import org.json.JSONObject

class AmplitudeTracker : BaseTracker() {
    /**
     * Lazy, so the SDK singleton is only fetched the first time tracker is read.
     */
    private val analyticsLazy: Lazy<AnalyticsClient> = lazy { AnalyticsSdk.getInstance() }

    val tracker: AnalyticsClient
        get() = analyticsLazy.value

    init {
        // This runs for every instance. The external function g can only be called once this
        // library has been loaded.
        System.loadLibrary(StringDecoder.decode(-987214384L))
    }

    companion object {
        /**
         * Holds a decoded default value until initialize overwrites it.
         */
        private var apiKey: String = StringDecoder.decode(-688181981744L)

        fun getApiKey() = apiKey
    }

    override fun initialize(context: Context) {
        AnalyticsSdk.getInstance().setTrackingOption(true)
        // g returns Base64 bytes, which are decoded and read as UTF-8 to form the key passed to
        // the client.
        val bytes = g(StringDecoder.decode(-207145644592L), false)
        apiKey = Base64.decode(bytes, Base64.DEFAULT).toString(Charsets.UTF_8)
        tracker.initialize(context, apiKey)
    }

    override fun trackEvent(event: TrackingEvent) {
        // isEnabled is fixed to true below, so this check lets every event through.
        if (!isEnabled) return
        val eventProperties = event.properties ?: emptyMap()

        StringDecoder.decode(-499203420720L)
        // Debug text that is assembled but not emitted
        val debugMessage = StringDecoder.decode(-533563159088L) + tracker.getIdentifier() +
            StringDecoder.decode(-572217864752L) + eventPrefix + StringDecoder.decode(-640937341488L) + event.name + StringDecoder.decode(-653822243376L) + toJson(eventProperties)
        // Properties are sent only when the event carries a map. An empty map is still sent as an
        // empty JSONObject.
        if (event.properties != null) tracker.logEvent(event.name, toJson(event.properties!!))
        else tracker.logEvent(event.name)
    }

    override fun setUserId(id: String) {
        tracker.setUserId(id)
    }

    private external fun g(keyName: String, stripDebugInfo: Boolean): ByteArray

    // region Misc Fns
    fun toJson(data: Map<String, Any>): JSONObject {
        // JSONObject.wrap turns a Map into a JSONObject. If the result is not a JSONObject, an
        // empty one is used instead.
        return (JSONObject.wrap(data) as? JSONObject) ?: JSONObject()
    }
    // endregion

    override val isEnabled: Boolean
        get() = true

    override val eventPrefix: String
        get() = StringDecoder.decode(-43936887344L)
}
