/*
 * Deletes one comment from a ticket, addressed by ticket id and comment id, and reports to a
 * CommentDeleteCallback. run defers to the inherited ApiRequest.run first and sends the delete
 * only when that run left exception null.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class DeleteTicketCommentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String ticketId;
    public final String commentId;
    public final ZDPortalCallback.CommentDeleteCallback commentDeleteCallback;

    public DeleteTicketCommentRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String ticketId,
                                  final String commentId, final ZDPortalCallback.CommentDeleteCallback commentDeleteCallback) {

        // Qualified super call: ApiRequest is inner to DeskBaseAPIRepository, and this repository
        // is bound as its outer instance.
        repository.super(params, shouldAutoLogin);
        this.ticketId = ticketId;
        this.commentId = commentId;
        this.commentDeleteCallback = commentDeleteCallback;
    }

    @Override
    public void run() {
        super.run();
        // Any exception from super.run means the comment is not deleted and commentDeleteCallback
        // is not told here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.deleteTicketComment(ticketId, commentId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                commentDeleteCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                ResponseBody body = (ResponseBody) result;
                // onCommentDeleted carries no data, so the reply body plays no part in the result.
                commentDeleteCallback.onCommentDeleted();
            }
        });
    }
}
