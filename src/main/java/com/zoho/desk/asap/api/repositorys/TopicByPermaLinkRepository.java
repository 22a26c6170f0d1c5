/*
 * Fetches one community topic whose lookup data comes from the params map, bound to a
 * CommunityRepository, and reports the CommunityTopic or the failure to callback49.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class TopicByPermaLinkRepository extends DeskBaseAPIRepository.ApiRequest {


    public final ZDPortalCallback.CommunityTopicDetailsCallback callback49;

    public TopicByPermaLinkRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, ZDPortalCallback.CommunityTopicDetailsCallback callback49) {
        // Attaches this inner request to the CommunityRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.callback49 = callback49;
    }

    @Override
    public void run() {
        super.run();
        // A set exception after the inherited run step cancels the fetch; callback49 is not
        // called.
        if (exception != null) {
            return;
        }
        // No topic id is passed; params and authToken are the only inputs.
        DeskBaseAPIRepository.networkInterface.getTopicByPermaLink(params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback49.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                CommunityTopic topic = (CommunityTopic) object;
                callback49.onCommunityTopicDetailsDownloaded(topic);
            }
        });
    }
}
