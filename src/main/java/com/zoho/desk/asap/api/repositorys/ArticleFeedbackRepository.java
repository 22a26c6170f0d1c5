/*
 * Posts feedback on a knowledge-base article and reports the outcome through an article-feedback
 * callback. The constructor binds the request to a KnowledgeBaseRepository as its enclosing
 * instance and stores the article id, feedback key and feedback map. run lets the base request
 * prepare first, and only if no exception was recorded does it turn the map into JSON through that
 * repository and queue the call.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ArticleFeedbackRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Kept so run can call its mapToJson to build the request body from feedbackMap.
     */
    public final KnowledgeBaseRepository articleRepository;
    public final String articleId;
    public final String feedbackKey;
    public final HashMap feedbackMap;
    public final ZDPortalCallback.ArticleFeedbackCallback callback;

    public ArticleFeedbackRepository(KnowledgeBaseRepository articleRepository, HashMap params, ZDPortalCallback callback, String articleId, String feedbackKey, HashMap feedbackMap, ZDPortalCallback.ArticleFeedbackCallback callback1) {
        // ApiRequest is an inner class, so the repository passed here becomes its enclosing
        // instance; the generic callback goes to the base while callback1 is the one told about
        // results.
        articleRepository.super(params, callback);
        this.articleRepository = articleRepository;
        this.articleId = articleId;
        this.feedbackKey = feedbackKey;
        this.feedbackMap = feedbackMap;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // An exception left by the base run ends the request here, before any network call or
        // callback.
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.articleFeedback(articleId, feedbackKey, articleRepository.mapToJson(feedbackMap), params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBody responseBody = (ResponseBody)data;
                // The response body is not read; any successful response is reported as posted
                // feedback.
                callback.onFeedbackPosted();
            }
        });
    }
}
