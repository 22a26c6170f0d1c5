/*
 * Declares the asynchronous chat operations that AsapChatNetwork implements. Each method takes the
 * DelegatingApiCallback that receives the response, the integration identifiers and a header map.
 * Most actions after initiation also take a sessionId. All operations return void except
 * uploadAttachment, which returns the Call it started.
 */
package com.zoho.gc.livechat.asap.network;

import retrofit2.Call;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.network.DelegatingApiCallback;

import java.io.File;
import java.util.HashMap;

public interface ChatNetworkApi {

    /**
     * In AsapChatNetwork, a version of zero or less is not sent to the server.
     */
    void getTimeZones(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, int version, HashMap headerMap, String language);

    void getLabels(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, int version, HashMap headerMap, String language);

    /**
     * In AsapChatNetwork, queryParam is merged after the fixed parameters and must not be null.
     */
    void getConversation(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> queryParam, HashMap headerMap);

    void skipChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String messageId, HashMap headerMap);

    void transferChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String transferTo, HashMap headerMap);

    void giveRating(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, String messageId, String rating, HashMap headerMap);

    void sendChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> bodyParams, HashMap headerMap);

    void initiateChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, HashMap<String, Object> bodyParams, HashMap headerMap);

    void reinitiateChat(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType, String sessionId, HashMap<String, Object> bodyParams, HashMap headerMap);

    /**
     * The returned Call has already been enqueued by AsapChatNetwork.
     */
    Call uploadAttachment(DelegatingApiCallback callback, String appId, String integOrgId, String integOrgType,
                                      String sessionId, File file, HashMap<String, Object> queryParam, ProgressFileRequestBody.ProgressListener listener, HashMap headerMap);



}
