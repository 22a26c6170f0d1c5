/*
 * Downloads a single knowledge-base article addressed by a category id and an article id, and
 * passes it to an ArticleDetailsCallback. run lets the base request run, returns early on a
 * recorded exception, and otherwise queues the call with both ids, params and the auth token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ArticleDetailsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String categoryId;
    public final ZDPortalCallback.ArticleDetailsCallback articleCallback;
    public final String articleId;

    /**
     * Parameter order is categoryId, articleId, then the callback, whereas the fields are assigned
     * in a different order below.
     */
    public ArticleDetailsRepository(KnowledgeBaseRepository knowledgeBaseRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String categoryId, String articleId, ZDPortalCallback.ArticleDetailsCallback articleCallback) {
        knowledgeBaseRepository.super(requestParams, callback);
        this.categoryId = categoryId;
        this.articleId = articleId;
        this.articleCallback = articleCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure reaches onException; a parsed KBArticle reaches onArticleDetailsDownloaded.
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

        // categoryId goes first and articleId second; swapping them would address a different
        // article.
        DeskBaseAPIRepository.networkInterface.getArticleDetails(categoryId,articleId,params,authToken).enqueue(articlesGetCallback);
    }
}
