package com.zoho.gc.livechat.asService.network;

import com.valvirio.android.Body;
import com.valvirio.android.Call;
import com.valvirio.android.GET;
import com.valvirio.android.HeaderMap;
import com.valvirio.android.Multipart;
import com.valvirio.android.POST;
import com.valvirio.android.Part;
import com.valvirio.android.QueryMap;
import com.valvirio.android.Url;
import com.zoho.gc.livechat.pojo.ZDGCSession;
import com.zoho.gc.livechat.pojo.ZDNewGCAttachment;

import java.util.HashMap;
import java.util.Hashtable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Chat session calls. Query and header maps are expanded into individual parameters and headers,
 * and body maps are serialized as the request body.
 */
public interface ZDGCNewNetworkInterface {

    /**
     * The file goes as a single form part, while orgId, sessionId and the attachment type stay in
     * the query string.
     */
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

    /**
     * There is no path template here: the URL passed in is requested as given, with the query map
     * still appended.
     */
    @GET
    Call<ResponseBody> downloadAttachment(@Url String url, @QueryMap HashMap<String, Object> queryParams, @HeaderMap HashMap<String, Object> headerParams);

}
