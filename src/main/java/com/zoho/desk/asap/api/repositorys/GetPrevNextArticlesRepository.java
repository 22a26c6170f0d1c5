/*
 * Requests the prev/next article list for one knowledge base article within a category and hands
 * the KBPrevNextArticlesList to a KBPrevNextArticlesCallback. articleId and categoryId go to the
 * call in that order, followed by params and the auth token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetPrevNextArticlesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String articleId;
    public final String categoryId;
    public final ZDPortalCallback.KBPrevNextArticlesCallback articlesCallback;

    public GetPrevNextArticlesRepository(KnowledgeBaseRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String articleId, final String categoryId,
                                  final ZDPortalCallback.KBPrevNextArticlesCallback articlesCallback) {

        // ApiRequest is inner to DeskBaseAPIRepository; this repository becomes its outer
        // instance.
        repository.super(params, shouldAutoLogin);
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.articlesCallback = articlesCallback;
    }

    @Override
    public void run() {
        super.run();
        // An exception from super.run ends the method before the request, so articlesCallback
        // hears nothing here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getPrevNextArticles(articleId, categoryId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                articlesCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // Any result type other than KBPrevNextArticlesList would throw ClassCastException
                // at this cast.
                KBPrevNextArticlesList response = (KBPrevNextArticlesList) result;

                articlesCallback.onArticlesDownloaded(response);
            }
        });
    }
}
