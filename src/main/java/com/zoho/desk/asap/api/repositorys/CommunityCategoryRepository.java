/*
 * Loads a single community category through the permalink lookup endpoint and passes it to a
 * community-category callback. The request follows the shared ApiRequest order: base run,
 * exception check, then the queued call. Only params and the auth token are sent, so which
 * category comes back depends entirely on what the caller put in params.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class CommunityCategoryRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.CommunityCategoryCallback callback;

    public CommunityCategoryRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.CommunityCategoryCallback callback1) {
        repository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // Stops here if the base run recorded an exception, so the callback hears nothing from
        // this request.
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getCommunityCategoryWithPermalink(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                CommunityCategory category = (CommunityCategory) data;
                // The body is cast to CommunityCategory before delivery; a different response type
                // would fail at this cast.
                callback.onCommunityCategoryDownloaded(category);
            }
        });
    }
}
