/*
 * Fetches the community's top contributors for a request bound to a CommunityRepository, with all
 * criteria in params. After the inherited run() leaves no exception, params and authToken go to
 * getTopContributors. The reply is forwarded to usersCallback as an ASAPUsersList or as an
 * exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopContributorsRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.UsersCallback usersCallback;

    public TopContributorsRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.UsersCallback usersCallback) {
        communityRepository.super(params, callback);
        this.usersCallback = usersCallback;
    }


    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopContributors(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                usersCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // This is the same ASAPUsersList type and UsersCallback method used by
                // CommunityUsersRequest; a reply of another type makes the cast throw
                // ClassCastException.
                ASAPUsersList communityUser = (ASAPUsersList) p;
                usersCallback.onUsersDownloaded(communityUser);
            }
        });

    }
}
