package com.zoho.gc.livechat.asService.network;

import com.valvirio.android.Call;
import com.zoho.gc.livechat.LiveChatManager.UploadListener;
import com.zoho.gc.livechat.network.DelegatingApiCallback;

import java.io.File;
import java.util.HashMap;

/**
 * Contract for chat session traffic, implemented by ZDGCNewChatRepository. Only uploadAttachment
 * hands back its Call; the other methods report through the callback alone.
 */
public interface ChatNetwork {


    public void sendChat(DelegatingApiCallback callback,  String sessionId, HashMap <String,Object> queryParams, HashMap <String,Object> bodyParams, HashMap<String, Object> headerParams);

    public void skipChat(DelegatingApiCallback callback, String sessionId, HashMap<String, Object> queryParams, HashMap<String, Object> headerParams);

    public void initiateChat(DelegatingApiCallback callback, HashMap <String,Object> queryParams, HashMap <String,Object> bodyParams, HashMap <String,Object> headerParams);

    Call uploadAttachment(DelegatingApiCallback callback, String orgId, String sessionId, File file, HashMap<String, Object> queryParam, UploadListener listener, HashMap<String, Object> headerMap);

}
