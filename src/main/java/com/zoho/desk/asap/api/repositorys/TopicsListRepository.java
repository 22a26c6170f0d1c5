/*
 * Lists community topics and passes the DeskTopicsList to a CommunityTopicsCallback. Apart from
 * that callback nothing is stored, so the selection comes from params. run queues getTopicsList
 * only when the base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopicsListRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

    public TopicsListRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        // Inner-class super call binding this request to the CommunityRepository instance.
        communityRepository.super(requestParams, callback);
        this.topicsCallback = topicsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the list goes to onCommunityTopicsDownloaded.
        ResponseCallback topicsListCallback = new ResponseCallback<DeskTopicsList>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                topicsCallback.onException(exception);
            }

            @Override
            public void onSuccess(DeskTopicsList topicsList) {
                topicsCallback.onCommunityTopicsDownloaded(topicsList);
            }
        };

        // Only params and authToken are passed.
        DeskBaseAPIRepository.networkInterface.getTopicsList(params,authToken).enqueue(topicsListCallback);
    }
}
