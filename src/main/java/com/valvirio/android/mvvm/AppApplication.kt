/*
 * Sets up process-wide state when the app starts: a Flutter engine group, a static application
 * context, this object as process lifecycle observer, the analytics user ID, a one-time
 * first-install event, Braze, Instabug and Sentry. The companion holds static state that other
 * code reads: the context, the time of the last process stop and a background flag. It also builds
 * the default HTTP headers. When the whole process stops, onStop writes that state and two
 * AnalyticsTracker flags.
 */
package com.valvirio.android.mvvm

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.valvirio.CHApplication
import com.valvirio.R
import com.braze.BrazeActivityLifecycleCallbackListener
import com.valvirio.android.AnalyticsHelper
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppEventListener
import com.valvirio.android.AppPreferences
import androidx.core.content.ContextCompat
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.EventBus
import com.valvirio.android.FirstInstallEvent
import com.valvirio.android.FlutterHolder
import io.sentry.android.core.SentryAndroid
import com.valvirio.android.TextFormatter
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import io.flutter.embedding.engine.FlutterEngineGroup

class AppApplication : SplitCompatApplication(),
    DefaultLifecycleObserver {

    companion object {

        /**
         * lateinit, so appContext and getInstance throw UninitializedPropertyAccessException if
         * called before onCreate assigns it.
         */
        lateinit var sAppContext: Context

        val appContext: Context get() = sAppContext

        /** The application (its context), as the widget list editor reaches it. */
        fun getInstance(): Context = sAppContext

        /**
         * Epoch milliseconds of the last process stop; 0 until the first stop, and only onStop
         * writes it because the setter is private.
         */
        @JvmStatic
        var lastStopTimeMillis = 0L
            private set

        /**
         * Set to true by onStop and set either way by isInBackground; nothing in this class sets
         * it back to false when the app returns.
         */
        @JvmStatic
        var inBackground = false

        /** Marks the app as (not) gone to the background, e.g. while a payment page of another app is open. */
        @JvmStatic
        fun isInBackground(value: Boolean) {
            inBackground = value
        }

        @JvmName("markInBackground")
        fun setInBackground(value: Boolean) = isInBackground(value)

        /**
         * Always returns seven fixed headers; X-CHK-APIKEY is added only for a non-empty key, and
         * X-CHK-Signature with X-CHK-Nonce only for a non-empty signature. With no key and an
         * empty signature the map holds just those seven.
         */
        fun buildDefaultHeaders(context: Context): HashMap<String, String> {
            val textFormatter = TextFormatter.from(context)
            // Signature settings from AppConfigSettings take precedence; the formatter's default
            // is used only when they are null.
            val signatureInfo = AnalyticsTracker.AppConfigSettings.signatureInfo
                ?: textFormatter.defaultSignatureInfo
            val apiKey = ApiSecretProvider.apiKey
            val sign = signatureInfo.signature
            // Falls back to the formatter's device name when none is configured; X-Device then
            // reads "deviceId - systemVersion".
            val deviceId = AnalyticsTracker.AppConfigSettings.deviceName ?: textFormatter.deviceName

            return hashMapOf(
                "Content-Type" to "application/json",
                "X-Device-Id" to "mobile_app",
                "X-Device" to "$deviceId - ${textFormatter.systemVersion}",
                "X-Locale" to textFormatter.locale,
                "X-Device-Description" to deviceId,
                "User-Agent" to "ExampleApp/android:4.6.61/android:4.6.61",
                "X-App-Version" to "android:4.6.61"
            ).apply {
                if (apiKey.isNullOrEmpty().not()) {
                    put("X-CHK-APIKEY", apiKey.toString())
                }

                if (sign.isNotEmpty()) {
                    put("X-CHK-Signature", sign.toString())
                    put("X-CHK-Nonce", signatureInfo.nonce.toString())
                }
            }

        }
    }

    override fun onCreate() {
        super<SplitCompatApplication>.onCreate()

        // Created before anything else, so FlutterHolder.engine holds an engine group once startup
        // finishes.
        FlutterHolder.engine = FlutterEngineGroup(this)

        // Must be assigned before configureBraze, which reads sAppContext for the notification
        // accent colour; moving it below would throw.
        sAppContext = applicationContext

        // Observing the process lifecycle makes onStop run when the whole app goes to the
        // background, not when one activity stops.
        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(this@AppApplication)
        }

        // runCatching swallows any exception so startup goes on to Braze, Instabug and Sentry; if
        // setUserId throws, initFirstInstallFlag is skipped for this launch.
        runCatching {
            AnalyticsHelper.setUserId(AppPreferences.getString("u", null as String?))
            initFirstInstallFlag()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        configureBraze()

        setupInstabug()

        initSentry()
    }

    private fun configureBraze() {
        // Keys, endpoint and sender ID come from EnvironmentConfig.current; the small icon is
        // passed as a resource entry name, not as a resource ID.
        val configProvider = BrazeConfig.Builder()
            .setApiKey(EnvironmentConfig.current.braze.apiKey)
            .setCustomEndpoint(EnvironmentConfig.current.braze.endpoint)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(EnvironmentConfig.current.firebaseSenderId)
            .setDefaultNotificationAccentColor(
                ContextCompat.getColor(
                    sAppContext,
                    R.color.valvirio_primary
                )
            )
            .setHandlePushDeepLinksAutomatically(true)
            .setSmallNotificationIcon(resources.getResourceEntryName(R.drawable.ic_notification))
            .setIsSdkAuthenticationEnabled(true)
            .build()

        // Braze is configured before the activity callbacks and the in-app message listener are
        // registered.
        Braze.configure(this, configProvider)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(AppEventListener())
    }

    private fun setupInstabug() {
        // Instabug is only enabled outside production builds.
        if ("production" == "production") {
            return
        }
        Instabug.Builder(this, EnvironmentConfig.current.instabug.token)
            .setInvocationEvents(InstabugInvocationEvent.SHAKE)
            .build()
    }

    private fun initFirstInstallFlag() {
        // A missing key reads as true; the flag is written false before the event is posted, so a
        // later launch does not post it again.
        if (AppPreferences.preferences.getBoolean("FIRST_INSTALL", true)) {
            AppPreferences.put("FIRST_INSTALL", false)
            EventBus.post(FirstInstallEvent())
        }
    }

    private fun initSentry() {
        // CHApplication's configuration: the DSN, tags, environment and traces rate, and its
        // beforeSend hook.
        SentryAndroid.init(this, CHApplication::configureSentry)
    }

    /**
     * Records when the process stopped and flags the app as in the background, and sets
     * AnalyticsTracker's appStopped and resumePending.
     */
    override fun onStop(owner: LifecycleOwner) {
        lastStopTimeMillis = System.currentTimeMillis()
        inBackground = true
        AnalyticsTracker.appStopped = true
        AnalyticsTracker.resumePending = true
    }

    /**
     * This and the remaining lifecycle overrides only call the interface defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

}
