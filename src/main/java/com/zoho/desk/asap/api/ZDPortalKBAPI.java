/*
 * Exposes knowledge-base reads, plus article votes and feedback, as static methods built on the
 * same pattern as the community API. Each returns silently unless checkInit() passes, fetches the
 * KnowledgeBaseRepository for the current context, and sends one request object carrying the ids,
 * locale, params and callback. Every method here uses sendAPI; none uses an authenticated send,
 * including likeArticle, dislikeArticle and articleFeedback. Article-level calls take a locale
 * alongside the article id, so each of those requests names both.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.ArticleAttachmentRequest;
import com.zoho.desk.asap.api.repositorys.ArticleCommentsRepository;
import com.zoho.desk.asap.api.repositorys.ArticleDetailsByPermalinkRepository;
import com.zoho.desk.asap.api.repositorys.ArticleDetailsRepository;
import com.zoho.desk.asap.api.repositorys.ArticleDislikeRequest;
import com.zoho.desk.asap.api.repositorys.ArticleFeedbackRepository;
import com.zoho.desk.asap.api.repositorys.ArticlesRepository;
import com.zoho.desk.asap.api.repositorys.GetArticleAttachmentsRepository;
import com.zoho.desk.asap.api.repositorys.GetKRootCategoriesRepository;
import com.zoho.desk.asap.api.repositorys.KBCategoriesTreeRepository;
import com.zoho.desk.asap.api.repositorys.KBCategoryRequest;
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository;
import com.zoho.desk.asap.api.repositorys.LikeArticleRepository;
import com.zoho.desk.asap.api.repositorys.RelatedArticlesRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * Knowledge-base calls: categories, articles, votes, feedback, comments and attachments. Each
 * sends only when the SDK is initialised; the help centre decides what guests may read.
 */
public class ZDPortalKBAPI {

    /**
     * Fetched fresh on every call, and only after checkInit() has passed in each caller.
     */
    private static KnowledgeBaseRepository repository() {
        return KnowledgeBaseRepository.getInstance4(ZohoDeskAPIImpl.getInstance().context);
    }

    /**
     * Lists the top-level categories; the result type is a categories list, not a single category.
     */
    public static void geRootKBCategories(ZDPortalCallback.KBCategoriesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new GetKRootCategoriesRepository(repository, (HashMap) params, callback, callback));
        }
    }

    /**
     * Unlike the other constructors here, this request takes categoryId after the callback
     * arguments.
     */
    public static void getKBCategoriesTree(ZDPortalCallback.KBCategoryCallback callback, String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new KBCategoriesTreeRepository(repository, (HashMap) params, callback, callback, categoryId));
        }
    }

    /**
     * Takes no id argument, so params is the only request input apart from the callback.
     */
    public static void getKBCategoryWithPermalink(ZDPortalCallback.KBCategoryCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new KBCategoryRequest(repository, params, callback, callback));
        }
    }

    public static void getArticlesList(ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticlesRepository(repository, params, callback, callback));
        }
    }

    /**
     * Fetches by id and locale; getArticleDetailsWithPermalink delivers the same KBArticle type
     * through the same callback type.
     */
    public static void getArticleDetails(ZDPortalCallback.ArticleDetailsCallback callback, String articleId, String locale, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleDetailsRepository(repository, (HashMap) params, callback, articleId, locale, callback));
        }
    }

    public static void getArticleDetailsWithPermalink(ZDPortalCallback.ArticleDetailsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleDetailsByPermalinkRepository(repository, (HashMap) params, callback, callback));
        }
    }

    /**
     * The article id and locale come before the callback, unlike most methods here.
     */
    public static void getRelatedArticles(String articleId, String locale, ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new RelatedArticlesRepository(repository, params, callback, articleId, locale, callback));
        }
    }

    public static void getArticleComments(ZDPortalCallback.ArticleCommentsCallback callback, String articleId, String locale, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleCommentsRepository(repository, params, callback, articleId, locale, callback));
        }
    }

    public static void getArticleAttachments(ZDPortalCallback.AttachmentsCallback callback, String articleId, String locale, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new GetArticleAttachmentsRepository(repository, (HashMap) params, callback, articleId, locale, callback));
        }
    }

    /**
     * The downloaded file arrives as a raw InputStream through DownloadAttachmentCallback.
     */
    public static void downloadArticleAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String articleId, String locale, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleAttachmentRequest(repository, params, callback, articleId, locale, attachmentId, callback));
        }
    }

    /**
     * likeArticle and dislikeArticle build different request classes but report through the same
     * ArticleUpdateVoteCallback.
     */
    public static void likeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String locale, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new LikeArticleRepository(repository, (HashMap) params, callback, articleId, locale, callback));
        }
    }

    public static void dislikeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String locale, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleDislikeRequest(repository, params, callback, articleId, locale, callback));
        }
    }

    /**
     * feedback is a separate String map from params and is passed to the request unchanged,
     * without the toJson conversion the community calls use.
     */
    public static void articleFeedback(ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String locale, HashMap<String, String> feedback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            KnowledgeBaseRepository repository = repository();
            repository.sendAPI(new ArticleFeedbackRepository(repository, params, callback, articleId, locale, feedback, callback));
        }
    }
}
