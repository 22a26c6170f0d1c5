/*
 * Records a dislike vote on an article for a given user. Once the inherited run() completes
 * without an exception, articleId, userId, params and authToken are sent through the shared
 * network interface. Failure goes to dislikeCallback.onException. On success the callback is only
 * told that the article was updated and receives no data from the response body.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ArticleDislikeRequest extends DeskBaseAPIRepository.ApiRequest {

    public final String articleId;
    public final String userId;
    public final ZDPortalCallback.ArticleUpdateVoteCallback dislikeCallback;

    public ArticleDislikeRequest(KnowledgeBaseRepository articleRepository, HashMap<String, String> params, ZDPortalCallback callback, String articleId, String userId, ZDPortalCallback.ArticleUpdateVoteCallback dislikeCallback) {
        articleRepository.super(params, callback);
        this.articleId = articleId;
        this.userId = userId;
        this.dislikeCallback = dislikeCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.dislikeArticle(articleId, userId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                dislikeCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // The reply is expected to be a raw ResponseBody; a reply of any other type makes
                // this cast throw ClassCastException before the callback runs.
                ResponseBody responseBody = (ResponseBody) p;
                dislikeCallback.onArticleUpdated();
            }
        });
    }
}
