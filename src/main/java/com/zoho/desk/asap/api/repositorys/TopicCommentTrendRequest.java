/*
 * Fetches the comment trend of one community topic, selected by topicId. The request is bound to a
 * CommunityRepository. It runs the inherited run() first, and only when exception stays null does
 * it send topicId, params and authToken to getTopicCommentTrend. The result reaches trendCallback
 * as a CommunityTrendsList or as an exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTrendsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopicCommentTrendRequest extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;

    public final ZDPortalCallback.TopicCommentTrendCallback trendCallback;

    public TopicCommentTrendRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, String topicId, ZDPortalCallback.TopicCommentTrendCallback trendCallback) {
        communityRepository.super(params, callback);
        this.topicId = topicId;
        this.trendCallback = trendCallback;
    }


    @Override
    public void run() {
        super.run();
        // A failure recorded by the base run() stops the request before the network call, and
        // trendCallback receives nothing.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicCommentTrend(topicId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                trendCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // Any reply that is not a CommunityTrendsList makes this cast throw
                // ClassCastException.
                CommunityTrendsList topicCommentTrend = (CommunityTrendsList) p;
                trendCallback.onTopicCommentTrendDownloaded(topicCommentTrend);
            }
        });
    }
}
