/*
 * Exposes community features as static methods that each follow the same three steps. Each checks
 * ZohoDeskAPIImpl.checkInit(), fetches the CommunityRepository for the current context, and hands
 * it one request object built from the ids, the optional params and the caller's callback. Writes
 * go through sendAuthenticatedAPI, matching the class note that posting, voting and following need
 * a signed-in user. Reads go through sendAPI, except getDraftList, which also uses
 * sendAuthenticatedAPI. Request bodies arrive as HashMap<String, Object> and are converted by
 * toJson before the request is built. No method returns anything, and when checkInit() is false
 * the method returns without building a request or touching the callback.
 */
package com.zoho.desk.asap.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.repositorys.AddCommentRequest;
import com.zoho.desk.asap.api.repositorys.AddCommunityCommentReplyRepository;
import com.zoho.desk.asap.api.repositorys.AddTopicRequest;
import com.zoho.desk.asap.api.repositorys.CommunityFollowRequest;
import com.zoho.desk.asap.api.repositorys.CommunityFollowTopicRepository;
import com.zoho.desk.asap.api.repositorys.CommunityPreferenceRepository;
import com.zoho.desk.asap.api.repositorys.CommunityRepository;
import com.zoho.desk.asap.api.repositorys.TopicsListRepository;
import com.zoho.desk.asap.api.repositorys.DeleteTopicRepository;
import com.zoho.desk.asap.api.repositorys.GetCommunityCategoriesRepository;
import com.zoho.desk.asap.api.repositorys.GetDraftListRepository;
import com.zoho.desk.asap.api.repositorys.GetMostDiscussedTopicsRepository;
import com.zoho.desk.asap.api.repositorys.GetTopicDetailsRepository;
import com.zoho.desk.asap.api.repositorys.MostPopularTopicsRepository;
import com.zoho.desk.asap.api.repositorys.DeleteCommentRepository;
import com.zoho.desk.asap.api.repositorys.DeleteCommunityAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.DownloadTopicAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.DownloadTopicCommentAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.EditCommunityCommentReplyRepository;
import com.zoho.desk.asap.api.repositorys.EditCommunityCommentRepository;
import com.zoho.desk.asap.api.repositorys.GetCategoryFollowersRepository;
import com.zoho.desk.asap.api.repositorys.MoveTopicRepository;
import com.zoho.desk.asap.api.repositorys.RelatedArticlesByTopicIdRepository;
import com.zoho.desk.asap.api.repositorys.SearchTopicsRepository;
import com.zoho.desk.asap.api.repositorys.SingleCommunityCategoryRepository;
import com.zoho.desk.asap.api.repositorys.TopicCommentsRequest;
import com.zoho.desk.asap.api.repositorys.TopicByPermaLinkRepository;
import com.zoho.desk.asap.api.repositorys.TopicParticipantsRepository;
import com.zoho.desk.asap.api.repositorys.TopicsByUserRepository;
import com.zoho.desk.asap.api.repositorys.UpdateTopicRepository;
import com.zoho.desk.asap.api.repositorys.UploadCommunityAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.VoteTopicRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.HashMap;

/**
 * Community calls. Reading is open where the help centre is public; posting, voting and following
 * need a signed-in user.
 */
public class ZDPortalCommunityAPI {

    /**
     * Looked up on every call instead of held in a field. Every caller invokes it only after
     * checkInit() has passed, so the context is read from ZohoDeskAPIImpl only once initialisation
     * is confirmed.
     */
    private static CommunityRepository repository() {
        return CommunityRepository.getInstance2(ZohoDeskAPIImpl.getInstance().context);
    }

