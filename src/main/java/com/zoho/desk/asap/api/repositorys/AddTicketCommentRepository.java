/*
 * Posts a comment on a ticket thread and passes the resulting TicketComment to a
 * TicketCommentCallback. The request is built against a TicketRepository instance and holds the
 * comment body, the thread id and a notification flag. run queues the call only when the base
 * request's run has left no exception; the response is then routed to onException or
 * onTicketComment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class AddTicketCommentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject commentBody;
    public final String threadId;
    /**
     * Forwarded unchanged as the last argument of addTicketComment, after the auth token.
     */
    public final boolean sendNotification;
    public final ZDPortalCallback.TicketCommentCallback addCommentCallback;
    public AddTicketCommentRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, JsonObject commentBody, String threadId, boolean sendNotification, ZDPortalCallback.TicketCommentCallback addCommentCallback) {
        // Inner-class super call, so the request belongs to the passed TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.commentBody = commentBody;
        this.threadId = threadId;
        this.sendNotification = sendNotification;
        this.addCommentCallback = addCommentCallback;
    }

    @Override
    public void run() {
        super.run();
        // With an exception already set by the base run, the comment is never sent.
        if (exception != null) {
            return;
        }
        ResponseCallback topicsListCallback = new ResponseCallback<TicketComment>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                addCommentCallback.onException(exception);
            }

            @Override
            public void onSuccess(TicketComment comment) {
                addCommentCallback.onTicketComment(comment);
            }
        };

        // The threadId picks the thread the comment is added to; params and authToken sit between
        // it and sendNotification.
        DeskBaseAPIRepository.networkInterface.addTicketComment(commentBody,threadId,params,authToken,sendNotification).enqueue(topicsListCallback);
    }


}
