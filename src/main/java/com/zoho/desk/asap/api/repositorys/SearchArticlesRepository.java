/*
 * Searches knowledge-base articles and delivers the matching KBArticlesList to an articles
 * callback, the same callback type used for plain listing. Besides params and the auth token, the
 * request carries a boolean search flag set at construction. run follows the base-run,
 * exception-check and queue order shared by these requests.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class SearchArticlesRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Passed unchanged to the search endpoint; its meaning is decided there, not in this class.
     */
    public final boolean searchFlag;
    public final ZDPortalCallback.ArticlesCallback callback;

    public SearchArticlesRepository(KnowledgeBaseRepository articleRepository, HashMap params, ZDPortalCallback callback, boolean searchFlag, ZDPortalCallback.ArticlesCallback callback1) {
        articleRepository.super(params, callback);
        this.searchFlag = searchFlag;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // searchFlag sits between params and authToken in this call, unlike the id-first order of
        // other endpoints.
        DeskBaseAPIRepository.networkInterface.searchArticles(params, searchFlag, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                // Results reach onArticlesDownloaded, so a single callback can serve both search
                // and listing.
                KBArticlesList articlesList = (KBArticlesList) data;
                callback.onArticlesDownloaded(articlesList);
            }
        });
    }
}
