/*
 * Fetches the conversation of one ticket, optionally with history, through a request bound to a
 * TicketRepository, and reports the TicketConversation or the failure to callback57.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class TicketConversationsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String ticketId;
    /**
     * Passed as the last argument of getTicketConversations, after params and authToken.
     */
    public final boolean withHistory;
    public final ZDPortalCallback.TicketConversationCallback callback57;

    public TicketConversationsRepository(TicketRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String ticketId, boolean withHistory, ZDPortalCallback.TicketConversationCallback callback57) {
        // The qualified super call makes the TicketRepository the enclosing instance of this inner
        // request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.ticketId = ticketId;
        this.withHistory = withHistory;
        this.callback57 = callback57;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback57, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketConversations(ticketId, params, authToken, withHistory).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback57.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Cast to TicketConversation; another type throws ClassCastException.
                TicketConversation conversation = (TicketConversation) object;
                callback57.onConversationDownloaded(conversation);
            }
        });
    }
}
