/*
 * Posts a new comment on a community topic and returns the created comment to the caller. The
 * request is bound to a CommunityRepository as its enclosing instance and runs the inherited run()
 * first. Only if that leaves exception null does it send commentJson, topicId, params and the
 * inherited authToken through the shared network interface. The asynchronous reply reaches
 * addCommentCallback either as an exception or as the added comment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class AddCommentRequest extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject commentJson;

    public final String topicId;

    public final ZDPortalCallback.CommunityAddCommentCallback addCommentCallback;

    public AddCommentRequest(CommunityRepository communityRepository, HashMap<String, String> params, ZDPortalCallback callback, JsonObject commentJson, String topicId, ZDPortalCallback.CommunityAddCommentCallback addCommentCallback) {
        // ApiRequest is an inner class of DeskBaseAPIRepository, so this qualified super call
        // makes the given repository the enclosing instance of the request.
        communityRepository.super(params, callback);
        this.commentJson = commentJson;
        this.topicId = topicId;
        this.addCommentCallback = addCommentCallback;
    }

    @Override
    public void run() {
        super.run();
        // If the base run() has set exception, the request ends here: no network call is made and
        // addCommentCallback is never invoked.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.addCommunityComment(commentJson, topicId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                addCommentCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                CommunityTopicComment topicComment = (CommunityTopicComment) p;
                addCommentCallback.onTopicCommentAdded(topicComment);
            }
        });
    }
}
