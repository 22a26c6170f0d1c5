/*
 * Fetches knowledge base articles related to one community topic, bound to a CommunityRepository,
 * and reports the article list or the failure to callback58.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class RelatedArticlesByTopicIdRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;
    public final ZDPortalCallback.ArticlesCallback callback58;

    public RelatedArticlesByTopicIdRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String topicId, ZDPortalCallback.ArticlesCallback callback58) {
        // The qualified super call makes the CommunityRepository the enclosing instance of this
        // inner request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.topicId = topicId;
        this.callback58 = callback58;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback58, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        // Only the topic id identifies the source here; RelatedArticlesRepository instead sends an
        // article id along with a topic id.
        DeskBaseAPIRepository.networkInterface.getRelatedArticlesWithTopicId(topicId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback58.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                KBArticlesList articles = (KBArticlesList) object;
                callback58.onArticlesDownloaded(articles);
            }
        });
    }
}
