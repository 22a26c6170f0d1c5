/*
 * Updates a reply under a comment of a community topic by sending a JSON body with the topic,
 * comment and reply ids, bound to a CommunityRepository, and reports the updated reply or the
 * failure to callback41.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class EditCommunityCommentReplyRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject requestBody;
    public final String topicId;
    public final String commentId;
    public final String replyId;
    public final ZDPortalCallback.CommunityUpdateCommentCallback callback41;

    public EditCommunityCommentReplyRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, JsonObject requestBody, String topicId, String commentId, String replyId, ZDPortalCallback.CommunityUpdateCommentCallback callback41) {
        // The qualified super call makes the CommunityRepository the enclosing instance of this
        // inner request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.requestBody = requestBody;
        this.topicId = topicId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.callback41 = callback41;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback41, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.editCommunityCommentReply(requestBody, topicId, commentId, replyId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback41.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The updated reply comes back as a CommunityTopicComment and is reported through
                // onTopicCommentUpdated; another type throws ClassCastException.
                CommunityTopicComment reply = (CommunityTopicComment) object;
                callback41.onTopicCommentUpdated(reply);
            }
        });
    }
}
