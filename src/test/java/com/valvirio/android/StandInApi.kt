/*
 * Starts the ExchangeServer on loopback and builds the app's v3 and v4 Retrofit stacks against it,
 * with Koin started just far enough to supply the Context. Tests call start() before asking for
 * services and call stop() afterwards. stop() undoes the steps in reverse and also clears any
 * stored API key, so one test's key cannot reach the next.
 */
package com.valvirio.android

import android.content.Context
import com.valvirio.android.network.ApiClient
import com.valvirio.stub.ExchangeServer
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The exchange stand-in on loopback and the app's Retrofit stack pointed at it, for the data-layer tests. */
class StandInApi {
    val server = ExchangeServer()
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * These are set only in start(); asking v3() or v4() before that fails on the uninitialized
     * lateinit.
     */
    private lateinit var v3: Retrofit
    private lateinit var v4: Retrofit

    fun start() {
        // The server is started before the clients are built, so the environment URLs can reach it
        // as soon as a test makes a call.
        server.start()
        // Only the Context is registered, as a single, for the code that reads it from Koin.
        startKoin { modules(module { single { context } }) }
        // The headers are given as a lambda rather than a fixed map. A key stored after start(),
        // as WalletRepositoryTest does, is therefore seen on later calls. With no key stored, the
        // map is empty and requests go out unsigned.
        val client = ApiClient.okHttpClient { ApiSecretProvider.apiKey?.let { mapOf("X-CHK-APIKEY" to it) }.orEmpty() }
        v3 = ApiClient.retrofit(EnvironmentConfig.current.apiV3Url, client, ApiClient.gson())
        v4 = ApiClient.retrofit(EnvironmentConfig.current.apiV4Url, client, ApiClient.gson())
    }

    fun stop() {
        ApiSecretProvider.clear()
        stopKoin()
        server.shutdown()
    }

    /**
     * These are public inline reified shortcuts. They route through the public service() because a
     * public inline function cannot reach the private Retrofit fields.
     */
    inline fun <reified T> v3(): T = service(T::class.java, false)
    inline fun <reified T> v4(): T = service(T::class.java, true)
    /**
     * The flag picks the stack: true builds the service on the v4 base URL and false on the v3
     * one. Both stacks share one OkHttp client.
     */
    fun <T> service(type: Class<T>, version4: Boolean): T = (if (version4) v4 else v3).create(type)
}
