/*
 * Receives one page of search results for TicketsAPIRepo.searchTickets, converts it to ticket
 * entities with a Gson round-trip without touching the database, and passes the entities, a
 * next-page flag and the original query to onSuccess.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TicketsSearchHandler implements ZDPortalCallback.TicketsCallback {

    public final TicketsAPIRepo repo;
    public final String query;
    public final Function1 onFail;
    public final Function3 onSuccess;

    public TicketsSearchHandler(TicketsAPIRepo repo, Function1 onFail, Function3 onSuccess, String query) {
        this.repo = repo;
        this.onFail = onFail;
        this.onSuccess = onSuccess;
        this.query = query;
    }

    @Override
    public void onException(ZDPortalException exception) {
        this.onFail.invoke(exception);
    }

    @Override
    public void onTicketsListDownloaded(TicketsList ticketsList) {
        String jsonListString = this.repo.gson.toJson(ticketsList.getData());
        List ticketListEntity = (List) this.repo.gson.fromJson(
                jsonListString,
                new TypeToken<List<TicketEntity>>() {
                }.getType()
        );
        // True only for exactly 20 rows, the limit searchTickets sends: 20 gives true, 12 gives
        // false.
        boolean hasNextPage = ticketsList.getData() != null && ticketsList.getData().size() == 20;
        // A null or empty result is reported as error 104 "No data" instead of an empty list, so
        // both no matches and a failure reach onFail.
        if (ticketListEntity == null || ticketListEntity.isEmpty()) {
            this.onFail.invoke(new ZDPortalException(104, "No data"));
        } else {
            this.onSuccess.invoke(ticketListEntity, hasNextPage, this.query);
        }
    }
}
