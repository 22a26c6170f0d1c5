/*
 * Searches the user's tickets using the given query parameters and passes the TicketsList to a
 * tickets callback. The request is bound to a TicketRepository. run waits for the base run,
 * returns if it recorded an exception, and then queues the search, sending failures to
 * onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class SearchTicketsRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.TicketsCallback callback;

    public SearchTicketsRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.TicketsCallback callback1) {
        // The TicketRepository acts as the enclosing instance of the inner ApiRequest base.
        ticketRepository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.searchTickets(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                TicketsList ticketsList = (TicketsList)data;
                // The search result is delivered through the same list callback method name as a
                // ticket listing.
                callback.onTicketsListDownloaded(ticketsList);
            }
        });
    }
}
