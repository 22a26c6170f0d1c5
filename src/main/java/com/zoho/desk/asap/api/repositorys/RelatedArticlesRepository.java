/*
 * Fetches articles related to an article, passing both articleId and topicId, through a request
 * bound to a KnowledgeBaseRepository; the article list or the failure goes to callback46.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class RelatedArticlesRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String articleId;
    public final String topicId;
    public final ZDPortalCallback.ArticlesCallback callback46;

    public RelatedArticlesRepository(KnowledgeBaseRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String articleId, String topicId, ZDPortalCallback.ArticlesCallback callback46) {
        // The qualified super call makes the KnowledgeBaseRepository the enclosing instance of
        // this inner request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.articleId = articleId;
        this.topicId = topicId;
        this.callback46 = callback46;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback46, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getRelatedArticles(articleId, topicId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback46.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Success is expected to carry a KBArticlesList, delivered via
                // onArticlesDownloaded.
                KBArticlesList articles = (KBArticlesList) object;
                callback46.onArticlesDownloaded(articles);
            }
        });
    }
}
