package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for a ticket comment response.
 * Implements the portal callback interface to store the received
 * comment locally and hand the stored entity to the caller.
 */
public final class AddTicketCommentCallback implements ZDPortalCallback.TicketCommentCallback {
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * Identifier of the ticket the comment belongs to
     */
    public final String ticketId;
    /**
     * Success callback to notify caller of the stored ticket comment
     */
    public final Function1<TicketCommentEntity, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    /**
     * The ticket id passed here is stamped on the stored comment, since the comment response is
     * not relied on to carry it.
     */
    public AddTicketCommentCallback(TicketsAPIRepo repository, String ticketId, Function1<TicketCommentEntity, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.repository = repository;
        this.ticketId = ticketId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Stores the comment locally before telling the caller, so the caller always receives the
     * stored row.
     */
    @Override
    public void onTicketComment(TicketComment ticketComment) {
        // Gson copies the response into a TicketCommentEntity by matching JSON field names;
        // response fields with no matching entity field are dropped.
        String convertedString = repository.gson.toJson(ticketComment);
        TicketCommentEntity commentEntity = repository.gson.fromJson(convertedString, TicketCommentEntity.class);
        // Type and ticket id are set after the copy, so they are present even when the response
        // lacks them.
        commentEntity.setType("comment");
        commentEntity.setTicketId(ticketId);
        repository.database.ticketCommentDAO().insertTicketComment(commentEntity);
        // The entity is read back by its id after insertion, so the caller sees what the database
        // holds.
        onSuccess.invoke(repository.database.ticketCommentDAO().getTicketComment(commentEntity.getId()));
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
