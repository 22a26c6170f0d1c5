/*
 * Supplies a preconfigured OkHttp client builder with two-minute read, connect and write timeouts,
 * HTTP/1.1 only, basic logging and fixed request headers. Each read of clientBuilder makes a fresh
 * builder, so callers can add settings and build without affecting each other.
 */
package com.zoho.gc.gc_base

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

open class ZohoNetworkProvider {
    companion object {
        val clientBuilder: OkHttpClient.Builder
            get() {

                // BASIC level sends request lines and response codes to Logger.checkAndLogMessage.
                // Because it is added first, it runs before the header interceptor.
                val loggingInterceptor = HttpLoggingInterceptor {
                    Logger.checkAndLogMessage(it)
                }.setLevel(HttpLoggingInterceptor.Level.BASIC)

                val builder = OkHttpClient.Builder()
                    .readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .apply {
                        addInterceptor(loggingInterceptor)
                        addInterceptor(Interceptor { chain ->
                            val request = chain.request()
                            val headerBuilder = request.newBuilder()
                            // addHeader throws on an invalid name or value, so headers added
                            // before the failing one stay and later ones are skipped.
                            try {
                                headerBuilder.addHeader("user-agent", ZDGlobalConfig.HeaderProvider.getUserAgentHeader())
                                headerBuilder.addHeader("referer", ZDGlobalConfig.HeaderProvider.getRefererHeader())
                                headerBuilder.addHeader("X-ZOHO-SERVICE", "gc-android-sdk")
                            } catch (e: IllegalArgumentException) {
                                // headers with invalid values are left out
                            }

                            val updatedRequest: Request = headerBuilder.build()
                            chain.proceed(updatedRequest)
                        })
                    }
                return builder
            }
    }
}
