/*
 * Adds a reply under an existing community topic comment and hands the created comment to the
 * caller. The constructor binds the request to a CommunityRepository instance and stores the body
 * and both ids. run lets the base request run first, stops if that left an exception, and
 * otherwise queues the network call whose outcome goes to addCommentCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class AddCommunityCommentReplyRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject commentBody;
    public final String topicId, commentId;
    public final ZDPortalCallback.CommunityAddCommentCallback addCommentCallback;
    public AddCommunityCommentReplyRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, JsonObject commentBody, String topicId, String commentId, ZDPortalCallback.CommunityAddCommentCallback addCommentCallback) {
        // Qualified super call: ApiRequest is an inner class, so this request is tied to the given
        // repository instance.
        communityRepository.super(requestParams, callback);
        this.commentBody = commentBody;
        this.topicId = topicId;
        this.commentId = commentId;
        this.addCommentCallback = addCommentCallback;
    }

    @Override
    public void run() {
        super.run();
        // A recorded exception means no call is queued and neither method of the response callback
        // below will fire.
        if (exception != null) {
            return;
        }
        // Translates the generic response: a failure goes to onException, and a success passes the
        // parsed CommunityTopicComment to onTopicCommentAdded.
        ResponseCallback topicsListCallback = new ResponseCallback<CommunityTopicComment>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                addCommentCallback.onException(exception);
            }

            @Override
            public void onSuccess(CommunityTopicComment comment) {
                addCommentCallback.onTopicCommentAdded(comment);
            }
        };

        // The argument order is commentBody, topicId, commentId, then the shared params and
        // authToken.
        DeskBaseAPIRepository.networkInterface.addCommunityCommentReply(commentBody,topicId,commentId,params,authToken).enqueue(topicsListCallback);
    }


}
