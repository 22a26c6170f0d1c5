/*
 * Declares the Retrofit endpoints for the public bot API: fetching static resources, starting a
 * session and sending a chat message. Each method takes its query parameters, headers and, for the
 * POST calls, a body as plain maps. Each returns a Call that the caller must enqueue or execute.
 */
package com.zoho.gc.livechat.asZia.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.gc.livechat.pojo.ZDGCSession;

import java.util.HashMap;
import java.util.Hashtable;

public interface ZDZiaNetworkInterface {
    /**
     * The leading slash makes Retrofit resolve each path against the host of the base URL, not
     * against any path the base URL carries.
     */
    @GET("/api/v1/bots/public/resources/static")
    Call<ZDResources> getResources(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @POST("/api/v1/bots/public/sessions/chat")
    Call<Hashtable<String, Object>> sendChat(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    @POST("/api/v1/bots/public/sessions/initiate")
    Call<ZDGCSession> initiateChat(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);
}
