/*
 * Requests the community category list using only params and the auth token, and delivers it to a
 * CommunityCategoriesCallback. No id is needed, so the request holds nothing beyond its callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetCommunityCategoriesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.CommunityCategoriesCallback categoriesCallback;

    public GetCommunityCategoriesRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin,
                                     final ZDPortalCallback.CommunityCategoriesCallback categoriesCallback) {

        // Outer-instance super call, since ApiRequest is inner to DeskBaseAPIRepository.
        repository.super(params, shouldAutoLogin);
        this.categoriesCallback = categoriesCallback;
    }

    @Override
    public void run() {
        super.run();
        // When super.run leaves an exception, the list is not fetched and categoriesCallback is
        // not called here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getCommunityCategoriesList(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                categoriesCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // onSuccess relies on the result being a CommunityCategoriesList; another type
                // fails this cast.
                CommunityCategoriesList response = (CommunityCategoriesList) result;

                categoriesCallback.onCommunityCategoriesDownloaded(response);
            }
        });
    }
}
