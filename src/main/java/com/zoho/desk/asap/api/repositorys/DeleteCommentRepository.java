/*
 * Deletes either a community topic comment or a single reply to it, and signals completion through
 * a CommentDeleteCallback. run first lets the base request run and returns if an exception was
 * recorded. It then chooses the endpoint from replyId; both endpoints share one response callback.
 */
package com.zoho.desk.asap.api.repositorys;

import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class DeleteCommentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.CommentDeleteCallback deleteCallback;
    public final String replyId, commentId, topicId;

    /**
     * The delete callback comes before the three ids, which arrive as replyId, commentId, topicId.
     */
    public DeleteCommentRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.CommentDeleteCallback deleteCallback, String replyId, String commentId, String topicId) {
        communityRepository.super(requestParams, callback);
        this.deleteCallback = deleteCallback;
        this.replyId = replyId;
        this.commentId = commentId;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // The ResponseBody is ignored; success only triggers onCommentDeleted, which carries no
        // data.
        ResponseCallback deleteCommentCallback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                deleteCallback.onException(exception);
            }

            @Override
            public void onSuccess(ResponseBody result) {
                deleteCallback.onCommentDeleted();
            }
        };

        // Without a reply id the comment itself is deleted, otherwise only the reply
        if(TextUtils.isEmpty(replyId)){
            // TextUtils.isEmpty treats null and "" alike, so either value lands here; commentId is
            // passed before topicId.
            DeskBaseAPIRepository.networkInterface.deleteTopicComment(commentId,topicId, params, authToken).enqueue(deleteCommentCallback);
        }else{
            // For example, replyId "r1" lands here, with replyId passed after commentId and
            // topicId.
            DeskBaseAPIRepository.networkInterface.deleteTopicCommentReply(commentId,topicId,replyId, params, authToken).enqueue(deleteCommentCallback);
        }
    }
}
