package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for updating ticket status.
 * Implements the portal callback interface to handle the response
 * of a ticket status update operation asynchronously.
 */
public final class TicketStatusCallback implements ZDPortalCallback.TicketDetailsCallback {
    /**
     * Identifier of the ticket whose status is being updated
     */
    public final String ticketId;
    /**
     * Status value being applied to the ticket
     */
    public final String status;
    /**
     * Invoked after the local ticket status has been updated.
     */
    public final Function0<Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;

    /**
     * ticketId must parse as a long, or Long.valueOf throws NumberFormatException when the
     * response arrives.
     */
    public TicketStatusCallback(TicketsAPIRepo repository, String ticketId, String status, Function0<Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.repository = repository;
        this.ticketId = ticketId;
        this.status = status;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * The returned ticket is not read; only the status given at construction is written locally.
     */
    @Override
    public void onTicketDetailsCallback(Ticket ticket) {
        TicketEntity localTicket = repository.database.ticketDAO().getTicket(Long.valueOf(ticketId));
        // A ticket missing from the local store is skipped without error, and onSuccess still runs
        // either way.
        if (localTicket != null) {
            localTicket.setStatus(status);
            repository.database.ticketDAO().updateTicket(localTicket);
        }
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
