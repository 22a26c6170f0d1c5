/*
 * Builds the three parts of the HTTP stack, which are used in this order: gson(),
 * okHttpClient(headers), then retrofit(baseUrl, client, gson). Nothing is cached, and each call
 * builds new instances. gson() builds twice. The first Gson has every adapter except the null-safe
 * ones; the second adds NullSafetyDeserializer over it for the listed models. The header supplier
 * is read again on each request, so new header values apply from the next call on.
 */
package com.valvirio.android.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valvirio.android.BannerItem
import com.valvirio.android.DataWrapper
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.LoginStatus
import com.valvirio.android.MonthlyLoginResponse
import com.valvirio.android.ReceiveAddressData
import com.valvirio.android.RegisterTokenResponse
import com.valvirio.android.SendTransactionResponse
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies
import com.valvirio.android.data.remote.NullSafetyDeserializer
import com.valvirio.android.data.remote.ReceiveAddressResponseDeserializer
import com.valvirio.android.data.remote.response.history.TransactionTypes
import com.valvirio.android.data.remote.response.monthly.MonthlyLoginDeserializer
import com.valvirio.android.data.remote.service.FlagResponseDeserializer
import com.valvirio.android.data.remote.service.LoginStatusDeserializer
import com.valvirio.android.data.remote.service.RegisterTokenDeserializer
import com.valvirio.android.data.remote.service.SendResponseDeserializer
import com.valvirio.android.mvvm.feature.network.BigDecimalDeserializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Builds the app's HTTP stack: Gson with the API's deserializers, an OkHttp client that sends the
 * default headers on every request, and Retrofit on a base URL.
 */
object ApiClient {

    /**
     * Returns a fresh builder on each call, so both Gson instances in gson() register the same
     * adapters without sharing builder state.
     */
    private fun baseGson(): GsonBuilder = GsonBuilder()
        .registerTypeAdapter(BigDecimal::class.java, BigDecimalDeserializer())
        .registerTypeAdapter(FeatureFlagResponse::class.java, FlagResponseDeserializer())
        .registerTypeAdapter(LoginStatus::class.java, LoginStatusDeserializer())
        .registerTypeAdapter(RegisterTokenResponse::class.java, RegisterTokenDeserializer())
        .registerTypeAdapter(SendTransactionResponse::class.java, SendResponseDeserializer())
        .registerTypeAdapter(MonthlyLoginResponse::class.java, MonthlyLoginDeserializer())
        .registerTypeAdapter(TransactionTypes::class.java, TransactionTypes())
        .registerTypeAdapter(object : TypeToken<DataWrapper<ReceiveAddressData>>() {}.type, ReceiveAddressResponseDeserializer())

    /** The models whose null members are dropped before Gson reads them, so their defaults stay. */
    private val nullSafeTypes: List<Type> = listOf(SpotPrice::class.java, SupportedCurrencies::class.java, BannerItem::class.java)

    fun gson(): Gson {
        // base lacks the null-safe adapters, so a NullSafetyDeserializer that reads through it
        // does not find itself registered for the same type again.
        val base = baseGson().create()
        return baseGson().apply {
            // Registers one NullSafetyDeserializer per listed type. The same base serves all
            // three.
            nullSafeTypes.forEach { registerTypeAdapter(it, NullSafetyDeserializer<Any>(base)) }
        }.create()
    }

    /**
     * Connect and read wait 30 seconds each. The write timeout stays at OkHttp's default of 10
     * seconds.
     */
    fun okHttpClient(headers: () -> Map<String, String>): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces any value already set under the same name rather than adding a
            // second one. An empty map sends the request unchanged.
            headers().forEach { (name, value) -> request.header(name, value) }
            // Each request passes through this interceptor once, with proceed called exactly once.
            chain.proceed(request.build())
        }
        .build()

    /**
     * Retrofit throws IllegalArgumentException for a baseUrl whose path does not end in "/". The
     * converter uses the given gson, so the deserializers above apply to response bodies.
     */
    fun retrofit(baseUrl: String, client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
