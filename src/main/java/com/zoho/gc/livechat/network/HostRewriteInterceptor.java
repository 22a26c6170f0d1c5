/*
 * Rewrites the host of each outgoing OkHttp request to the host of a fixed base URL, keeping the
 * scheme, path and query, then passes the request on down the chain.
 */
package com.zoho.gc.livechat.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostRewriteInterceptor implements Interceptor {
    public final String baseUrl;

    public HostRewriteInterceptor(String baseUrl2) {
        this.baseUrl = baseUrl2;
    }

    // Sends every request to the host of the configured domain
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
        Request request2 = request;
        String host = request2.url().host();
        Intrinsics.checkNotNullExpressionValue(host, "request.url().host()");
        String requestHost = host;
        // The base URL is parsed on every request; a malformed one raises MalformedURLException,
        // which is an IOException, and that fails the call.
        String latestDomain = new URL(this.baseUrl).getHost();
        // Matching hosts pass through unchanged; otherwise, for example, a request to host b with
        // path /files/1 is rebuilt for host a with that same path.
        if (!Intrinsics.areEqual(requestHost, latestDomain)) {
            HttpUrl newUrl = request2.url().newBuilder().host(latestDomain).build();
            Intrinsics.checkNotNullExpressionValue(newUrl,
                    "request.url().newBuilder()\n                    .host(latestDomain)\n                    .build()");
            request2 = request2.newBuilder().url(newUrl).build();
            Intrinsics.checkNotNullExpressionValue(request2, "request.newBuilder()\n                    .url(newUrl)\n                    .build()");
        }
        return chain.proceed(request2);
    }
}
