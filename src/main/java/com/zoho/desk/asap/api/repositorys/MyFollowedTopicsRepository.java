/*
 * Requests the followed-topics list with no id, just params and the auth token, bound to a
 * CommunityRepository, and hands the topic list or the failure to callback43.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class MyFollowedTopicsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.CommunityTopicsCallback callback43;

    public MyFollowedTopicsRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, ZDPortalCallback.CommunityTopicsCallback callback43) {
        // Attaches this inner request to the CommunityRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.callback43 = callback43;
    }

    @Override
    public void run() {
        super.run();
        // A set exception after the inherited run step cancels the fetch; callback43 is not
        // called.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.myFollowedTopics(params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback43.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The list type matches the popular and search topic requests, so the same
                // CommunityTopicsCallback method receives it.
                DeskTopicsList topics = (DeskTopicsList) object;
                callback43.onCommunityTopicsDownloaded(topics);
            }
        });
    }
}
