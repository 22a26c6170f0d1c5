package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for deleting a ticket comment.
 * Implements the portal callback interface to handle
 * the response of a comment deletion operation asynchronously.
 */
public final class CommentDeleteResultCallback implements ZDPortalCallback.CommentDeleteCallback {
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * Identifier of the comment to be deleted
     */
    public final String commentId;
    /**
     * This handles the success response.
     */
    public final Function0<Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public CommentDeleteResultCallback(TicketsAPIRepo repository, String commentId, Function0<Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.repository = repository;
        this.commentId = commentId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * The local row is removed only once the server reports the deletion; on failure the local
     * comment stays and only onError runs.
     */
    @Override
    public void onCommentDeleted() {
        repository.database.ticketCommentDAO().deleteTicketComment(commentId);
        // onSuccess runs after the local delete call returns, so the caller can reload without
        // seeing the deleted comment.
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
