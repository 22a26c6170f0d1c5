/*
 * Retrofit declarations for the GET requests that load bot or flow embed info, static resources
 * and a time zone. Query and header maps pass through unchanged, and the bot and flow ids fill the
 * path.
 */
package com.zoho.gc.livechat.asService.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import com.zoho.desk.conversation.pojo.resources.ZDGCBOT;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;
import com.zoho.gc.livechat.pojo.ZDGCInfo;

import java.util.HashMap;

public interface ZDGCInfoNetworkInterface {

    @GET("api/v1/gc/widgets/{botId}/embed")
    Call<ZDGCInfo> getBotInfo(@Path("botId") String botId, @QueryMap HashMap<String,Object> queryParams, @HeaderMap HashMap<String,Object> headerParams);

    @GET("api/v1/gc/flows/{flowId}/embed")
    Call<ZDGCInfo> getFlowInfo(@Path("flowId") String flowId, @QueryMap HashMap<String,Object> queryParams,@HeaderMap HashMap<String,Object> headerParams);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path in the
     * base URL is dropped, unlike the relative paths beside it.
     */
    @GET("/api/v1/gc/resources/static")
    Call<ZDGCBOT> getResources(@QueryMap HashMap<String,Object> queryParams, @HeaderMap HashMap<String,Object> headerParams);

    @GET("imapi/integrations/imtalk.do")
    Call<ZDTimeZone> getTimeZone(@QueryMap HashMap<String, Object> queryParams,@HeaderMap HashMap<String,Object> headerParams);
}
