/*
 * Implements ZiaRemoteDataSource by forwarding each request to ZDZiaNetworkInterface and
 * enqueueing the resulting Retrofit call with the given callback. Every method returns at once,
 * and results arrive later on that callback. sendChat adds the session id to the query parameters
 * before sending, and getResources builds its own fixed query.
 */
package com.zoho.gc.livechat.asZia.network;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ApiCallback;
import com.zoho.gc.livechat.network.DelegatingApiCallback;

import java.util.HashMap;

public final class ZiaRemoteDataHandler implements ZiaRemoteDataSource {
    public final ZDZiaNetworkInterface api;

    public ZiaRemoteDataHandler(ZDZiaNetworkInterface networkInterface) {
        Intrinsics.checkNotNullParameter(networkInterface, "networkInterface");
        this.api = networkInterface;
    }

    @Override
    public final void initiateChat(DelegatingApiCallback callback, HashMap params, HashMap body, HashMap headers) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(params, "queryParams");
        Intrinsics.checkNotNullParameter(body, "bodyParams");
        Intrinsics.checkNotNullParameter(headers, "headerMap");
        // The maps go to Retrofit unchanged; enqueue runs the request asynchronously and reports
        // success or failure to the callback.
        this.api.initiateChat(params, body, headers).enqueue(callback);
    }

    @Override
    public final void sendChat(DelegatingApiCallback callback, String sessionId, HashMap params, HashMap body, HashMap headers) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(params, "queryParams");
        Intrinsics.checkNotNullParameter(body, "bodyParams");
        Intrinsics.checkNotNullParameter(headers, "headerMap");
        // This writes into the caller's map, so a map reused for a later request still carries
        // this session id until it is overwritten.
        params.put("sessionId", sessionId);
        this.api.sendChat(params, body, headers).enqueue(callback);
    }

    @Override
    public final void getResources(ApiCallback callback, HashMap headers) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter("labels", "type");
        Intrinsics.checkNotNullParameter("en_us", "language");
        Intrinsics.checkNotNullParameter(headers, "headerMap");
        // A fresh map is built on each call, so the query always asks for language=en_us and
        // type=labels; the caller supplies only the headers.
        HashMap params = new HashMap();
        params.put("language", "en_us");
        params.put("type", "labels");
        this.api.getResources(params, headers).enqueue(callback);
    }
}
