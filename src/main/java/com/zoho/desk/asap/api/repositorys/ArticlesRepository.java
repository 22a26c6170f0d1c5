/*
 * Fetches a list of knowledge-base articles for the given query parameters and hands it to an
 * articles callback. The base request runs first, and only when it leaves no exception is the list
 * request queued; the result is cast to KBArticlesList on success or passed to onException on
 * failure.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class ArticlesRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.ArticlesCallback callback;

    public ArticlesRepository(KnowledgeBaseRepository articleRepository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.ArticlesCallback callback1) {
        // The KnowledgeBaseRepository is the enclosing instance of the inner ApiRequest base;
        // callback1 is the typed callback used for results.
        articleRepository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getKBArticles(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                KBArticlesList articlesList = (KBArticlesList) data;
                callback.onArticlesDownloaded(articlesList);
            }
        });
    }
}
