/*
 * Creates a ticket as a guest by posting a JSON body, attached to a TicketRepository, and reports
 * the created Ticket or the failure to callback55.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class CreateGuestTicketRepository extends DeskBaseAPIRepository.ApiRequest {


    public final JsonObject requestBody;
    public final ZDPortalCallback.CreateGuestTicketCallback callback55;

    public CreateGuestTicketRepository(TicketRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, JsonObject requestBody, ZDPortalCallback.CreateGuestTicketCallback callback55) {
        // Binds this inner request to the given TicketRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.requestBody = requestBody;
        this.callback55 = callback55;
    }

    @Override
    public void run() {
        super.run();
        // Stop before sending when the inherited run step has recorded an exception; callback55 is
        // not called.
        if (exception != null) {
            return;
        }
        // Only the body and params are sent here; no authToken is passed to this call.
        DeskBaseAPIRepository.networkInterface.createGuestTicket(requestBody, params).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback55.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                Ticket ticket = (Ticket) object;
                callback55.onGuestTicketCreated(ticket);
            }
        });
    }
}
