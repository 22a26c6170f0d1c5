/*
 * Fetches the most popular community topics with no id, just params and the auth token, bound to a
 * CommunityRepository, and passes the topic list or the failure to callback56.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class MostPopularTopicsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.CommunityTopicsCallback callback56;

    public MostPopularTopicsRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, ZDPortalCallback.CommunityTopicsCallback callback56) {
        // Attaches this inner request to the CommunityRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.callback56 = callback56;
    }

    @Override
    public void run() {
        super.run();
        // A set exception after the inherited run step cancels the fetch; callback56 is not
        // called.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getMostPopularTopics(params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback56.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Success is expected to carry a DeskTopicsList.
                DeskTopicsList topics = (DeskTopicsList) object;
                callback56.onCommunityTopicsDownloaded(topics);
            }
        });
    }
}
