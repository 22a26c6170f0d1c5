/*
 * Wraps a one-argument callback that takes a fetched Ticket, stores it on the binder as
 * ticketResponse, and then passes it along with the stored onFinished function to the binder's
 * onTicketFetchSucc. It returns Unit.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketDetailsFetchHandler extends Lambda implements Function1 {
    public final TicketDetailsBinder binder;
    /**
     * Never called here, only handed on unchanged to onTicketFetchSucc.
     */
    public final Function1 onFinished;

    public TicketDetailsFetchHandler(TicketDetailsBinder ticketDetailsBinder, Function1 function) {
        super(1);
        this.binder = ticketDetailsBinder;
        this.onFinished = function;
    }

    @Override
    public Object invoke(Object o) {
        Ticket deskTicketDetailResponse = (Ticket) o;
        // Stored before onTicketFetchSucc runs, so that code can already read ticketResponse.
        this.binder.ticketResponse = deskTicketDetailResponse;
        this.binder.onTicketFetchSucc(deskTicketDetailResponse, this.onFinished);
        return Unit.INSTANCE;
    }
}
