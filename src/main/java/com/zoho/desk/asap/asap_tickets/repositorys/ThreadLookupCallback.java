package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for thread lookup result.
 * Implements the portal callback interface to handle the response
 * of looking up thread asynchronously.
 */
public final class ThreadLookupCallback implements ZDPortalCallback.ThreadDetailsCallback {
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * This handles the success response.
     */
    public final Function1<ConversationItem,Unit> onSuccess;
    /**
     * Identifier of the thread being looked up.
     */
    public final String threadId;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException,Unit> onError;

    /**
     * threadId is used to read the stored thread back once the update is done.
     */
    public ThreadLookupCallback(TicketsAPIRepo repository, Function1<ConversationItem,Unit> onSuccess, String threadId, Function1<ZDPortalException,Unit> onError) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.threadId = threadId;
        this.onError = onError;
    }

    /**
     * Always updates the stored thread; unlike ThreadDetailsSaveCallback there is no insert
     * branch.
     */
    @Override
    public void onThreadDetailsCallback(TicketThread ticketThread) {
        repository.database.updateTicketThread(ticketThread);
        // The row is read back by the threadId given at construction, not the response's id, so
        // the two must match for the caller to get the updated thread.
        onSuccess.invoke(repository.database.ticketThreadDAO().getTicketThread(threadId));
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
