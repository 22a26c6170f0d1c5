/*
 * Follows or unfollows another community user and reports the result through a community-follow
 * callback. The request is bound to a GameAchievementRepository as its enclosing instance and
 * keeps the user id and a direction flag. After the base run and exception check, the flag picks
 * between the follow and unfollow user endpoints, and both use the same listener.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class CommunityFollowUserRepository extends DeskBaseAPIRepository.ApiRequest {
    public final boolean follow;
    public final String userId;
    public final ZDPortalCallback.CommunityFollowCallback callback;

    public CommunityFollowUserRepository(GameAchievementRepository scoreBoardRepository, HashMap params, ZDPortalCallback callback, boolean follow, String userId, ZDPortalCallback.CommunityFollowCallback callback1) {
        // The GameAchievementRepository instance passed in is the enclosing instance of the
        // ApiRequest base, unlike the topic variant, which is bound to a CommunityRepository.
        scoreBoardRepository.super(params, callback);
        this.follow = follow;
        this.userId = userId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // With an exception set by the base run, neither endpoint is called.
        if(exception != null){
            return;
        }
        (!follow ? DeskBaseAPIRepository.networkInterface.unFollowUser(userId, params, authToken)
                : DeskBaseAPIRepository.networkInterface.followUser(userId, params, authToken)).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBody responseBody = (ResponseBody)data;
                // The same onFollowSuccess is used whether the user was followed or unfollowed, so
                // callers must track the direction themselves.
                callback.onFollowSuccess();
            }
        });
    }
}
