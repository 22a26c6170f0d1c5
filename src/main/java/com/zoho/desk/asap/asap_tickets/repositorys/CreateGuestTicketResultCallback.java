package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for guest ticket creation.
 * Implements the portal callback interface to manage
 * the response of guest ticket creation asynchronously.
 */
public final class CreateGuestTicketResultCallback implements ZDPortalCallback.CreateGuestTicketCallback {
    /**
     * This handles the success response.
     */
    public final Function1<Ticket, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public CreateGuestTicketResultCallback(Function1<Ticket, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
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
     * The guest ticket is passed on as received; nothing is stored locally, unlike the comment and
     * thread callbacks.
     */
    @Override
    public void onGuestTicketCreated(Ticket ticket) {
        onSuccess.invoke(ticket);
    }
}
