/*
 * Declares the result contract for the portal API. The root interface has a single failure method,
 * and each nested sub-interface adds the success method or methods for one kind of call. The
 * static API classes accept a specific sub-interface and pass it into the request object they
 * build, so one implementer receives either the result or an exception through the same object.
 * Every sub-interface inherits onException, so an implementer always writes at least two methods.
 * One sub-interface can serve several calls that share a result type, for example topic details
 * fetched by id or by permalink.
 */
package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.*;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The result callbacks of the portal API. Every call reports its result to one of the nested
 * interfaces, and any failure to {@link #onException}.
 */
public interface ZDPortalCallback {

    /**
     * This is the only abstract method of the root type, so ZDPortalCallback on its own is a
     * functional interface. Every nested sub-interface adds at least one more abstract method, so
     * none of them can be written as a lambda; each needs a class or an anonymous class.
     */
    void onException(ZDPortalException exception);

    interface ASAPContactCallback extends ZDPortalCallback {
        void onContactDownloaded(ASAPContact contact);
    }

    interface ASAPContactsCallback extends ZDPortalCallback {
        void onContactsDownloaded(ASAPContacts contacts);
    }

    /**
     * Has two outcomes besides onException, so an implementer must handle both the success case
     * and the server-hit-needed case.
     */
    interface ASAPSyncCallback extends ZDPortalCallback {
        /**
         * Carries no payload; only the fact that the sync succeeded is reported.
         */
        void onASAPSyncSuccess();
        void serverHitNeeded();
    }

    interface AccountsCallback extends ZDPortalCallback {
        void onAccountsDownloaded(ASAPAccounts accounts);
    }

    interface ArticleCommentsCallback extends ZDPortalCallback {
        void onCommentsDownloaded(ArticleCommentsList commentsList);
    }

    interface ArticleDetailsCallback extends ZDPortalCallback {
        void onArticleDetailsDownloaded(KBArticle kbArticle);
    }

    /**
     * Used by articleFeedback; success carries no data back.
     */
    interface ArticleFeedbackCallback extends ZDPortalCallback {
        void onFeedbackPosted();
    }

    /**
     * Shared by likeArticle and dislikeArticle. onArticleUpdated carries no payload, so the caller
     * must track which vote it sent.
     */
    interface ArticleUpdateVoteCallback extends ZDPortalCallback {
        void onArticleUpdated();
    }

    /**
     * Serves getArticlesList and getRelatedArticles in the knowledge-base API, and
     * getRelatedArticlesWithTopic in the community API; all three deliver a KBArticlesList.
     */
    interface ArticlesCallback extends ZDPortalCallback {
        void onArticlesDownloaded(KBArticlesList articlesList);
    }

    interface AttachmentDeleteCallback extends ZDPortalCallback {
        void onAttachmentDeleted();
    }

    interface AttachmentsCallback extends ZDPortalCallback {
        void onAttachmentsDownloaded(ASAPAttachmentsList attachmentsList);
    }

    interface BadgesCallback extends ZDPortalCallback {
        void onBadgesDownloaded(ASAPBadges badges);
    }

    /**
     * Shared by deleteTopicComment and deleteTopicCommentReply, so the same no-payload success
     * method covers both comments and replies.
     */
    interface CommentDeleteCallback extends ZDPortalCallback {
        void onCommentDeleted();
    }

    /**
     * Shared by addTopicComment and addTopicCommentReply; a new reply is also delivered as a
     * CommunityTopicComment.
     */
    interface CommunityAddCommentCallback extends ZDPortalCallback {
        void onTopicCommentAdded(CommunityTopicComment topicComment);
    }

    interface CommunityAddTopicCallback extends ZDPortalCallback {
        void onTopicAdded(CommunityTopic topic);
    }

    interface CommunityCategoriesCallback extends ZDPortalCallback {
        void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList);
    }

    interface CommunityCategoryCallback extends ZDPortalCallback {
        void onCommunityCategoryDownloaded(CommunityCategory category);
    }

    interface CommunityDeleteTopicCallback extends ZDPortalCallback {
        void onTopicDeleted();
    }

    /**
     * Serves all four follow calls: follow and unfollow for both categories and topics. The
     * success method does not say which action or target it confirms.
     */
    interface CommunityFollowCallback extends ZDPortalCallback {
        void onFollowSuccess();
    }

    interface CommunityMoveTopicCallback extends ZDPortalCallback {
        void onTopicMoved();
    }

    interface CommunityPreferenceCallback extends ZDPortalCallback {
        void onCommunityPreferenceDownloaded(CommunityPreference preference);
    }

    interface CommunityTopicCommentsCallback extends ZDPortalCallback {
        void onCommunityTopicCommentsDownloaded(List<CommunityTopicComment> topicCommentsList);
    }

    interface CommunityTopicDetailsCallback extends ZDPortalCallback {
        void onCommunityTopicDetailsDownloaded(CommunityTopic topic);
    }

    /**
     * Serves searchTopics, getTopicsList, getMostPopularTopics, getMostDiscussedTopics,
     * getTopicsByUser and getDraftList, and each of them delivers a DeskTopicsList.
     */
    interface CommunityTopicsCallback extends ZDPortalCallback {
        void onCommunityTopicsDownloaded(DeskTopicsList topicsList);
    }

    /**
     * Shared by editTopicComment and editTopicCommentReply; an edited reply also comes back as a
     * CommunityTopicComment.
     */
    interface CommunityUpdateCommentCallback extends ZDPortalCallback {
        void onTopicCommentUpdated(CommunityTopicComment topicComment);
    }

    interface CommunityUpdateTopicCallback extends ZDPortalCallback {
        void onTopicUpdated(CommunityTopic topic);
    }

    interface CommunityUserCallback extends ZDPortalCallback {
        void onUserDownloaded(ASAPCommunityUser user);
    }

    interface CommunityVoteTopicCallback extends ZDPortalCallback {
        void onTopicVoted();
    }

    interface CreateGuestTicketCallback extends ZDPortalCallback {
        void onGuestTicketCreated(Ticket ticket);
    }

    interface CreateTicketCallback extends ZDPortalCallback {
        void onTicketCreated(Ticket ticket);
    }

    interface DepartmensCallback extends ZDPortalCallback {
        void onDepartmentsDownloaded(DepartmentsList departmentsList);
    }

    /**
     * Serves the topic, topic-comment and article attachment downloads. The result is a raw
     * InputStream rather than a parsed object, so the implementer has to read the bytes.
     */
    interface DownloadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentDownloaded(InputStream inputStream);
    }

    interface FieldsTranslatedValuesCallback extends ZDPortalCallback {
        /**
         * Delivers an org.json JSONObject, as TicketsCountCallback does. GlobalSearchCallback
         * instead delivers a Gson JsonObject, and the two types cannot be used in place of each
         * other.
         */
        void onFieldsTranslatedValuesDownloaded(JSONObject translatedValues);
    }

    interface GameAchievementCallback extends ZDPortalCallback {
        void onGameAchievementDownloaded(ASAPGameAchievement gameAchievement);
    }

    interface GlobalSearchCallback extends ZDPortalCallback {
        /**
         * Uses the Gson JsonObject imported at the top, not the org.json JSONObject used by the
         * translated-values and tickets-count callbacks.
         */
        void onSearchCompleted(JsonObject searchResult);
    }

    interface HCPrefCallback extends ZDPortalCallback {
        void onHCPrefDownloaded(HCPreferences preferences);
    }

    interface InstallationIdCallback extends ZDPortalCallback {
        void onInstallationIdDownloaded(HashMap<String, String> installationId);
    }

    interface KBCategoriesCallback extends ZDPortalCallback {
        void onKBCategoriesDownloaded(KBCategoriesList kbCategoriesList);
    }

    interface KBCategoryCallback extends ZDPortalCallback {
        void onKBCategoryDownloaded(KBCategory kbCategory);
    }

    interface KBPrevNextArticlesCallback extends ZDPortalCallback {
        /**
         * Has the same method name as ArticlesCallback.onArticlesDownloaded but a different
         * parameter type, so a class implementing both interfaces gets two overloads rather than a
         * clash.
         */
        void onArticlesDownloaded(KBPrevNextArticlesList prevNextList);
    }

    interface LayoutRulesCallback extends ZDPortalCallback {
        void onLayoutRulesDownloaded(LayoutRulesList layoutRulesList);
    }

    interface LayoutsCallback extends ZDPortalCallback {
        void onLayoutsDownloaded(Layouts layouts);
    }

    interface ProductsCallback extends ZDPortalCallback {
        void onProductsDownloaded(ProductsList productsList);
    }

    interface PushRegisterCallback extends ZDPortalCallback {
        void onPushRegistered();
    }

    interface ScoreBoardCallback extends ZDPortalCallback {
        void onScoreBoardDownloaded(ASAPScoreBoards scoreBoards);
    }

    interface SetUserCallback extends ZDPortalCallback {
        void onUserSetSuccess();
    }

    interface TemplatesDetailsCallback extends ZDPortalCallback {
        void onTemplateDetailsDownloaded(HashMap<String, Object> templateDetails);
    }

    interface TemplatesListCallback extends ZDPortalCallback {
        /**
         * Declares the concrete ArrayList type, so an implementation cannot be written against a
         * general List parameter.
         */
        void onTemplatesListDownloaded(ArrayList<TicketTemplate> templatesList);
    }

    interface ThreadDetailsCallback extends ZDPortalCallback {
        void onThreadDetailsCallback(TicketThread ticketThread);
    }

    interface ThreadsCallback extends ZDPortalCallback {
        void onThreadsDownloaded(TicketThreads threads);
    }

    interface TicketCommentCallback extends ZDPortalCallback {
        void onTicketComment(TicketComment ticketComment);
    }

    interface TicketConversationCallback extends ZDPortalCallback {
        void onConversationDownloaded(TicketConversation ticketConversation);
    }

    interface TicketDetailsCallback extends ZDPortalCallback {
        void onTicketDetailsCallback(Ticket ticket);
    }

    interface TicketFieldsCallback extends ZDPortalCallback {
        void onTicketFieldsDownloaded(TicketFieldsList ticketFieldsList);
    }

    interface TicketFormCallback extends ZDPortalCallback {
        void onTicketFormDownloaded(TicketForm ticketForm);
    }

    interface TicketResolutionCallback extends ZDPortalCallback {
        void onResolutionDownloaded(TicketResolution ticketResolution);
    }

    interface TicketsCallback extends ZDPortalCallback {
        void onTicketsListDownloaded(TicketsList ticketsList);
    }

    interface TicketsCountCallback extends ZDPortalCallback {
        void onTicketsCountDownloaded(JSONObject ticketsCount);
    }

    interface TopicCommentTrendCallback extends ZDPortalCallback {
        void onTopicCommentTrendDownloaded(CommunityTrendsList trendsList);
    }

    /**
     * Only the community uploadAttachment in the API classes takes this type. It reports progress
     * as it goes as well as the final upload response.
     */
    interface UploadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentUploaded(ASAPAttachmentUploadResponse attachmentResponse);
        /**
         * The interface fixes no range for the float, so how to scale it depends on the caller
         * that reports it.
         */
        void attachProgress(float progress);
    }

    interface UserDetailsCallback extends ZDPortalCallback {
        void onUserDetailsSuccess(DeskUserProfile userProfile);
    }

    interface UserStatisticsCallback extends ZDPortalCallback {
        void onUserStatisticsDownloaded(ASAPUserStatistics userStatistics);
    }

    interface UsersCallback extends ZDPortalCallback {
        void onUsersDownloaded(ASAPUsersList usersList);
    }

    interface ValidationRulesCallback extends ZDPortalCallback {
        void onValidationRulesDownloaded(ValidationRulesList validationRulesList);
    }

    interface ZDPortalTokenCallback extends ZDPortalCallback {
        /**
         * The token arrives as a plain String with no wrapper object.
         */
        void onTokenSuccess(String token);
    }
}
