/*
 * Sends a reply on a ticket and returns the resulting thread. threadJson is the request body and
 * ticketId selects the ticket. Both are sent, with params and the inherited authToken, only after
 * the inherited run() finishes without setting exception. The enqueued reply is cast to
 * TicketThread and passed to onThreadDetailsCallback, and failures go to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TicketReplyRequest extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject threadJson;
    public final String ticketId;
    public final ZDPortalCallback.ThreadDetailsCallback threadDetailsCallback;

    public TicketReplyRequest(TicketRepository ticketRepository, HashMap<String, String> params, ZDPortalCallback callback, JsonObject threadJson, String ticketId, ZDPortalCallback.ThreadDetailsCallback threadDetailsCallback) {
        ticketRepository.super(params, callback);
        this.threadJson = threadJson;
        this.ticketId = ticketId;
        this.threadDetailsCallback = threadDetailsCallback;
    }

    @Override
    public void run() {

        super.run();

        // When the base run() has recorded an exception, the reply is never posted and
        // threadDetailsCallback receives no call.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.ticketReply(threadJson, ticketId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                threadDetailsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // A reply that is not a TicketThread makes this cast throw ClassCastException
                // before the callback runs.
                TicketThread ticketThread = (TicketThread) p;
                threadDetailsCallback.onThreadDetailsCallback(ticketThread);
            }
        });
    }
}
