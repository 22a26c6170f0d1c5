/*
 * Declares the customer-portal REST API as a Retrofit service and builds a working implementation
 * of it. Each abstract method pairs an HTTP verb and a path with a typed Call. For most, the Gson
 * converter turns the JSON reply into the declared class; ResponseBody returns are left raw.
 * Callers pass a header map and, for nearly every method, an Authorization value, and nothing is
 * sent until the returned Call is executed or enqueued. ServiceFactory.createService resolves the
 * portal domain from the Context, sets the base URL to that domain plus portal/api/, and installs
 * an interceptor that reads the domain again on every request and swaps in its host.
 */
package com.zoho.desk.asap.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.ASAPAccounts;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.ASAPBadges;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.response.ASAPContacts;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;
import com.zoho.desk.asap.api.response.ASAPUserStatistics;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.response.ArticleCommentsList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.CommunityTopicComments;
import com.zoho.desk.asap.api.response.CommunityTrendsList;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.response.DeskUserProfile;
import com.zoho.desk.asap.api.response.DeskUserProfileWrapper;
import com.zoho.desk.asap.api.response.HCPreferences;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.Layouts;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketResolution;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.TicketThreads;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ZohoDeskNetworkInterface {

    /**
     * The raw HashMap return type lets Gson decode the JSON object into a map without a response
     * class. With no type arguments, Gson's default object handling applies, so any JSON number
     * arrives as a Double.
     */
    @GET("feed/installationId")
    Call<HashMap> getInsId(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Register and unregister share the path feed/register and differ only by verb, POST here and
     * DELETE below. The isRegister flag still travels as a header on both.
     */
    @POST("feed/register")
    Call<ResponseBody> register(@HeaderMap Map<String, String> headers, @Header("isRegister") boolean isRegister, @Header("Authorization") String authHeader);

    @DELETE("feed/register")
    Call<ResponseBody> unregister(@HeaderMap Map<String, String> headers, @Header("isRegister") boolean isRegister, @Header("Authorization") String authHeader);

    @GET("ticketForm")
    Call<TicketForm> getTicketForm(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader, @Header("featureFlags") String featureFlags);

    @GET("accounts")
    Call<ASAPAccounts> getAccounts(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The JsonObject body is written by the Gson converter exactly as the caller built it, so
     * field names and nesting are the caller's responsibility. The created Ticket is parsed from
     * the reply.
     */
    @POST("tickets")
    Call<Ticket> createTicket(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("products/search")
    Call<ProductsList> searchProducts(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The hcId value is percent-encoded by Retrofit before it is placed into the
     * helpCenters/{hcId} segment.
     */
    @GET("helpCenters/{hcId}")
    Call<HCPreferences> getHCPref(@Path("hcId") String hcId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("ticketsFields")
    Call<TicketFieldsList> getTicketFields(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader, @Header("featureFlags") String featureFlags);

    /**
     * Typed as a bare JsonObject, so callers read members by name and no response class constrains
     * the reply's shape. The same applies to the other JsonObject returns, such as ticket counts
     * and global search.
     */
    @GET("translatedValues")
    Call<JsonObject> getTicketFieldsTranslatedValues(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("contacts/searchByAccount")
    Call<ASAPContacts> searchContactsByAccount(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("ticketsCountByFieldValues")
    Call<JsonObject> getTicketsCountByFieldValues(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Listing and searching tickets both decode into TicketsList. Code that consumes one can
     * therefore consume the other.
     */
    @GET("tickets")
    Call<TicketsList> getTicketsList(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/search")
    Call<TicketsList> searchTickets(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}")
    Call<Ticket> getTicketDetails(@Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Updating reuses the tickets/{ticketId} path of getTicketDetails with PUT. The reply is
     * decoded as a full Ticket, just like the read.
     */
    @PUT("tickets/{ticketId}")
    Call<Ticket> updateTicket(@Body JsonObject body, @Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * skipPlainTextConversion is sent as a true or false header alongside the comment body. The
     * update below and getTicketConversations send the same header.
     */
    @POST("tickets/{ticketId}/comments")
    Call<TicketComment> addTicketComment(@Body JsonObject body, @Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader, @Header("skipPlainTextConversion") boolean isSkipConvert);

    @PUT("tickets/{ticketId}/comments/{commentId}")
    Call<TicketComment> updateTicketComment(@Body JsonObject body, @Path("ticketId") String ticketId, @Path("commentId") String commentId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader, @Header("skipPlainTextConversion") boolean isSkipConvert);

    /**
     * Declaring ResponseBody skips the Gson converter. An empty or non-JSON reply to a delete
     * therefore produces no conversion error.
     */
    @DELETE("tickets/{ticketId}/comments/{commentId}")
    Call<ResponseBody> deleteTicketComment(@Path("ticketId") String ticketId, @Path("commentId") String commentId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The placeholder here is {id}, not {ticketId}. Binding follows the annotation value "id", so
     * the Java parameter name has no effect.
     */
    @GET("tickets/{id}/attachments")
    Call<ASAPAttachmentsList> getTicketAttachments(@Path("id") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketAttachment(@Path("ticketId") String ticketId, @Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * A comment attachment is addressed by three path values. Their order in the signature does
     * not matter, because each is matched to its placeholder by name.
     */
    @GET("tickets/{ticketId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketCommentAttachment(@Path("ticketId") String ticketId, @Path("commentId") String commentId, @Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Threads are fetched as a list here and singly by threadId below. Both calls hang under the
     * same ticket path.
     */
    @GET("tickets/{ticketId}/threads")
    Call<TicketThreads> getThreads(@Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}/threads/{threadId}")
    Call<TicketThread> getThreadDetails(@Path("ticketId") String ticketId, @Path("threadId") String threadId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}/threads/{threadId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketThreadAttachment(@Path("ticketId") String ticketId, @Path("threadId") String threadId, @Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}/conversations")
    Call<TicketConversation> getTicketConversations(@Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader, @Header("skipPlainTextConversion") boolean isSkipConvert);

    @GET("departments")
    Call<DepartmentsList> getDepartments(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * A thread update and a new reply share the tickets/{ticketId}/threads prefix. PUT with a
     * threadId edits an existing thread, while POST without one creates a reply.
     */
    @PUT("tickets/{ticketId}/threads/{threadId}")
    Call<TicketThread> updateThread(@Body JsonObject body, @Path("ticketId") String ticketId, @Path("threadId") String threadId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("tickets/{ticketId}/threads")
    Call<TicketThread> ticketReply(@Body JsonObject body, @Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Root categories come back as a flat list. Their ids feed getKBCategoriesTree, which returns
     * the nested tree below a single root as one KBCategory.
     */
    @GET("kbRootCategories")
    Call<KBCategoriesList> getKRootCategories(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbRootCategories/{categId}/categoryTree")
    Call<KBCategory> getKBCategoriesTree(@Path("categId") String categoryId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Likes, dislikes and feedback on an article all need both the article id and a locale id. The
     * same article in another locale is therefore a separate target.
     */
    @POST("kbArticles/{solutionId}/locale/{locale_id}/like")
    Call<ResponseBody> likeArticle(@Path("solutionId") String solutionId, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("kbArticles/{solutionId}/locale/{locale_id}/dislike")
    Call<ResponseBody> dislikeArticle(@Path("solutionId") String solutionId, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles")
    Call<KBArticlesList> getKBArticles(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{solutionId}/locale/{locale_id}/attachments/{attachId}/content")
    Call<ResponseBody> downloadArticleAttachment(@Path("solutionId") String solutionId,
                                                 @Path("locale_id") String localeId,
                                                 @Path("attachId") String attachId,
                                                 @HeaderMap Map<String, String> headers,
                                                 @Header("Authorization") String authHeader);

    /**
     * Tag search and keyword search decode into the same KBArticlesList as the plain article
     * listing.
     */
    @GET("kbArticles/searchByTag")
    Call<KBArticlesList> articlesSearchByTag(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The email address becomes a path segment, so Retrofit percent-encodes any characters in it
     * that are not allowed there.
     */
    @GET("contacts/email/{emailId}")
    Call<ASAPContact> getContactByEmail(@Path("emailId") String contactEmail, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * isKeywordMetricsNeeded is sent as a true or false header, separate from the caller's header
     * map. A key with the same name in the map would add a second header rather than replace this
     * one.
     */
    @GET("kbArticles/search")
    Call<KBArticlesList> searchArticles(@HeaderMap Map<String, String> headers, @Header("isKeywordMetricsNeeded") boolean isKeywordMetricsNeeded, @Header("Authorization") String authHeader);

    @GET("communityUsers/{userId}/topicCommentTrend")
    Call<CommunityTrendsList> getTopicCommentTrend(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("layoutRules")
    Call<LayoutRulesList> getLayoutRules(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The List type expects the reply to be a top-level JSON array, and Gson fails the conversion
     * if an object arrives instead.
     */
    @GET("ticketTemplates")
    Call<ArrayList<TicketTemplate>> getTicketTemplates(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Template details come back as a String-keyed map with untyped values. Gson fills nested
     * objects as maps, arrays as lists and numbers as Double.
     */
    @GET("ticketTemplates/{templateId}")
    Call<HashMap<String, Object>> getTicketTemplateDetails(@Path("templateId") String templateId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of the base
     * URL. It therefore spells out /portal/api/ itself, unlike the relative paths around it.
     */
    @GET("/portal/api/kbCategories/categoryTreeByPermalink")
    Call<KBCategory> getKBCategoryWithPermalink(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Permalink lookups identify their target without a path parameter. Whatever selects the
     * article must therefore come from the header map.
     */
    @GET("kbArticles/articleByPermalink")
    Call<KBArticle> getArticleDetailsWithPermalink(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{id}/locale/{locale_id}")
    Call<KBArticle> getArticleDetails(@Path("id") String id, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{id}/locale/{locale_id}/attachments")
    Call<ASAPAttachmentsList> getArticleAttachments(@Path("id") String id, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{id}/locale/{locale_id}/comments")
    Call<ArticleCommentsList> getArticleComments(@Path("id") String id, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{articleId}/locale/{locale_id}/previousNextArticles")
    Call<KBPrevNextArticlesList> getPrevNextArticles(@Path("articleId") String articleId, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("kbArticles/{articleId}/locale/{locale_id}/relatedArticles")
    Call<KBArticlesList> getRelatedArticles(@Path("articleId") String articleId, @Path("locale_id") String localeId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Validation rules and layout rules are fetched as separate lists, each with its own endpoint
     * and response class.
     */
    @GET("validationRules")
    Call<ValidationRulesList> getValidationRules(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("tickets/{ticketId}/resolution")
    Call<TicketResolution> getTicketResolution(@Path("ticketId") String ticketId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopContributors")
    Call<ASAPUsersList> getTopContributors(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityCategory")
    Call<CommunityCategoriesList> getCommunityCategoriesList(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityCategory/{categoryId}")
    Call<CommunityCategory> getSingleCommunityCategory(@Path("categoryId") String categoryId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The placeholder is named forumId, yet it sits in the communityTopics path used elsewhere
     * with topicId. Binding still follows the annotation value.
     */
    @GET("communityTopics/{forumId}")
    Call<CommunityTopic> getTopicDetails(@Path("forumId") String forumId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics/search")
    Call<DeskTopicsList> searchTopics(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Here the body comes after the path values in the signature, unlike most methods. Retrofit
     * binds by annotation, so the position has no effect.
     */
    @POST("kbArticles/{solutionId}/locale/{locale_id}/feedbacks")
    Call<ResponseBody> articleFeedback(@Path("solutionId") String solutionId, @Path("locale_id") String localeId, @Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityCategoryByPermalink")
    Call<CommunityCategory> getCommunityCategoryWithPermalink(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityCategory/{categoryId}/followers")
    Call<ASAPUsersList> getCategoryFollowers(@Path("categoryId") String categoryId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Voting on a topic posts to its like path with no body. Only the topic id and headers are
     * sent.
     */
    @POST("communityTopics/{topicId}/like")
    Call<ResponseBody> voteTopic(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics/{topicId}/relatedArticles")
    Call<KBArticlesList> getRelatedArticlesWithTopicId(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityTopics")
    Call<CommunityTopic> addNewTopic(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * This method decodes a bare JSON array into a List of comments. getTopicCommentsListByUser
     * instead decodes into the CommunityTopicComments wrapper class.
     */
    @GET("communityTopics/{topicId}/comments")
    Call<List<CommunityTopicComment>> getTopicComments(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityPreferences")
    Call<CommunityPreference> getCommunityPreferences(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Following and unfollowing topics, categories and users use separate POST paths rather than
     * different verbs on one path. Each returns a raw body.
     */
    @POST("communityTopics/{topicId}/follow")
    Call<ResponseBody> followTopic(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityTopics/{topicId}/unFollow")
    Call<ResponseBody> unFollowTopic(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityTopics/{topicId}/comments")
    Call<CommunityTopicComment> addCommunityComment(@Body JsonObject body, @Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @PUT("communityTopics/{topicId}/comments/{commentId}")
    Call<CommunityTopicComment> editCommunityComment(@Body JsonObject body, @Path("topicId") String topicId, @Path("commentId") String commentId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @DELETE("communityTopics/{topicId}/comments/{commentId}")
    Call<ResponseBody> deleteTopicComment(@Path("topicId") String topicId, @Path("commentId") String commentId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics")
    Call<DeskTopicsList> getTopicsList(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Drafted topics have their own listing path. moveTopic acts on one of them by id under that
     * same path.
     */
    @GET("communityMyDraftedTopics")
    Call<DeskTopicsList> getDraftList(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @DELETE("communityTopics/{topicId}")
    Call<ResponseBody> deleteTopic(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopicByPermalink")
    Call<CommunityTopic> getTopicByPermaLink(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * The topic id comes before the body in this signature. The order is irrelevant because every
     * parameter is annotated.
     */
    @PUT("communityTopics/{topicId}")
    Call<CommunityTopic> updateTopic(@Path("topicId") String topicId, @Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("me/followedCommunityForums")
    Call<CommunityCategoriesList> getMyFollowedForums(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics/{topicId}/participants")
    Call<ASAPUsersList> getTopicParticipants(@Path("topicId") String topicId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Global search returns an untyped JsonObject. Result groups of different kinds are read by
     * member name rather than through a response class.
     */
    @GET("search")
    Call<JsonObject> globalSearch(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("me/followedCommunityUsers")
    Call<ASAPUsersList> myFollowedCommunityUsers(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("me/followedCommunityCategories")
    Call<CommunityCategoriesList> myFollowedCommunityCategories(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("me/followedCommunityTopics")
    Call<DeskTopicsList> myFollowedTopics(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityUsers/{userId}/unFollow")
    Call<ResponseBody> unFollowUser(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityCategory/{categoryId}/follow")
    Call<ResponseBody> followCategory(@Path("categoryId") String categoryId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityCategory/{categoryId}/unFollow")
    Call<ResponseBody> unFollowCategory(@Path("categoryId") String categoryId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityUsers/{userId}/follow")
    Call<ResponseBody> followUser(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityUsers/{userId}/topics")
    Call<DeskTopicsList> getTopicsListByUser(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("mostPopularCommunityTopics")
    Call<DeskTopicsList> getMostPopularTopics(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("mostDiscussedCommunityTopics")
    Call<DeskTopicsList> getMostDiscussedTopics(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("unrepliedCommunityTopics")
    Call<DeskTopicsList> getUnrepliedTopics(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * GET on me decodes straight into DeskUserProfile. POST on the same path decodes into
     * DeskUserProfileWrapper, and PUT updates the profile and returns DeskUserProfile again.
     */
    @GET("me")
    Call<DeskUserProfile> getProfileDetails(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("me")
    Call<DeskUserProfileWrapper> getProfileInfo(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @PUT("me")
    Call<DeskUserProfile> updateProfileInfo(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("products")
    Call<ProductsList> getProducts(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("myLayouts")
    Call<Layouts> getLayouts(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @Multipart
    @POST("uploads")
    Call<ASAPAttachmentUploadResponse> uploadAttachment(@Part MultipartBody.Part files, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Desk uploads and community uploads use separate upload and delete endpoints. An id returned
     * by one upload path is removed through its matching delete path.
     */
    @DELETE("uploads/{attachId}")
    Call<ResponseBody> deleteAttachment(@Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @Multipart
    @POST("communityAttachments")
    Call<ASAPAttachmentUploadResponse> uploadCommunityAttachment(@Part MultipartBody.Part files, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @DELETE("communityAttachments/{attachId}")
    Call<ResponseBody> deleteCommunityAttachment(@Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics/{topicId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicAttachment(@Path("topicId") String topicId, @Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("contacts")
    Call<ASAPContact> createContact(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("users/{userId}")
    Call<ASAPCommunityUser> getUserDetails(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * Replies are nested under a comment, so editing, deleting or adding one needs the topic id
     * and the comment id as well as, for edits and deletes, the reply id.
     */
    @PUT("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<CommunityTopicComment> editCommunityCommentReply(@Body JsonObject body, @Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @DELETE("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<ResponseBody> deleteTopicCommentReply(@Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @POST("communityTopics/{topicId}/comments/{commentId}/replies")
    Call<CommunityTopicComment> addCommunityCommentReply(@Body JsonObject body, @Path("topicId") String topicId, @Path("commentId") String commentId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityTopics/{topicId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicCommentAttachment(@Path("topicId") String topicId, @Path("commentId") String commentId, @Path("attachId") String attachId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * User statistics, badges, score boards and game achievements each have their own endpoint
     * keyed by user id, under either communityUsers or users.
     */
    @GET("communityUsers/{userId}/statistics")
    Call<ASAPUserStatistics> getUserStatistics(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("users/{userId}/badges")
    Call<ASAPBadges> getUserBadges(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("communityUsers/{userId}/comments")
    Call<CommunityTopicComments> getTopicCommentsListByUser(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("users/{userId}/scoreBoard")
    Call<ASAPScoreBoards> getScoreBoard(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("users/{userId}/gameAchievements")
    Call<ASAPGameAchievement> getUserGameAchievements(@Path("userId") String userId, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    @GET("contactsByIds")
    Call<ASAPContacts> getContactsByIds(@HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * This call has no Authorization parameter and posts to createTickets instead of tickets. Any
     * credential it needs has to be supplied through the header map.
     */
    @POST("createTickets")
    Call<Ticket> createGuestTicket(@Body JsonObject body, @HeaderMap Map<String, String> headers);

    @PUT("communityMyDraftedTopics/{topicId}/move")
    Call<ResponseBody> moveTopic(@Path("topicId") String topicId, @Body JsonObject body, @HeaderMap Map<String, String> headers, @Header("Authorization") String authHeader);

    /**
     * A class declared inside an interface is implicitly public and static, and being abstract it
     * is never instantiated. It serves only as a holder for the static factory, which calls
     * getClientBuilder from its superclass.
     */
    abstract class ServiceFactory extends ZohoNetworkProvider {

        /**
         * Every call builds a new OkHttpClient and a new Retrofit instance, so the returned
         * service shares no Retrofit state with services made by earlier calls.
         */
        public static ZohoDeskNetworkInterface createService(final Context context) {

            // Registered with addInterceptor, so it runs as an application interceptor. It sees
            // each request once, as Retrofit produced it, before OkHttp follows any redirects.
            OkHttpClient httpClient = getClientBuilder()
                    .addInterceptor(new Interceptor() {
                        // Redirects every request to the host of the configured portal domain
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            HttpUrl originalHost = original.url();
                            // The domain is re-read from the Context on every request instead of
                            // being fixed at creation. A later domain change therefore applies to
                            // the next call. new URL throws MalformedURLException, an IOException,
                            // when the stored value is not an absolute URL, and the Call then
                            // fails with that error.
                            String finalHost = new URL(ZohoDeskAPIImpl.getDomainFromResponse(context)).getHost();
                            // Only the host is compared and replaced; scheme, port, path and query
                            // stay as built. A request made for host A with the path
                            // portal/api/tickets goes to host B with that same path.
                            if (originalHost.host() != null && !originalHost.host().equals(finalHost)) {
                                HttpUrl newUrl = original.url().newBuilder()
                                        .host(finalHost)
                                        .build();
                                // newBuilder keeps the method, headers and body of the original
                                // request, so only the URL differs from what the caller built.
                                original = original.newBuilder().url(newUrl).build();
                            }
                            // proceed passes the request down the chain. When the hosts already
                            // match, the original object goes on unchanged.
                            return chain.proceed(original);
                        }
                    }).build();

            // The base URL is the stored domain plus portal/api/, and the trailing slash Retrofit
            // requires comes from that suffix. The domain must itself end in a slash, since
            // otherwise portal is glued onto the host name. Retrofit throws
            // IllegalArgumentException here if the joined text is not a valid http or https URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ZohoDeskAPIImpl.getDomainFromResponse(context) + "portal/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();

            // create returns a dynamic proxy, and each method's annotations are parsed the first
            // time that method is invoked. A malformed declaration therefore fails at that call
            // rather than here.
            return retrofit.create(ZohoDeskNetworkInterface.class);
        }
    }
}
