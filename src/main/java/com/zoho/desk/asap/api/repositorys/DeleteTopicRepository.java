/*
 * Deletes a community topic by id and notifies a CommunityDeleteTopicCallback on success or
 * failure. run lets the base request run, returns if that recorded an exception, and otherwise
 * queues deleteTopic with the topic id, params and auth token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class DeleteTopicRepository extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.CommunityDeleteTopicCallback deleteCallback;
    public final String topicId;

    public DeleteTopicRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String topicId, ZDPortalCallback.CommunityDeleteTopicCallback deleteCallback) {
        // Inner-class super call binding this request to the CommunityRepository instance.
        communityRepository.super(requestParams, callback);
        this.topicId = topicId;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // The ResponseBody is discarded; onTopicDeleted receives no payload, and failures go to
        // onException.
        ResponseCallback deleteTopicCallBack = new ResponseCallback<ResponseBody>() {

            @Override
            public void onFailure(ZDPortalException exception) {
                deleteCallback.onException(exception);
            }

            @Override
            public void onSuccess(ResponseBody obj) {
                deleteCallback.onTopicDeleted();
            }
        };

        // topicId alone selects the topic to delete.
        DeskBaseAPIRepository.networkInterface.deleteTopic(topicId,params, authToken).enqueue(deleteTopicCallBack);
    }
}
