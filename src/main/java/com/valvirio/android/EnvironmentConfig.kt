package com.valvirio.android

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.valvirio.android.mvvm.EnvironmentType
import org.koin.core.context.GlobalContext

/**
 * The servers and SDK keys of the environment the app runs in. The system property
 * `valvirio.api.url` (a URL ending in "/") points the API at another server, such as the local
 * stand-in of the exchange; `valvirio.database.url` does the same for the Realtime Database's REST
 * reads (the maintenance screen's updater).
 */
object EnvironmentConfig {

    const val API_URL_PROPERTY = "valvirio.api.url"
    const val DATABASE_URL_PROPERTY = "valvirio.database.url"

    /** The database's REST address [url] (`https://HOST/NODE.json`), at the server the setting names if one does. */
    fun databaseUrl(url: String): String = System.getProperty(DATABASE_URL_PROPERTY)?.let { it + url.substringAfterLast('/') } ?: url

    class Braze(val apiKey: String, val endpoint: String)
    class Instabug(val token: String)

    class Environment(
        val type: EnvironmentType,
        private val apiUrl: String,
        val webUrl: String,
        val braze: Braze,
        val firebaseSenderId: String,
        val instabug: Instabug,
    ) {
        val environmentName: String get() = type.name.lowercase()
        val baseUrl: String get() = System.getProperty(API_URL_PROPERTY) ?: apiUrl
        val apiV3Url: String get() = baseUrl + "api/v3/"
        val apiV4Url: String get() = baseUrl + "api/v4/"

        /** The card processor's settings of this environment. */
        fun checkoutPay(): CheckoutPay = CheckoutPay(type)

        fun settings(): CheckoutPay = checkoutPay()
    }

    /** Which environment of the card processor (Checkout Frames) cards are tokenised in. */
    class CheckoutPay(private val type: EnvironmentType) {
        fun env(): com.checkout.android_sdk.Utils.Environment =
            if (type == EnvironmentType.PRODUCTION) com.checkout.android_sdk.Utils.Environment.LIVE
            else com.checkout.android_sdk.Utils.Environment.SANDBOX

        fun environment() = env()
    }

    private val environments = mapOf(
        EnvironmentType.PRODUCTION to Environment(
            EnvironmentType.PRODUCTION, "https://api.exchange.example/", "https://www.exchange.example/",
            Braze("BRAZE_API_KEY", "sdk.braze.example"), "FIREBASE_SENDER_ID", Instabug("INSTABUG_TOKEN")
        ),
        EnvironmentType.STAGING to Environment(
            EnvironmentType.STAGING, "https://api-staging.exchange.example/", "https://staging.exchange.example/",
            Braze("BRAZE_STAGING_API_KEY", "sdk.braze.example"), "FIREBASE_STAGING_SENDER_ID", Instabug("INSTABUG_STAGING_TOKEN")
        ),
    )

    var environment: EnvironmentType = EnvironmentType.PRODUCTION

    val current: Environment get() = environments.getValue(environment)

    fun current(): Environment = current

    fun currentConfig(): Environment = current

    /** The application context, which the app hands to Koin when it starts. */
    val context: Context get() = GlobalContext.get().get()

    fun currentEnvironment(): EnvironmentType = environment

    /** The Firebase app of an environment: the default one for production, else one named by its id. */
    class FirebaseAppConfig(private val type: EnvironmentType) {
        fun initialize(context: Context): FirebaseApp {
            val options = FirebaseOptions.Builder()
                .setApplicationId(type.applicationId)
                .setApiKey("FIREBASE_API_KEY")
                .setProjectId(type.name.lowercase())
                .setGcmSenderId(environments.getValue(type).firebaseSenderId)
                .build()
            return if (type == EnvironmentType.PRODUCTION) {
                FirebaseApp.initializeApp(context, options)
            } else {
                FirebaseApp.initializeApp(context, options, type.applicationId)
            }
        }
    }

    fun appFor(type: EnvironmentType) = FirebaseAppConfig(type)

    fun firebaseApp(): FirebaseApp {
        val name = if (environment == EnvironmentType.PRODUCTION) FirebaseApp.DEFAULT_APP_NAME else environment.applicationId
        return FirebaseApp.getApps(context).firstOrNull { it.name == name } ?: appFor(environment).initialize(context)
    }
}
