/*
 * Posts a new ticket's JSON body to the portal and passes the created Ticket, or the failure, to a
 * CreateTicketCallback. run lets the inherited ApiRequest.run go first and sends the request only
 * if that left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class CreateTicketRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject ticketData;
    public final ZDPortalCallback.CreateTicketCallback createTicketCallback;

    public CreateTicketRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final JsonObject ticketData,
                           final ZDPortalCallback.CreateTicketCallback createTicketCallback) {

        // ApiRequest is an inner class, so the repository given here becomes its enclosing
        // instance.
        repository.super(params, shouldAutoLogin);
        this.ticketData = ticketData;
        this.createTicketCallback = createTicketCallback;
    }

    @Override
    public void run() {
        super.run();
        // An exception left by super.run ends the call here: nothing is sent and the callback
        // hears nothing from this method.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.createTicket(ticketData, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                createTicketCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast assumes the call delivers a Ticket; any other result type throws
                // ClassCastException here.
                Ticket response = (Ticket) result;

                createTicketCallback.onTicketCreated(response);
            }
        });
    }
}
