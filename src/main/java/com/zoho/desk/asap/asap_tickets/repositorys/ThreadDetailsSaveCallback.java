package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for saving thread details.
 * Implements the portal callback interface to handle the result
 * of saving thread details information.
 */
public final class ThreadDetailsSaveCallback implements ZDPortalCallback.ThreadDetailsCallback {
    /**
     * This handles the success response.
     */
    public final Function1<TicketThreadEntity, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata.
     */
    public final TicketsAPIRepo repository;
    /**
     * Identifier for the thread details; null when the thread is new
     */
    public final String threadId;
    /**
     * Identifier for the tickets
     */
    public final String ticketId;

    public ThreadDetailsSaveCallback(String threadId, Function1<TicketThreadEntity, Unit> onSuccess, TicketsAPIRepo repository, String ticketId, Function1<ZDPortalException, Unit> onError) {
        this.threadId = threadId;
        this.onSuccess = onSuccess;
        this.repository = repository;
        this.ticketId = ticketId;
        this.onError = onError;
    }

    /**
     * Updates or inserts the thread locally, then hands the caller the stored row.
     */
    @Override
    public void onThreadDetailsCallback(TicketThread ticketThread) {
        // A non-null threadId means the thread already exists and is updated in place; null means
        // a new thread that is converted and inserted.
        if (threadId != null) {
            repository.database.updateTicketThread(ticketThread);
        } else {
            String convertedString = repository.gson.toJson(ticketThread);
            // Gson copies matching fields of the response into the entity, and type and ticket id
            // are then set for the insert.
            TicketThreadEntity threadEntity = repository.gson.fromJson(convertedString, TicketThreadEntity.class);
            threadEntity.setType("thread");
            threadEntity.setTicketId(ticketId);
            repository.database.ticketThreadDAO().insertTicketThread(threadEntity);
        }
        // Both branches read back by the response's id, so the caller gets the stored row rather
        // than the raw response.
        onSuccess.invoke(repository.database.ticketThreadDAO().getTicketThread(ticketThread.getId()));
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
