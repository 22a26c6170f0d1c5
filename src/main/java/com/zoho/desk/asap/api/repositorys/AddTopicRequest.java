/*
 * Creates a new community topic from topicJson and passes the created topic to addTopicCallback.
 * After the inherited run() finishes without setting exception, the topic JSON, params and
 * authToken go through the shared network interface. The enqueued reply is routed to onException
 * on failure, or cast to CommunityTopic and passed to onTopicAdded on success.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class AddTopicRequest extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject topicJson;

    public final ZDPortalCallback.CommunityAddTopicCallback addTopicCallback;

    public AddTopicRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, JsonObject topicJson, ZDPortalCallback.CommunityAddTopicCallback addTopicCallback) {
        communityRepository.super(params, callback);
        this.topicJson = topicJson;
        this.addTopicCallback = addTopicCallback;
    }


    @Override
    public void run() {
        super.run();
        // This check comes after the base run(), so a failure there stops the request before any
        // network call; addTopicCallback is not told in that case.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.addNewTopic(topicJson, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                addTopicCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                CommunityTopic communityTopic = (CommunityTopic) p;
                addTopicCallback.onTopicAdded(communityTopic);
            }
        });
    }
}
