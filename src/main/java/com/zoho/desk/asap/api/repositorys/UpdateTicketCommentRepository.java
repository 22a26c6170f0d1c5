/*
 * Edits a comment on a ticket by sending a JSON body with the ticket and comment ids and a notify
 * flag, bound to a TicketRepository, and reports the updated TicketComment or the failure to
 * callback42.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class UpdateTicketCommentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject requestBody;
    public final String ticketId;
    public final String commentId;
    public final ZDPortalCallback.TicketCommentCallback callback42;
    /**
     * Sent as the final argument of updateTicketComment, after params and authToken.
     */
    public final boolean notify;

    public UpdateTicketCommentRepository(TicketRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, JsonObject requestBody, String ticketId, String commentId, boolean notify, ZDPortalCallback.TicketCommentCallback callback42) {
        // The qualified super call makes the TicketRepository the enclosing instance of this inner
        // request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.requestBody = requestBody;
        this.ticketId = ticketId;
        this.commentId = commentId;
        this.notify = notify;
        this.callback42 = callback42;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback42, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.updateTicketComment(requestBody, ticketId, commentId, params, authToken, notify).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback42.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Cast to TicketComment; another type throws ClassCastException.
                TicketComment comment = (TicketComment) object;
                callback42.onTicketComment(comment);
            }
        });
    }
}
