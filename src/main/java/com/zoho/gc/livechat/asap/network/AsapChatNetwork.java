/*
 * Builds the query and body maps for each chat action and passes them to the
 * ZDASAPGCNetworkInterface method that matches it, then enqueues the returned Retrofit Call with
 * the caller's DelegatingApiCallback, so every result arrives asynchronously. Each request carries
 * appId, integOrgId and integOrgType, plus an "action" value naming the operation, and the
 * session-bound calls also send sessionId. uploadAttachment is the only instance method that also
 * returns its enqueued Call. The static downloadAttachment does not use the injected interface. It
 * builds its own Retrofit client whose base URL is taken from the attachment URL.
 */
package com.zoho.gc.livechat.asap.network;

import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.network.DelegatingApiCallback;
import com.zoho.gc.livechat.network.HostRewriteInterceptor;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.pojo.ZDGCFile;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AsapChatNetwork implements ChatNetworkApi {


    /**
     * Every instance method sends its request through this interface, and none of them replaces it
     * after construction.
     */
    public final ZDASAPGCNetworkInterface networkInterface;

    public AsapChatNetwork(ZDASAPGCNetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    @Override
    public final void getTimeZones(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, int version, HashMap headerMap, String language) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "resources");
        params.put("language", language);
        params.put("type", "timeZones");
        // A version of zero or less leaves the key out entirely. For example, version 0 sends six
        // query keys and version 3 sends seven.
        if (version > 0) {
            params.put("version", version);
        }

        // The time-zone call is enqueued directly. Unlike getLabels, there is no null check on the
        // returned Call.
        networkInterface.getTimeZone(params, headerMap).enqueue(callback);
    }

    @Override
    public final void getLabels(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, int version, HashMap headerMap, String language) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "resources");
        params.put("language", language);
        params.put("type", "labels");
        if (version > 0) {
            params.put("version", version);
        }

        Call<ZDResources> call = networkInterface.getResources(params, headerMap);
        // Throws NullPointerException before enqueueing if the interface returns no Call, so the
        // callback is never invoked in that case.
        Intrinsics.checkNotNull(call);

        call.enqueue(callback);
    }

    @Override
    public final void getConversation(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> queryParam, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "conversation");
        // The caller's entries are copied after the fixed keys, so a queryParam key such as
        // "action" or "sessionId" overwrites the value set above. A null queryParam throws from
        // HashMap.putAll.
        params.putAll(queryParam);
        Call call = this.networkInterface.getConversation(params, headerMap);
        call.enqueue(callback);
    }

    @Override
    public final void skipChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String messageId, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("messageId", messageId);
        params.put("action", "skip");
        // Skip sends only query parameters. The messageId travels in the query, and no body map is
        // built.
        networkInterface.skipChat(params, headerMap).enqueue(callback);
    }

    @Override
    public final void transferChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String transferTo, HashMap headerMap) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "transfer");
        // The identifiers go in the query string, while the transfer target goes in a separate
        // body map under the key "to".
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("to", transferTo);
        networkInterface.transferChat(params, bodyParams, headerMap).enqueue(callback);

    }

    @Override
    public final void giveRating(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String messageId, String rating, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("messageId", messageId);
        params.put("action", "rate");
        HashMap<String, Object> bodyParams = new HashMap<>();
        // The rating is sent as a String in the body, next to the messageId that is sent in the
        // query.
        bodyParams.put("rating", rating);
        networkInterface.giveRating(params, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final void sendChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> bodyParams, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "chat");
        // The caller builds bodyParams, and it is forwarded unchanged. Only the query map is
        // assembled here.
        networkInterface.sendChatWithDynamic(params, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final void initiateChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, HashMap<String, Object> bodyParams, HashMap headerMap) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        // Initiation has no sessionId, because it is the one action sent before a session exists.
        params.put("action", "initiate");
        networkInterface.initiateChat(params, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final void reinitiateChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> bodyParams, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "reinitiate");
        // Reinitiation uses the same interface method as initiateChat. The two requests differ
        // only by the added sessionId and the "reinitiate" action value.
        networkInterface.initiateChat(params, bodyParams, headerMap).enqueue(callback);
    }

    @Override
    public final Call uploadAttachment(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, File file, HashMap<String, Object> queryParam, ProgressFileRequestBody.ProgressListener listener, HashMap headerMap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "attach");
        // As in getConversation, queryParam entries are merged last and take precedence over the
        // fixed keys.
        params.putAll(queryParam);
        // The file is wrapped so the listener is told of upload progress. It is sent as multipart
        // form field "file" under the file's own name.
        ProgressFileRequestBody requestBody = new ProgressFileRequestBody(file, listener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<ZDGCFile> call = networkInterface.uploadFile(filePart, params, headerMap);
        call.enqueue(callback);
        // The Call is returned only after it is enqueued, so the caller receives a request that is
        // already running.
        return call;
    }

    /**
     * Downloads from an absolute attachment URL. If the URL cannot be parsed, nothing is sent and
     * the callback is never called.
     */
    public static void downloadAttachment(DelegatingApiCallback callback, String attachmentUrl, HashMap headerMap) {
        // Base URL is the attachment's scheme and host; stays null if the URL is malformed
        String endpointBaseUrl = null;
        try {
            URL url = new URL(attachmentUrl);
            String scheme = url.getProtocol();
            String host = url.getHost();
            endpointBaseUrl = scheme + "://" + host;
        } catch (Exception ignored) {
        }
        if (endpointBaseUrl != null) {
            new ZohoNetworkProvider();
            OkHttpClient.Builder clientBuilder = ZohoNetworkProvider.Companion.getClientBuilder();
            // Each download builds a fresh OkHttpClient. The shared client builder gets a
            // HostRewriteInterceptor that is given the same base URL.
            HostRewriteInterceptor hostRewriteInterceptor = new HostRewriteInterceptor(endpointBaseUrl);
            clientBuilder.addInterceptor(hostRewriteInterceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(endpointBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();

            ZDASAPGCNetworkInterface service = retrofit.create(ZDASAPGCNetworkInterface.class);
            // The full attachment URL is passed along with an empty query map, and the caller's
            // headers are forwarded unchanged.
            service.downloadAttachment(attachmentUrl, new HashMap<>(), headerMap).enqueue(callback);

        }

    }

}
