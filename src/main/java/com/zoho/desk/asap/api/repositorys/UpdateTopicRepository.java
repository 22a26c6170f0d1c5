/*
 * Updates a community topic with caller-supplied JSON and returns the updated topic through an
 * update-topic callback. The topic id and body are kept at construction next to a
 * CommunityRepository enclosing instance. run checks for an exception after the base run, then
 * queues the update and casts the reply to CommunityTopic.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class UpdateTopicRepository extends DeskBaseAPIRepository.ApiRequest {
    public final String topicId;
    /**
     * Sent unchanged as the request body; this class does not add or check fields.
     */
    public final JsonObject topicData;
    public final ZDPortalCallback.CommunityUpdateTopicCallback callback;

    public UpdateTopicRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, String topicId, JsonObject topicData, ZDPortalCallback.CommunityUpdateTopicCallback callback1) {
        // Binds the request to the CommunityRepository as the enclosing instance of the inner base
        // class.
        repository.super(params, callback);
        this.topicId = topicId;
        this.topicData = topicData;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // Here the topic id comes before the body, while the comment edit call puts the body
        // first.
        DeskBaseAPIRepository.networkInterface.updateTopic(topicId, topicData, params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                CommunityTopic communityTopic = (CommunityTopic) data;
                // The callback gets the topic as the server returned it.
                callback.onTopicUpdated(communityTopic);
            }
        });
    }
}
