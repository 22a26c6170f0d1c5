/*
 * Retrieves the followed forums as a CommunityCategoriesList and hands it to a
 * CommunityCategoriesCallback. The request stores nothing but that callback. run queues
 * getMyFollowedForums only when the base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class FollowedForumsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.CommunityCategoriesCallback categoriesCallback;

    public FollowedForumsRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.CommunityCategoriesCallback categoriesCallback) {
        // Inner-class super call tying the request to the CommunityRepository instance.
        communityRepository.super(requestParams, callback);
        this.categoriesCallback = categoriesCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the list goes to onCommunityCategoriesDownloaded.
        ResponseCallback forumsCallBack = new ResponseCallback<CommunityCategoriesList>() {

            @Override
            public void onFailure(ZDPortalException exception) {
                categoriesCallback.onException(exception);
            }

            @Override
            public void onSuccess(CommunityCategoriesList obj) {
                categoriesCallback.onCommunityCategoriesDownloaded(obj);
            }
        };

        // No user id is passed, so only params and authToken shape what comes back.
        DeskBaseAPIRepository.networkInterface.getMyFollowedForums(params,authToken).enqueue(forumsCallBack);
    }
}
