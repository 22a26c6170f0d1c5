/*
 * Contract for the network calls of a chat session: start a chat, send a message, skip, and upload
 * a file, each reporting back through a DelegatingApiCallback. ZDGCNewChatRepository implements it
 * over ZDGCNewNetworkInterface.
 */
package com.zoho.gc.livechat.asService.network;

import retrofit2.Call;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;
import com.zoho.gc.livechat.network.DelegatingApiCallback;

import java.io.File;
import java.util.HashMap;

public interface ChatNetwork {


    public void sendChat(DelegatingApiCallback callback,  String sessionId, HashMap <String,Object> queryParams, HashMap <String,Object> bodyParams, HashMap<String, Object> headerParams);

    public void skipChat(DelegatingApiCallback callback, String sessionId, HashMap<String, Object> queryParams, HashMap<String, Object> headerParams);

    public void initiateChat(DelegatingApiCallback callback, HashMap <String,Object> queryParams, HashMap <String,Object> bodyParams, HashMap <String,Object> headerParams);

    /**
     * Unlike the other methods it returns the Call, so the caller keeps a handle to the running
     * upload.
     */
    Call uploadAttachment(DelegatingApiCallback callback, String orgId, String sessionId, File file, HashMap<String, Object> queryParam, ProgressFileRequestBody.ProgressListener listener, HashMap<String, Object> headerMap);

}
