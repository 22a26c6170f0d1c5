/*
 * Follows or unfollows a community category, depending on isFollow. After the inherited run()
 * leaves no exception, one of two network calls is chosen and enqueued with a single shared
 * response callback. Because of that, both directions report through followCallback in exactly the
 * same way.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class CommunityFollowRequest extends DeskBaseAPIRepository.ApiRequest {

    /**
     * When true, the request calls followCategory; when false, it calls unFollowCategory. Both
     * calls take categoryId, params and authToken.
     */
    public final boolean isFollow;
    public final String categoryId;
    public final ZDPortalCallback.CommunityFollowCallback followCallback;

    public CommunityFollowRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, boolean isFollow, String categoryId, ZDPortalCallback.CommunityFollowCallback followCallback) {
        communityRepository.super(params, callback);
        this.isFollow = isFollow;
        this.categoryId = categoryId;
        this.followCallback = followCallback;
    }


    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        (!isFollow ? DeskBaseAPIRepository.networkInterface.unFollowCategory(categoryId, params, authToken) : DeskBaseAPIRepository.networkInterface.followCategory(categoryId, params, authToken)).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                followCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                ResponseBody responseBody = (ResponseBody) p;
                // onFollowSuccess fires for both follow and unfollow, so the callback cannot tell
                // which action succeeded unless the caller keeps isFollow.
                followCallback.onFollowSuccess();
            }
        });
    }
}
