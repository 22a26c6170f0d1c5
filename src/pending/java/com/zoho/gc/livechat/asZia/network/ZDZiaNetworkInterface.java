package com.zoho.gc.livechat.asZia.network;

import com.valvirio.android.ApiCall;
import com.valvirio.android.Body;
import com.valvirio.android.HeaderMap;
import com.valvirio.android.HttpGet;
import com.valvirio.android.HttpPost;
import com.valvirio.android.QueryMap;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.gc.livechat.pojo.ZDGCSession;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Bot session endpoints. sendChat needs a sessionId query parameter, which ZiaRemoteDataHandler
 * adds to the caller's params.
 */
public interface ZDZiaNetworkInterface {
    /**
     * A GET, so it takes only query and header maps and has no body.
     */
    @HttpGet("/api/v1/bots/public/resources/static")
    ApiCall<ZDResources> getResources(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @HttpPost("/api/v1/bots/public/sessions/chat")
    ApiCall<Hashtable<String, Object>> sendChat(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    @HttpPost("/api/v1/bots/public/sessions/initiate")
    ApiCall<ZDGCSession> initiateChat(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);
}
