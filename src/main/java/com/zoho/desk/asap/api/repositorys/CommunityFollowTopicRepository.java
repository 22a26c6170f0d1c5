/*
 * Follows or unfollows a community topic and reports success through a community-follow callback.
 * The constructor stores the direction flag and topic id next to a CommunityRepository enclosing
 * instance. run checks for a base-run exception first, then picks one of two endpoints and queues
 * it with a single shared listener.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class CommunityFollowTopicRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * True sends a follow request and false an unfollow request.
     */
    public final boolean follow;
    public final String topicId;
    public final ZDPortalCallback.CommunityFollowCallback callback;

    public CommunityFollowTopicRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, boolean follow, String topicId, ZDPortalCallback.CommunityFollowCallback callback1) {
        repository.super(params, callback);
        this.follow = follow;
        this.topicId = topicId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // Past this check the ternary below calls unFollowTopic when follow is false and
        // followTopic otherwise; both calls share one listener, so onFollowSuccess is reported for
        // either direction.
        if(exception != null){
            return;
        }
        (!follow ? DeskBaseAPIRepository.networkInterface.unFollowTopic(topicId, params, authToken)
                : DeskBaseAPIRepository.networkInterface.followTopic(topicId, params, authToken)).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBody responseBody = (ResponseBody)data;
                // Success carries no data to the caller, only the notification.
                callback.onFollowSuccess();
            }
        });
    }
}
