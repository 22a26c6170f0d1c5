/*
 * Fetches a list of tickets for a request bound to a TicketRepository, with all filters carried in
 * params. After the inherited run() leaves exception null, params and authToken go to
 * getTicketsList. The reply reaches ticketsCallback as a TicketsList or as an exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TicketsListRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.TicketsCallback ticketsCallback;

    public TicketsListRequest(TicketRepository ticketRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.TicketsCallback ticketsCallback) {
        ticketRepository.super(params, callback);
        this.ticketsCallback = ticketsCallback;
    }

    @Override
    public void run() {
        super.run();
        // If the base run() set exception, the list is never requested and ticketsCallback is not
        // invoked.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketsList(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                ticketsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                TicketsList ticketsList = (TicketsList) p;
                ticketsCallback.onTicketsListDownloaded(ticketsList);
            }
        });
    }
}
