package com.zoho.gc.livechat.asap.network;

import com.valvirio.android.c42;
import com.valvirio.android.cw3;
import com.valvirio.android.ew3;
import com.valvirio.android.k64;
import com.valvirio.android.mg5;
import com.valvirio.android.nu3;
import com.valvirio.android.qt;
import com.valvirio.android.ro;
import com.valvirio.android.rv1;
import com.valvirio.android.ze3;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;
import com.zoho.gc.livechat.pojo.ZDGCChat;
import com.zoho.gc.livechat.pojo.ZDGCConversation;
import com.zoho.gc.livechat.pojo.ZDGCFile;
import com.zoho.gc.livechat.pojo.ZDGCSession;

import java.util.HashMap;
import java.util.Hashtable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Most calls share the imtalk.do path, so the operation is told apart only by the headers, query
 * and body maps.
 */
public interface ZDASAPGCNetworkInterface {
    @nu3("imapi/integrations/imtalk.do")
    public qt<ZDGCSession> initiateChat(@k64 HashMap<String, Object> headers,
                                        @ro HashMap<String, Object> json,
                                        @c42 HashMap<String, Object> query);

    /**
     * Sends the file as a multipart part, with the same headers and query maps as the other calls.
     */
    @nu3("imapi/integrations/imtalk.do")
    @ze3
    public qt<ZDGCFile> uploadFile(@cw3 MultipartBody.Part file,
                                   @k64 HashMap<String, Object> headers,
                                   @c42 HashMap<String, Object> query);

    @nu3("imapi/integrations/imtalk.do")
    public qt<ZDGCChat> sendChat(@k64 HashMap<String, Object> headers,
                                 @ro HashMap<String, Object> json,
                                 @c42 HashMap<String, Object> query);

    /**
     * Same request shape as sendChat, but the reply comes back as a raw key-value table instead of
     * a ZDGCChat.
     */
    @nu3("imapi/integrations/imtalk.do")
    public qt<Hashtable<String, Object>> sendChatWithDynamic(@k64 HashMap<String, Object> headers,
                                                             @ro HashMap<String, Object> json,
                                                             @c42 HashMap<String, Object> query);

    /**
     * Takes no body map, unlike sendChat; only headers and query are sent.
     */
    @nu3("imapi/integrations/imtalk.do")
    public qt<ZDGCChat> skipChat(@k64 HashMap<String, Object> headers,
                                 @c42 HashMap<String, Object> query);

    /**
     * The reply is a raw key-value table rather than a typed object.
     */
    @nu3("imapi/integrations/imtalk.do")
    public qt<Hashtable<String, Object>> transferChat(@k64 HashMap<String, Object> headers,
                                                      @ro HashMap<String, Object> json,
                                                      @c42 HashMap<String, Object> query);

    /**
     * The reply is typed Void, so callers get no data back.
     */
    @nu3("imapi/integrations/imtalk.do")
    public qt<Void> giveRating(@k64 HashMap<String, Object> headers,
                               @ro HashMap<String, Object> json,
                               @c42 HashMap<String, Object> query);

    /**
     * No path is fixed here; the target comes from the url passed in each call.
     */
    @rv1
    public qt<ResponseBody> downloadAttachment(@mg5 String url,
                                               @k64 HashMap<String, Object> headers,
                                               @c42 HashMap<String, Object> query);

    /**
     * Uses the same path as the other calls but a different request annotation.
     */
    @rv1("imapi/integrations/imtalk.do")
    public qt<ZDResources> getResources(@k64 HashMap<String, Object> headers,
                                        @c42 HashMap<String, Object> query);

    @rv1("imapi/integrations/imtalk.do")
    public qt<ZDTimeZone> getTimeZone(@k64 HashMap<String, Object> headers,
                                      @c42 HashMap<String, Object> query);

    @nu3("imapi/integrations/imtalk.do")
    public qt<ZDGCConversation> getConversation(@k64 HashMap<String, Object> headers,
                                                @c42 HashMap<String, Object> query);

    /**
     * The only call on a separate path; appID is filled into its app_id placeholder, and the reply
     * is read as a JSONObject.
     */
    @nu3("api/v1/chat/{app_id}/actions")
    public qt<JSONObject> sendChatMeta(@ew3("app_id") String appID,
                                       @k64 HashMap<String, Object> headers,
                                       @ro HashMap<String, Object> json,
                                       @c42 HashMap<String, Object> query);
}
