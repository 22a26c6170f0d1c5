/*
 * Sends a JSON body for one ticket id to updateTicket and returns the resulting Ticket through a
 * TicketDetailsCallback's onTicketDetailsCallback. The inherited run goes first, and the update is
 * sent only when that run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class UpdateTicketRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject ticketData;
    public final String ticketId;
    public final ZDPortalCallback.TicketDetailsCallback ticketDetailsCallback;

    public UpdateTicketRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final JsonObject ticketData, final String ticketId,
                           final ZDPortalCallback.TicketDetailsCallback ticketDetailsCallback) {

        // Qualified super call: the ticket repository becomes the enclosing instance of the inner
        // ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.ticketData = ticketData;
        this.ticketId = ticketId;
        this.ticketDetailsCallback = ticketDetailsCallback;
    }

    @Override
    public void run() {
        super.run();
        // An exception from super.run stops here, so the ticket is not updated and
        // ticketDetailsCallback is not told.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.updateTicket(ticketData, ticketId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                ticketDetailsCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The reply must be a Ticket; anything else fails this cast.
                Ticket response = (Ticket) result;

                ticketDetailsCallback.onTicketDetailsCallback(response);
            }
        });
    }
}
