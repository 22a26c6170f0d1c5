/*
 * Edits a comment on a community topic and hands the updated comment back through an
 * update-comment callback. The JSON body, topic id and comment id are fixed at construction next
 * to a CommunityRepository enclosing instance. run lets the base run finish, stops if an exception
 * was recorded, then sends the body as given and casts the reply to CommunityTopicComment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class EditCommunityCommentRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Sent as the request body exactly as the caller built it; no fields are added or checked
     * here.
     */
    public final JsonObject commentData;
    public final String topicId;
    public final String commentId;
    public final ZDPortalCallback.CommunityUpdateCommentCallback callback;

    public EditCommunityCommentRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, JsonObject commentData, String topicId, String commentId, ZDPortalCallback.CommunityUpdateCommentCallback callback1) {
        // Binds this request to the CommunityRepository as the enclosing instance of the inner
        // base class.
        repository.super(params, callback);
        this.commentData = commentData;
        this.topicId = topicId;
        this.commentId = commentId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // The body comes first, then the topic and comment ids, then params and the auth token.
        DeskBaseAPIRepository.networkInterface.editCommunityComment(commentData, topicId, commentId, params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                CommunityTopicComment communityTopicComment = (CommunityTopicComment) data;
                // Callers receive the server's version of the comment rather than the data they
                // sent.
                callback.onTopicCommentUpdated(communityTopicComment);
            }
        });
    }
}
