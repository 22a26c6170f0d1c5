/*
 * Retrieves the community categories the user follows and reports them through a
 * community-categories callback. It runs as an ApiRequest bound to a CommunityRepository. The base
 * run executes first and a recorded exception stops the request; otherwise the query params and
 * auth token go to the followed-categories endpoint, whose result arrives as a
 * CommunityCategoriesList.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class CommunityCategoriesRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.CommunityCategoriesCallback callback;

    public CommunityCategoriesRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.CommunityCategoriesCallback callback1) {
        // The repository becomes the enclosing instance of the inner base class.
        repository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.myFollowedCommunityCategories(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                // Failures from the listener are passed on unchanged, with no retry.
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                CommunityCategoriesList categoriesList = (CommunityCategoriesList) data;
                callback.onCommunityCategoriesDownloaded(categoriesList);
            }
        });
    }
}
