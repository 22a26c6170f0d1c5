/*
 * Requests community topics from the unreplied-topics endpoint and hands the resulting
 * DeskTopicsList to a community-topics callback. The request is bound to a CommunityRepository.
 * Its run follows the shared order: base run, stop on a recorded exception, then queue the call
 * with the query params and auth token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class CommunityTopicsRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.CommunityTopicsCallback callback;

    public CommunityTopicsRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.CommunityTopicsCallback callback1) {
        repository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // A failed base run ends the request silently here.
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getUnrepliedTopics(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                // The parsed list is delivered without filtering or paging.
                DeskTopicsList communityTopicsList = (DeskTopicsList)data;
                callback.onCommunityTopicsDownloaded(communityTopicsList);
            }
        });
    }
}
