package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for ticket creation result.
 * Implements the portal callback interface to handle the
 * response of a ticket creation request asynchronously
 */
public final class CreateTicketResultCallback implements ZDPortalCallback.CreateTicketCallback {
    /**
     * This handles the success response.
     */
    public final Function1<Ticket, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public CreateTicketResultCallback(Function1<Ticket, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Errors are forwarded to the caller unchanged, with no local cleanup.
     */
    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }

    /**
     * The created ticket is passed on as received; nothing is stored locally, unlike the comment
     * and thread callbacks.
     */
    @Override
    public void onTicketCreated(Ticket ticket) {
        onSuccess.invoke(ticket);
    }
}
