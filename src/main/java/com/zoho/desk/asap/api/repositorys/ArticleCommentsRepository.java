/*
 * Fetches the comments of one knowledge base article through a queued request bound to a
 * KnowledgeBaseRepository, and reports either the parsed comment list or the failure to
 * callback53.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ArticleCommentsList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class ArticleCommentsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String articleId;
    public final String query;
    public final ZDPortalCallback.ArticleCommentsCallback callback53;

    public ArticleCommentsRepository(KnowledgeBaseRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String articleId, String query, ZDPortalCallback.ArticleCommentsCallback callback53) {
        // ApiRequest is an inner class of DeskBaseAPIRepository, so this qualified super call
        // makes the given repository its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.articleId = articleId;
        this.query = query;
        this.callback53 = callback53;
    }

    @Override
    public void run() {
        super.run();
        // When the inherited run step leaves exception set, no network call is made and callback53
        // hears nothing.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getArticleComments(articleId, query, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback53.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The network layer is expected to hand back an ArticleCommentsList; any other
                // type throws ClassCastException here.
                ArticleCommentsList comments = (ArticleCommentsList) object;
                callback53.onCommentsDownloaded(comments);
            }
        });
    }
}
