/*
 * Fetches one knowledge-base article and delivers the KBArticle to an ArticleDetailsCallback. No
 * path ids are stored, so the lookup relies only on the request parameters. run defers to the base
 * request and queues the call only if that left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ArticleDetailsByPermalinkRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ArticleDetailsCallback articleCallback;

    public ArticleDetailsByPermalinkRepository(KnowledgeBaseRepository knowledgeBaseRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.ArticleDetailsCallback articleCallback) {
        // Inner-class super call that binds this request to the KnowledgeBaseRepository instance.
        knowledgeBaseRepository.super(requestParams, callback);
        this.articleCallback = articleCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the downloaded article goes to onArticleDetailsDownloaded.
        ResponseCallback articlesGetCallback = new ResponseCallback<KBArticle>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                articleCallback.onException(exception);
            }

            @Override
            public void onSuccess(KBArticle article) {
                articleCallback.onArticleDetailsDownloaded(article);
            }
        };

        // Only params and authToken are passed; unlike getArticleDetails there is no category or
        // article id.
        DeskBaseAPIRepository.networkInterface.getArticleDetailsWithPermalink(params,authToken).enqueue(articlesGetCallback);
    }
}
