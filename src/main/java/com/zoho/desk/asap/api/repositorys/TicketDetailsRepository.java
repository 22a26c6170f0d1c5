/*
 * Fetches the details of one ticket by id and delivers the Ticket through a ticket-details
 * callback. The id is stored at construction beside a TicketRepository enclosing instance. run
 * follows the base run and exception check, then queues the detail call with the id, params and
 * auth token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class TicketDetailsRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Sent as the first argument of the details call; it is not validated here.
     */
    public final String ticketId;
    public final ZDPortalCallback.TicketDetailsCallback callback;

    public TicketDetailsRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, String ticketId, ZDPortalCallback.TicketDetailsCallback callback1) {
        ticketRepository.super(params, callback);
        this.ticketId = ticketId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            // A base-run exception means no request is made and no callback fires.
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketDetails(ticketId, params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                Ticket ticket = (Ticket)data;
                // The response is cast to Ticket before it is handed over.
                callback.onTicketDetailsCallback(ticket);
            }
        });
    }
}
