/*
 * Implements ChatNetwork, plus session-variable updates, on top of ZDGCNewNetworkInterface. Each
 * method checks its arguments for null, puts any session and org ids the endpoint needs into a
 * query map, and enqueues the Retrofit call with the caller's callback. Results therefore arrive
 * asynchronously, and only the upload returns its Call. sendChat, skipChat, uploadAttachment and
 * updateSessionVariables each require a session id, which initiateChat does not take.
 */
package com.zoho.gc.livechat.asService.network;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.network.DelegatingApiCallback;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.pojo.ZDNewGCAttachment;
import com.zoho.gc.livechat.util.SessionUpdateCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;

public final class ZDGCNewChatRepository implements ChatNetwork {

    /**
     * Retrofit service used for every request; it is set once in the constructor.
     */
    public final ZDGCNewNetworkInterface networkInterface;

    public ZDGCNewChatRepository(ZDGCNewNetworkInterface networkInterface) {
        Intrinsics.checkNotNullParameter(networkInterface, "networkInterface");
        this.networkInterface = networkInterface;
    }

    @Override
    public final void initiateChat(
            DelegatingApiCallback callback,
            HashMap<String, Object> queryParams,
            HashMap<String, Object> bodyParams,
            HashMap<String, Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(bodyParams, "bodyParams");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        // Query, body and headers go to the initiate endpoint exactly as given; unlike the other
        // calls, no session id is added.
        networkInterface.initiateChat(queryParams, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final void sendChat(
            DelegatingApiCallback callback,
            String sessionId,
            HashMap<String, Object> queryParams,
            HashMap<String, Object> bodyParams,
            HashMap<String, Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(bodyParams, "bodyParams");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        // Writes sessionId into the caller's own map, so the map is changed after the call and any
        // earlier sessionId entry in it is replaced.
        queryParams.put("sessionId", sessionId);
        networkInterface.sendChat(queryParams, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final void skipChat(
            DelegatingApiCallback callback,
            String sessionId,
            HashMap<String, Object> queryParams,
            HashMap<String, Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        // As in sendChat, the caller's map gains or overwrites the sessionId entry; skip sends no
        // body.
        queryParams.put("sessionId", sessionId);
        networkInterface.skipChat(queryParams, headerMap).enqueue(callback);
    }
    @Override
    public final Call uploadAttachment(
            DelegatingApiCallback callback,
            String orgId,
            String sessionId,
            File file,
            HashMap<String, Object> queryParam,
            ProgressFileRequestBody.ProgressListener listener,
            HashMap<String,Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(queryParam, "queryParam");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        // Builds a fresh map so the caller's queryParam is left unchanged. Defaults are set first
        // so putAll can replace them: a queryParam holding attachmentType "x" sends x instead of
        // inference.
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("sessionId", sessionId);
        queryParams.put("orgId", orgId);
        queryParams.put("attachmentType", "inference");
        // Caller-supplied entries may override the defaults above
        queryParams.putAll(queryParam);
        // The file is sent as the multipart part named "file" under its own file name, wrapped so
        // the listener is attached to the body being written.
        ProgressFileRequestBody requestBody = new ProgressFileRequestBody(file, listener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file", file.getName(), requestBody);
        // The Call is enqueued and then returned, so a caller may cancel the upload while it is in
        // flight.
        Call<ZDNewGCAttachment> call = networkInterface.uploadFile(filePart, queryParams,headerMap);
        call.enqueue(callback);
        return call;
    }


    /**
     * Sends bodyParams as the session variables; the query carries gcId under the key botId, plus
     * orgId and sessionId. The response has no body, so the callback learns only success or
     * failure.
     */
    public final void updateSessionVariables(
            SessionUpdateCallback callback,
            final String gcId,
            final String orgId,
            final String sessionId,
            HashMap<String, Object> bodyParams,
            HashMap<String, Object> headerMap

    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(gcId, "gcId");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(bodyParams, "bodyParams");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("botId", gcId);
        queryParams.put("orgId", orgId);
        queryParams.put("sessionId", sessionId);
        networkInterface.updateSessionVariables(queryParams, bodyParams,headerMap).enqueue(callback);
    }

}
