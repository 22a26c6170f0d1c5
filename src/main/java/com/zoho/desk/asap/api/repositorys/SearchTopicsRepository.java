/*
 * Runs a community topic search whose criteria come from the params map, bound to a
 * CommunityRepository, and reports the matching topics or the failure to callback51.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class SearchTopicsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.CommunityTopicsCallback callback51;

    public SearchTopicsRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, ZDPortalCallback.CommunityTopicsCallback callback51) {
        // Attaches this inner request to the CommunityRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.callback51 = callback51;
    }

    @Override
    public void run() {
        super.run();
        // A set exception after the inherited run step cancels the search; callback51 is not
        // called.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.searchTopics(params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback51.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // A result that is not a DeskTopicsList would throw ClassCastException here.
                DeskTopicsList topics = (DeskTopicsList) object;
                callback51.onCommunityTopicsDownloaded(topics);
            }
        });
    }
}
