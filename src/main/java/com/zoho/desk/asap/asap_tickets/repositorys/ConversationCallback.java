package com.zoho.desk.asap.asap_tickets.repositorys;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Callback handler for downloading ticket conversations.
 * Implements the portal callback interface to handle the response
 * of fetching ticket conversations asynchronously.
 */
public final class ConversationCallback implements ZDPortalCallback.TicketConversationCallback {
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * Identifier of the ticket for which conversation are fetched
     */
    public final String ticketId;
    /**
     * Current page number of the conversation list
     */
    public final int page;
    /**
     * This handles the success response.
     */
    public final Function3<ArrayList<ConversationItem>,Boolean, Boolean, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public ConversationCallback(TicketsAPIRepo repository, String ticketId, int page, Function3<ArrayList<ConversationItem>, Boolean, Boolean, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.repository = repository;
        this.ticketId = ticketId;
        this.page = page;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Converts each row by its type, saves the page locally, then calls onSuccess with the items,
     * a has-more flag and false.
     */
    @Override
    public void onConversationDownloaded(TicketConversation ticketConversation) {
        try {
            ArrayList<HashMap> dataArray = ticketConversation.getData();
            ArrayList<ConversationItem> conversationsResponse = new ArrayList<>();
            Gson gson = new Gson();
            for (int index = 0; index < dataArray.size(); index++) {
                HashMap rowData = dataArray.get(index);
                Object threadResponse = null;
                // Only rows whose type is "thread" become TicketThreadEntity; any other value,
                // including a missing type, is read as a comment.
                if ("thread".equals(rowData.get("type"))) {
                    String strs = gson.toJson(rowData);
                    threadResponse = gson.fromJson(strs, TicketThreadEntity.class);
                } else {
                    String strs = gson.toJson(rowData);
                    threadResponse = gson.fromJson(strs, TicketCommentEntity.class);
                }
                // If an entity is not a ConversationItem, the cast throws and the catch below
                // reports it as code 103.
                conversationsResponse.add((ConversationItem) threadResponse);
            }
            // Saving comes before onSuccess, so the local store already holds this page when the
            // caller is notified.
            repository.database.saveConversations(ticketId, page, conversationsResponse);
            // A full page of 20 items means more may follow
            boolean isMore = ticketConversation.getData().size() == 20;
            // For example, 20 rows give isMore true, while 19 or 0 rows give false.
            onSuccess.invoke(conversationsResponse, isMore, false);
        } catch (Exception e) {
            onError.invoke(new ZDPortalException(103, e.getMessage()));
        }
    }

    @Override
    public void onException(ZDPortalException e) {
        // When the first page fails with any code but 101, the ticket's stored threads and
        // comments are cleared; failures on later pages keep them.
        if(page == 1  && e.getErrorCode() != 101) {
            repository.database.ticketThreadDAO().deleteTicketThreads(ticketId);
            repository.database.ticketCommentDAO().deleteTicketComments(ticketId);
        }
        onError.invoke(e);
    }
}
