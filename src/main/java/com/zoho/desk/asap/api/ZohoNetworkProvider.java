/*
 * Builds the OkHttp client setup for the SDK's network calls. Each call to getClientBuilder
 * creates a new, unbuilt builder. It has two-minute read, connect and write timeouts, an optional
 * disk cache, a logging interceptor that feeds the SDK logger, and an interceptor that adds
 * identifying headers to every outgoing request. Callers build the client themselves.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttp;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <p>Provider of the OkHttpClient builder used for network calls</p>
 *
 */
public class ZohoNetworkProvider {

    /**
     * <p>Configured OkHttpClient builder is created with an interceptor to add request headers for each request </p>
     *
     * @return OkHttpClient.Builder
     */
    public static OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder clientBuilder;
        //Creating a logging interceptor to log all network calls
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(message);
            }
        });

        // BASIC logs only request and response lines, such as method, URL, status and timing, and
        // leaves out headers and bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        Cache networkCacheDir = null;
        File cacheFile = ZohoDeskAPIImpl.getNetworkCacheDir();
        if(cacheFile != null) {
            // 5 * 1024 * 1024 = 5,242,880 bytes; with no cache directory the builder gets a null
            // cache and nothing is cached on disk.
            networkCacheDir = new Cache(cacheFile, 5 * 1024 * 1024);
        }

        //Creating OkHttpClient builder
        clientBuilder = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).cache(networkCacheDir);
        // Interceptors run in the order they are added, so logging sees each request before the
        // header interceptor below changes it.
        clientBuilder.addInterceptor(httpLoggingInterceptor);

        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // addHeader throws IllegalArgumentException for an invalid value; the catch lets
                // the request proceed with whatever headers were added before the failing one.
                try {
                    builder.addHeader("user-agent", "okhttp/" + OkHttp.VERSION);
                    builder.addHeader("referer", APIProviderUtil.getReferer());
                    builder.addHeader("X-ZOHO-SERVICE", "asap-android");
                }catch (IllegalArgumentException e){}
                if(ZohoDeskPortalSDK.Logger.isLogsEnabled()){
                    clientBuilder.addInterceptor(httpLoggingInterceptor);
                }
                return chain.proceed(builder.build());
            }
        });

        return clientBuilder;
    }

}
