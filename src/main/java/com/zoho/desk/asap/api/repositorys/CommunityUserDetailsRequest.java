/*
 * Fetches the details of a single community user by userId. It is bound to a
 * GameAchievementRepository through the qualified super call. Once the inherited run() leaves no
 * exception, userId, params and authToken go to getUserDetails. The reply reaches userCallback as
 * an ASAPCommunityUser or as an exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class CommunityUserDetailsRequest extends DeskBaseAPIRepository.ApiRequest {


    public final String userId;
    public final ZDPortalCallback.CommunityUserCallback userCallback;

    public CommunityUserDetailsRequest(GameAchievementRepository scoreBoardRepository, HashMap<String, String> params, ZDPortalCallback callback, String userId, ZDPortalCallback.CommunityUserCallback userCallback) {
        scoreBoardRepository.super(params, callback);
        this.userId = userId;
        this.userCallback = userCallback;
    }


    @Override
    public void run() {
        super.run();
        // If the base run() set exception, the request ends here and userCallback is never called.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getUserDetails(userId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                userCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                ASAPCommunityUser communityUsers = (ASAPCommunityUser) p;
                userCallback.onUserDownloaded(communityUsers);
            }
        });

    }
}
