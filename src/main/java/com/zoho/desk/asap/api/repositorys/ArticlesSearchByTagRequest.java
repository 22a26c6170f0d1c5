/*
 * Searches knowledge-base articles by tag and delivers the matching list. The request has no field
 * of its own besides the callback, so the tag and all other criteria must travel inside params.
 * After the base run() succeeds, params and authToken go to articlesSearchByTag, and the reply is
 * forwarded as a KBArticlesList or as an exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ArticlesSearchByTagRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ArticlesCallback articlesCallback;


    public ArticlesSearchByTagRequest(KnowledgeBaseRepository articleRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.ArticlesCallback articlesCallback) {
        articleRepository.super(params, callback);
        this.articlesCallback = articlesCallback;
    }


    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.articlesSearchByTag(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                articlesCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // If the reply is of any other type, this cast throws ClassCastException and
                // articlesCallback is not reached.
                KBArticlesList KBArticlesList = (KBArticlesList) p;
                articlesCallback.onArticlesDownloaded(KBArticlesList);
            }
        });
    }
}
