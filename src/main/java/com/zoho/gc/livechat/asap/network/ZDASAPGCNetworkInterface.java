/*
 * Retrofit service for the chat backend. All calls but two go to the single path
 * imapi/integrations/imtalk.do, so the query map or body must tell the server which operation is
 * meant. Bodies are maps that the converter serialises, and every call takes its own header map.
 * Return types vary: typed objects for known replies, a raw Hashtable for replies whose fields
 * vary, Void when only the status matters, and ResponseBody for downloads.
 */
package com.zoho.gc.livechat.asap.network;

import retrofit2.http.QueryMap;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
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

public interface ZDASAPGCNetworkInterface {
    /**
     * Starts a chat; SessionResponseHandler turns the ZDGCSession reply into the locally saved
     * session.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<ZDGCSession> initiateChat(@QueryMap HashMap<String, Object> query,
                                        @Body HashMap<String, Object> json,
                                        @HeaderMap HashMap<String, String> headers);

    @POST("imapi/integrations/imtalk.do")
    @Multipart
    public Call<ZDGCFile> uploadFile(@Part MultipartBody.Part file,
                                   @QueryMap HashMap<String, Object> query,
                                   @HeaderMap HashMap<String, String> headers);

    @POST("imapi/integrations/imtalk.do")
    public Call<ZDGCChat> sendChat(@QueryMap HashMap<String, Object> query,
                                 @Body HashMap<String, Object> json,
                                 @HeaderMap HashMap<String, String> headers);

    /**
     * Same request as sendChat, but the reply is kept as an untyped Hashtable rather than mapped
     * to ZDGCChat.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<Hashtable<String, Object>> sendChatWithDynamic(@QueryMap HashMap<String, Object> query,
                                                             @Body HashMap<String, Object> json,
                                                             @HeaderMap HashMap<String, String> headers);

    /**
     * Has no body, so everything the server needs must be in the query map.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<ZDGCChat> skipChat(@QueryMap HashMap<String, Object> query,
                                 @HeaderMap HashMap<String, String> headers);

    /**
     * The reply is an untyped Hashtable, so callers read its keys directly.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<Hashtable<String, Object>> transferChat(@QueryMap HashMap<String, Object> query,
                                                      @Body HashMap<String, Object> json,
                                                      @HeaderMap HashMap<String, String> headers);

    /**
     * With Void the reply body is discarded, and only success or failure is available.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<Void> giveRating(@QueryMap HashMap<String, Object> query,
                               @Body HashMap<String, Object> json,
                               @HeaderMap HashMap<String, String> headers);

    @GET
    public Call<ResponseBody> downloadAttachment(@Url String url,
                                               @QueryMap HashMap<String, Object> query,
                                               @HeaderMap HashMap<String, String> headers);

    /**
     * GET requests carry no body, so every input is in the query map.
     */
    @GET("imapi/integrations/imtalk.do")
    public Call<ZDResources> getResources(@QueryMap HashMap<String, Object> query,
                                        @HeaderMap HashMap<String, String> headers);

    @GET("imapi/integrations/imtalk.do")
    public Call<ZDTimeZone> getTimeZone(@QueryMap HashMap<String, Object> query,
                                      @HeaderMap HashMap<String, String> headers);

    /**
     * POST without a body; ConversationResponseHandler turns each data entry of the
     * ZDGCConversation reply into a message.
     */
    @POST("imapi/integrations/imtalk.do")
    public Call<ZDGCConversation> getConversation(@QueryMap HashMap<String, Object> query,
                                                @HeaderMap HashMap<String, String> headers);

    /**
     * The only call on a separate path: the app id fills the {app_id} segment.
     */
    @POST("api/v1/chat/{app_id}/actions")
    public Call<JSONObject> sendChatMeta(@Path("app_id") String appID,
                                       @QueryMap HashMap<String, Object> query,
                                       @Body HashMap<String, Object> json,
                                       @HeaderMap HashMap<String, String> headers);
}
