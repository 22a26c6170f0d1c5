/*
 * Fetches a single community category by id, bound to a CommunityRepository, and passes the
 * CommunityCategory or the failure to callback47.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class SingleCommunityCategoryRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String categoryId;

    public final ZDPortalCallback.CommunityCategoryCallback callback47;

    public SingleCommunityCategoryRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String categoryId, ZDPortalCallback.CommunityCategoryCallback callback47) {
        // The qualified super call makes the CommunityRepository the enclosing instance of this
        // inner request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.categoryId = categoryId;
        this.callback47 = callback47;
    }

    @Override
    public void run() {
        super.run();
        // When the inherited run step has set exception, the request stops here and callback47 is
        // never invoked.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getSingleCommunityCategory(categoryId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback47.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The response object is cast to CommunityCategory; any other type throws
                // ClassCastException before the callback runs.
                CommunityCategory category = (CommunityCategory) object;
                callback47.onCommunityCategoryDownloaded(category);
            }
        });
    }
}
