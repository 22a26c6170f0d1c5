/*
 * Handles the portal's answer to a ticket details request: the returned ticket is written over its
 * kept row in the local database, then the caller's onSuccess gets the original ticket, and a
 * failure goes straight to onFail.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import kotlin.jvm.functions.Function1;

public final class TicketDetailsHandler implements ZDPortalCallback.TicketDetailsCallback {
    public final TicketsAPIRepo repo;
    public final Function1 onSuccess;
    public final Function1 onFail;

    @Override
    public void onTicketDetailsCallback(Ticket ticketDetails) {
        // A Gson round-trip copies the response into the entity type; fields whose JSON names
        // match carry over.
        String ticketDetailsString = repo.gson.toJson(ticketDetails);
        final TicketEntity ticketEntity = repo.gson.fromJson(
                ticketDetailsString,
                new TypeToken<TicketEntity>() {
                }.getType()
        );
        // The row is updated before onSuccess runs, so a caller that reads the database from that
        // callback sees the new data.
        repo.ticketsDatabase.ticketDAO().updateTicket(ticketEntity);
        onSuccess.invoke(ticketDetails);
    }

    public TicketDetailsHandler(TicketsAPIRepo repo, Function1 onSuccess, Function1 onFail) {
        this.repo = repo;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public void onException(ZDPortalException exception) {
        onFail.invoke(exception);
    }
}
