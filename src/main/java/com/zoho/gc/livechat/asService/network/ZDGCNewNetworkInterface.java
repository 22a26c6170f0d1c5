/*
 * Retrofit declarations for the chat endpoints: multipart attachment upload, sending, starting and
 * skipping a chat, updating session variables and downloading by URL. Query and header maps pass
 * through as given, and body maps are serialized by whatever converter the Retrofit instance uses.
 */
package com.zoho.gc.livechat.asService.network;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import com.zoho.gc.livechat.pojo.ZDGCSession;
import com.zoho.gc.livechat.pojo.ZDNewGCAttachment;

import java.util.HashMap;
import java.util.Hashtable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ZDGCNewNetworkInterface {

    @POST("api/v1/gc/attachment")
    @Multipart
    Call<ZDNewGCAttachment> uploadFile(@Part MultipartBody.Part filePart, @QueryMap HashMap<String, Object> queryParams, @HeaderMap HashMap<String, Object> headerParams);


    @POST("api/v1/gc/public/chat")
    Call<Hashtable<String, Object>> sendChat(@QueryMap HashMap<String, Object> queryParams, @Body HashMap<String, Object> bodyParams, @HeaderMap HashMap<String, Object> headerParams);

    @POST("api/v1/gc/public/initiate")
    Call<ZDGCSession> initiateChat(@QueryMap HashMap<String, Object> queryParams, @Body HashMap<String, Object> bodyParams, @HeaderMap HashMap<String, Object> headerParams);


    @POST("api/v1/gc/public/skip")
    Call<Hashtable<String, Object>> skipChat(@QueryMap HashMap<String, Object> queryParams, @HeaderMap HashMap<String, Object> headerParams);

    @POST("/api/v1/gc/public/sessions/variables")
    Call<Void> updateSessionVariables(@QueryMap HashMap<String, Object> queryParams,  @Body HashMap<String, Object> bodyParams, @HeaderMap HashMap<String, Object> headerParams);

    @GET
    Call<ResponseBody> downloadAttachment(@Url String url, @QueryMap HashMap<String, Object> queryParams, @HeaderMap HashMap<String, Object> headerParams);

}
