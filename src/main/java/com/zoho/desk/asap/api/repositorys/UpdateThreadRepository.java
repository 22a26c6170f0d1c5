/*
 * Updates one thread of a ticket by sending a JSON body with the thread and ticket ids, bound to a
 * TicketRepository, and passes the updated TicketThread or the failure to callback48.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class UpdateThreadRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject requestBody;
    public final String threadId;
    public final String ticketId;
    public final ZDPortalCallback.ThreadDetailsCallback callback48;

    public UpdateThreadRepository(TicketRepository  repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, JsonObject requestBody, String threadId, String ticketId, ZDPortalCallback.ThreadDetailsCallback callback48) {
        // The qualified super call makes the TicketRepository the enclosing instance of this inner
        // request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.requestBody = requestBody;
        this.threadId = threadId;
        this.ticketId = ticketId;
        this.callback48 = callback48;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback48, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.updateThread(requestBody, threadId, ticketId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback48.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The updated thread is delivered through onThreadDetailsCallback; a
                // non-TicketThread result throws ClassCastException.
                TicketThread thread = (TicketThread) object;
                callback48.onThreadDetailsCallback(thread);
            }
        });
    }
}
