/*
 * Creates a remote chat repository for a server URL string. It builds an OkHttp client from the
 * network provider's shared builder, adds a host-rewrite interceptor for that URL, and wraps a
 * Gson-backed Retrofit API in the repository. The single INSTANCE is what the fragment passes to
 * the view model factory.
 */
package com.zoho.gc.livechat.asService;

import kotlin.jvm.internal.Lambda;
import retrofit2.converter.gson.GsonConverterFactory;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.asService.network.ZDGCNewChatRepository;
import com.zoho.gc.livechat.asService.network.ZDGCNewNetworkInterface;
import com.zoho.gc.livechat.network.HostRewriteInterceptor;
import com.zoho.gc.gc_base.ZohoNetworkProvider;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the remote chat repository for a given server URL.
 */
public final class RemoteDataFactory extends Lambda implements Function1 {
    public static final RemoteDataFactory INSTANCE = new RemoteDataFactory();

    @Override
    public final Object invoke(Object o) {
        // A non-String argument throws ClassCastException. Retrofit's baseUrl throws
        // IllegalArgumentException for a URL it cannot parse or whose path does not end in a
        // slash.
        String serverUrl = (String) o;
        new ZohoNetworkProvider();
        OkHttpClient client = ZohoNetworkProvider.Companion.getClientBuilder()
                .addInterceptor(new HostRewriteInterceptor(serverUrl))
                .build();
        // Each call builds a new client and Retrofit instance, so callers are expected to keep the
        // returned repository.
        ZDGCNewNetworkInterface api = (ZDGCNewNetworkInterface) new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ZDGCNewNetworkInterface.class);
        return new ZDGCNewChatRepository(api);
    }

    public RemoteDataFactory() {
        // An arity of 1 tells the Kotlin lambda base class that this function takes one argument.
        super(1);
    }
}
