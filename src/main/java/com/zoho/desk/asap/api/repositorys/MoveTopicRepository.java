/*
 * Moves a community topic into another category and signals success through a move-topic callback.
 * The category id and topic id are stored at construction. run builds the JSON body itself after
 * the base run and exception check, queues the move with the topic id and that body, and reports
 * failure through onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class MoveTopicRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Only used to fill the categoryId property of the request body.
     */
    public final String categoryId;
    public final String topicId;
    public final ZDPortalCallback.CommunityMoveTopicCallback callback;

    public MoveTopicRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, String categoryId, String topicId, ZDPortalCallback.CommunityMoveTopicCallback callback1) {
        repository.super(params, callback);
        this.categoryId = categoryId;
        this.topicId = topicId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // The body has a single property, so categoryId "5" produces {"categoryId":"5"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryId", categoryId);
        DeskBaseAPIRepository.networkInterface.moveTopic(topicId,jsonObject,params,authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBody responseBody = (ResponseBody)data;
                // The reply body is not read; a successful response alone counts as a completed
                // move.
                callback.onTopicMoved();
            }
        });
    }
}