    /**
     * Converts by going through a JSON string: Gson writes the map out as text, then parses that
     * text back as a JsonObject. Nested maps and lists among the values become nested JSON objects
     * and arrays. For example, a map of "title" to "Hi" and "tags" to a List of "a" and "b" yields
     * an object with one string member and one two-element array.
     */
    private static JsonObject toJson(HashMap<String, ?> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), JsonObject.class);
    }

    /**
     * Fetches a single category by id through the unauthenticated sendAPI path.
     */
    public static void getCommunityCategory(ZDPortalCallback.CommunityCategoryCallback callback, String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new SingleCommunityCategoryRepository(repository, params, callback, categoryId, callback));
        }
    }

    /**
     * The raw (HashMap) cast only changes the static type to fit the request constructor; the same
     * map object is passed on.
     */
    public static void getCategoryFollowers(String categoryId, ZDPortalCallback.UsersCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new GetCategoryFollowersRepository(repository, (HashMap) params, callback, categoryId, callback));
        }
    }

    /**
     * followCategory and unFollowCategory build the same request class, and the boolean selects
     * the action: true here, false in unFollowCategory.
     */
    public static void followCategory(ZDPortalCallback.CommunityFollowCallback callback, String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new CommunityFollowRequest(repository, params, callback, true, categoryId, callback));
        }
    }

    public static void unFollowCategory(ZDPortalCallback.CommunityFollowCallback callback, String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new CommunityFollowRequest(repository, params, callback, false, categoryId, callback));
        }
    }

    /**
     * Takes no query argument, so the search terms can only travel in params.
     */
    public static void searchTopics(ZDPortalCallback.CommunityTopicsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new SearchTopicsRepository(repository, params, callback, callback));
        }
    }

    /**
     * topicData is converted to a JsonObject by toJson before the request is built, and the
     * request is sent on the authenticated path.
     */
    public static void addNewTopic(ZDPortalCallback.CommunityAddTopicCallback callback, HashMap<String, Object> topicData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new AddTopicRequest(repository, params, callback, toJson(topicData), callback));
        }
    }

    /**
     * The update body goes through the same toJson conversion as addNewTopic; the topic id is
     * passed separately from the body.
     */
    public static void updateTopic(ZDPortalCallback.CommunityUpdateTopicCallback callback, String topicId, HashMap<String, Object> topicData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new UpdateTopicRepository(repository, params, callback, topicId, toJson(topicData), callback));
        }
    }

    /**
     * Passes categoryId before topicId to the request, the reverse of this method's parameter
     * order, so the two strings must not be swapped when this line is edited.
     */
    public static void moveTopic(ZDPortalCallback.CommunityMoveTopicCallback callback, String topicId, String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new MoveTopicRepository(repository, params, callback, categoryId, topicId, callback));
        }
    }

    /**
     * Voting goes through the authenticated path, and success carries no payload.
     */
    public static void voteTopic(ZDPortalCallback.CommunityVoteTopicCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new VoteTopicRepository(repository, params, callback, topicId, callback));
        }
    }

    /**
     * Uses a different request class from the category follow calls, but the same boolean
     * convention: true here, false in unFollowTopic.
     */
    public static void followTopic(ZDPortalCallback.CommunityFollowCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new CommunityFollowTopicRepository(repository, params, callback, true, topicId, callback));
        }
    }

    public static void unFollowTopic(ZDPortalCallback.CommunityFollowCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new CommunityFollowTopicRepository(repository, params, callback, false, topicId, callback));
        }
    }

    /**
     * Unlike most methods here, topicId comes before the callback. The result arrives as a
     * knowledge-base article list through ArticlesCallback.
     */
    public static void getRelatedArticlesWithTopic(String topicId, ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new RelatedArticlesByTopicIdRepository(repository, params, callback, topicId, callback));
        }
    }

    /**
     * Uses the same UsersCallback type as getCategoryFollowers, so one implementation can receive
     * both follower and participant lists.
     */
    public static void getTopicParticipants(ZDPortalCallback.UsersCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new TopicParticipantsRepository(repository, (HashMap) params, callback, topicId, callback));
        }
    }

    /**
     * Reads comments without sign-in. Note the callback type differs from the add and edit calls:
     * it receives a List of CommunityTopicComment.
     */
    public static void getTopicComments(ZDPortalCallback.CommunityTopicCommentsCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new TopicCommentsRequest(repository, params, callback, topicId, callback));
        }
    }

    /**
     * commentData is converted by toJson, and the topic id goes into the request separately from
     * the body.
     */
    public static void addTopicComment(ZDPortalCallback.CommunityAddCommentCallback callback, HashMap<String, Object> commentData, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new AddCommentRequest(repository, params, callback, toJson(commentData), topicId, callback));
        }
    }

    /**
     * Identifies the comment by topicId and commentId and sends the converted body on the
     * authenticated path.
     */
    public static void editTopicComment(ZDPortalCallback.CommunityUpdateCommentCallback callback, HashMap<String, Object> commentData, String topicId, String commentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new EditCommunityCommentRepository(repository, params, callback, toJson(commentData), topicId, commentId, callback));
        }
    }

    /**
     * Passes null in the slot where deleteTopicCommentReply passes replyId. That value is the only
     * difference between the two delete calls, which share one request class.
     */
    public static void deleteTopicComment(ZDPortalCallback.CommentDeleteCallback callback, String topicId, String commentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            // The request hands its "commentId, topicId" on as the path's topic and comment.
            repository.sendAuthenticatedAPI(new DeleteCommentRepository(repository, (HashMap) params, callback, callback, null, topicId, commentId));
        }
    }

    /**
     * A reply is posted under a topic and comment pair; its body goes through toJson like a
     * top-level comment.
     */
    public static void addTopicCommentReply(ZDPortalCallback.CommunityAddCommentCallback callback, HashMap<String, Object> replyData, String topicId, String commentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new AddCommunityCommentReplyRepository(repository, (HashMap) params, callback, toJson(replyData), topicId, commentId, callback));
        }
    }

    /**
     * Needs all three ids, for the topic, the comment and the reply. The reply body is converted
     * the same way as the others.
     */
    public static void editTopicCommentReply(ZDPortalCallback.CommunityUpdateCommentCallback callback, HashMap<String, Object> replyData, String topicId, String commentId, String replyId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new EditCommunityCommentReplyRepository(repository, params, callback, toJson(replyData), topicId, commentId, replyId, callback));
        }
    }

    /**
     * Same request class and argument order as deleteTopicComment, with replyId filled in instead
     * of null.
     */
    public static void deleteTopicCommentReply(ZDPortalCallback.CommentDeleteCallback callback, String topicId, String commentId, String replyId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new DeleteCommentRepository(repository, (HashMap) params, callback, callback, replyId, topicId, commentId));
        }
    }

    /**
     * Whatever the file check does with the callback, the guard below alone decides whether the
     * upload request is sent.
     */
    public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.checkFileExistanceAndThrowError(callback, file);
            // Skips the upload when the file is null or absent, so a request is built only for a
            // file that exists at this moment.
            if (file != null && file.exists()) {
                repository.sendAuthenticatedAPI(new UploadCommunityAttachmentRepository(repository, (HashMap) params, callback, file, callback));
            }
        }
    }

    /**
     * Deletes by attachment id alone, with no topic or comment id, on the authenticated path.
     */
    public static void deleteAttachment(ZDPortalCallback.AttachmentDeleteCallback callback, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new DeleteCommunityAttachmentRepository(repository, (HashMap) params, callback, attachmentId, callback));
        }
    }

    /**
     * Downloads use the unauthenticated sendAPI, unlike uploadAttachment, which is authenticated.
     */
    public static void downloadTopicAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new DownloadTopicAttachmentRepository(repository, params, callback, topicId, attachmentId, callback));
        }
    }

    /**
     * Needs the topic, comment and attachment ids in that order.
     */
    public static void downloadTopicCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String commentId, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new DownloadTopicCommentAttachmentRepository(repository, (HashMap) params, callback, topicId, commentId, attachmentId, callback));
        }
    }

    /**
     * Unfiltered listing; any filtering or paging must come through params.
     */
    public static void getTopicsList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new TopicsListRepository(repository, (HashMap) params, callback, callback));
        }
    }

    public static void getMostPopularTopics(ZDPortalCallback.CommunityTopicsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new MostPopularTopicsRepository(repository, params, callback, callback));
        }
    }

    public static void getMostDiscussedTopics(ZDPortalCallback.CommunityTopicsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new GetMostDiscussedTopicsRepository(repository, (HashMap) params, callback, callback));
        }
    }

    /**
     * Fetches by id; getTopicByPermalink delivers the same CommunityTopic result through the same
     * callback type.
     */
    public static void getTopicDetails(ZDPortalCallback.CommunityTopicDetailsCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new GetTopicDetailsRepository(repository, (HashMap) params, callback, topicId, callback));
        }
    }

    /**
     * Deletion is authenticated and success carries no payload.
     */
    public static void deleteTopic(ZDPortalCallback.CommunityDeleteTopicCallback callback, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new DeleteTopicRepository(repository, (HashMap) params, callback, topicId, callback));
        }
    }

    /**
     * Reads the community preference without sign-in.
     */
    public static void getCommunityPreference(ZDPortalCallback.CommunityPreferenceCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new CommunityPreferenceRepository(repository, params, callback, callback));
        }
    }

    public static void getCommunityCategories(ZDPortalCallback.CommunityCategoriesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new GetCommunityCategoriesRepository(repository, (HashMap) params, callback, callback));
        }
    }

    public static void getTopicsByUser(ZDPortalCallback.CommunityTopicsCallback callback, String userId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new TopicsByUserRepository(repository, (HashMap) params, callback, userId, callback));
        }
    }

    /**
     * Takes no id argument, so params is the only request input apart from the callback.
     */
    public static void getTopicByPermalink(ZDPortalCallback.CommunityTopicDetailsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAPI(new TopicByPermaLinkRepository(repository, params, callback, callback));
        }
    }

    /**
     * This read goes through sendAuthenticatedAPI, unlike the other topic listings, which use
     * sendAPI.
     */
    public static void getDraftList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            CommunityRepository repository = repository();
            repository.sendAuthenticatedAPI(new GetDraftListRepository(repository, (HashMap) params, callback, callback));
        }
    }
}
