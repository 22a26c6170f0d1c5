/*
 * Fetches the most discussed community topics as a DeskTopicsList and passes them to a
 * CommunityTopicsCallback, or passes the failure to its onException. The call carries params and
 * the auth token, with no id.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetMostDiscussedTopicsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

    public GetMostDiscussedTopicsRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin,
                                     final ZDPortalCallback.CommunityTopicsCallback topicsCallback) {

        // The repository acts as enclosing instance for the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.topicsCallback = topicsCallback;
    }

    @Override
    public void run() {
        super.run();
        // No request and no callback from this method when super.run left an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getMostDiscussedTopics(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                topicsCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is expected as a DeskTopicsList; this cast fails otherwise.
                DeskTopicsList response = (DeskTopicsList) result;

                topicsCallback.onCommunityTopicsDownloaded(response);
            }
        });
    }
}
