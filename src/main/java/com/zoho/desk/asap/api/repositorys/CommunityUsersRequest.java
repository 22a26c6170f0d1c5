/*
 * Requests the list of followed community users through myFollowedCommunityUsers, passing only
 * params and authToken, so all criteria sit in params. The request is bound to a
 * GameAchievementRepository. It waits for the inherited run() to finish without an error, then
 * forwards either the ASAPUsersList or the exception to usersCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class CommunityUsersRequest extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.UsersCallback usersCallback;

    public CommunityUsersRequest(GameAchievementRepository scoreBoardRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.UsersCallback usersCallback) {
        scoreBoardRepository.super(params, callback);
        this.usersCallback = usersCallback;
    }


    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.myFollowedCommunityUsers(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                usersCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // A reply that is not an ASAPUsersList makes this cast throw ClassCastException.
                // TopContributorsRequest uses the same UsersCallback type.
                ASAPUsersList communityUsers = (ASAPUsersList) p;
                usersCallback.onUsersDownloaded(communityUsers);
            }
        });

    }
}
