/*
 * Lists the community topics of one user and hands the DeskTopicsList to a
 * CommunityTopicsCallback. The user id is set at construction. run queues getTopicsListByUser only
 * when the base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopicsByUserRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String userId;
    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;
    public TopicsByUserRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String userId, ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        // Inner-class super call tying the request to the CommunityRepository instance.
        communityRepository.super(requestParams, callback);
        this.userId = userId;
        this.topicsCallback = topicsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the list goes to onCommunityTopicsDownloaded, the same
        // method TopicsListRepository uses.
        ResponseCallback topicsCallBack = new ResponseCallback<DeskTopicsList>() {

            @Override
            public void onFailure(ZDPortalException exception) {
                topicsCallback.onException(exception);
            }

            @Override
            public void onSuccess(DeskTopicsList obj) {
                topicsCallback.onCommunityTopicsDownloaded(obj);
            }
        };

        // userId comes first, then params and authToken.
        DeskBaseAPIRepository.networkInterface.getTopicsListByUser(userId,params, authToken).enqueue(topicsCallBack);
    }
}
