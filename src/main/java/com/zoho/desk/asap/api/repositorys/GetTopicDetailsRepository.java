/*
 * Loads the details of one community topic by id and passes the CommunityTopic to a
 * CommunityTopicDetailsCallback, or the failure to its onException. The request is skipped when
 * the inherited run left an exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetTopicDetailsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;
    public final ZDPortalCallback.CommunityTopicDetailsCallback topicDetailsCallback;

    public GetTopicDetailsRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String topicId,
                              final ZDPortalCallback.CommunityTopicDetailsCallback topicDetailsCallback) {

        // Binds the community repository as outer instance of the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.topicId = topicId;
        this.topicDetailsCallback = topicDetailsCallback;
    }

    @Override
    public void run() {
        super.run();
        // With an exception set by super.run, no details are requested and topicDetailsCallback is
        // not called here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTopicDetails(topicId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                topicDetailsCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast requires a CommunityTopic result; other types throw here.
                CommunityTopic response = (CommunityTopic) result;

                topicDetailsCallback.onCommunityTopicDetailsDownloaded(response);
            }
        });
    }
}
