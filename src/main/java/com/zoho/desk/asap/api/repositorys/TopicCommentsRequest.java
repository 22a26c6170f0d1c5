/*
 * Fetches the comments of one community topic, selected by topicId. The request is bound to a
 * CommunityRepository. After the inherited run() leaves exception null, topicId, params and
 * authToken go to getTopicComments. The reply is passed as a list to topicCommentsCallback, or the
 * failure to its onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class TopicCommentsRequest extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;

    public final ZDPortalCallback.CommunityTopicCommentsCallback topicCommentsCallback;

    public TopicCommentsRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, String topicId, ZDPortalCallback.CommunityTopicCommentsCallback topicCommentsCallback) {
        communityRepository.super(params, callback);
        this.topicId = topicId;
        this.topicCommentsCallback = topicCommentsCallback;
    }

    @Override
    public void run() {
        super.run();
        // A failure from the base run() ends the request before getTopicComments is enqueued, and
        // topicCommentsCallback is never invoked.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicComments(topicId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                topicCommentsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // This generic cast is unchecked: at runtime only the List type is verified, not
                // its elements. An element of the wrong type therefore fails later, when code
                // reads it as a CommunityTopicComment.
                List<CommunityTopicComment> topicComments = (List<CommunityTopicComment>) p;
                topicCommentsCallback.onCommunityTopicCommentsDownloaded(topicComments);
            }
        });
    }
}
