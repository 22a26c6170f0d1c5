/*
 * Fetches the topic comments written by one user, selected by userId. The request is bound to a
 * CommunityRepository. After the inherited run() leaves no exception, userId, params and authToken
 * go to getTopicCommentsListByUser. On success the reply is unwrapped before it reaches
 * commentsCallback; on failure the exception is passed through unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComments;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopicCommentsByUserRequest extends DeskBaseAPIRepository.ApiRequest {

    public final String userId;
    public final ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback;

    public TopicCommentsByUserRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, String userId, ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback) {
        communityRepository.super(params, callback);
        this.userId = userId;
        this.commentsCallback = commentsCallback;
    }

    @Override
    public void run() {
        super.run();

        // If the base run() set exception, the request stops here and commentsCallback is never
        // called.
        if(exception!=null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicCommentsListByUser(userId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                commentsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                CommunityTopicComments topicComments = (CommunityTopicComments) p;
                // The reply is a CommunityTopicComments wrapper, and only its getData() list is
                // passed on. The callback therefore gets the same list shape that
                // TopicCommentsRequest passes, even though that request receives a plain list.
                commentsCallback.onCommunityTopicCommentsDownloaded(topicComments.getData());
            }
        });
    }
}
