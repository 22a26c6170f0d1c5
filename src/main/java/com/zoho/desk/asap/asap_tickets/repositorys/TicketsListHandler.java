/*
 * Receives a page of the user's tickets for TicketsAPIRepo.getTicketsList and keeps the local
 * ticket table in step with the filter that was asked for. A success converts the page to entities
 * stamped with the filter status and type, syncs page 1 or appends later pages in the database,
 * then reports the page with a next-page flag, or a "No data" error when the database holds
 * nothing for the filter. A page-1 failure clears the kept list for the filter before the error
 * reaches the caller.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.localdata.TicketDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TicketsListHandler implements ZDPortalCallback.TicketsCallback {

    public final TicketsAPIRepo repo;
    public final int page;
    public final String filterStatus;
    public final String filterType;
    public final String deptId;
    public final String accountId;
    public final Function1 onError;
    public final Function3 onSuccess;

    public TicketsListHandler(TicketsAPIRepo repo, int page, String filterStatus, String filterType, String deptId, String accountId, Function1 onError, Function3 onSuccess) {
        this.repo = repo;
        this.page = page;
        this.filterStatus = filterStatus;
        this.filterType = filterType;
        this.deptId = deptId;
        this.accountId = accountId;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onException(ZDPortalException exception) {
        // Kept rows are deleted only for page 1 and an error code other than 101; in every other
        // case the local data stays and only onError runs.
        if (this.page == 1 && exception.getErrorCode() != 101) {
            DeskTicketsDatabase ticketsDatabase = this.repo.ticketsDatabase;
            if (this.page == 1) {
                TicketDAO dao = ticketsDatabase.ticketDAO();
                // deptId "101" clears the list without a department filter
                if (Objects.equals(this.deptId, "101")) {
                    // The other overload also passes deptId, narrowing the delete to that
                    // department.
                    dao.deleteTicketsList(this.filterStatus, this.filterType);
                } else {
                    dao.deleteTicketsList(this.filterStatus, this.filterType, this.deptId);
                }
            }
        }
        this.onError.invoke(exception);
    }

    @Override
    public void onTicketsListDownloaded(TicketsList ticketsList) {
        // If getData() returns null, Gson writes "null" and reads back null, which the check below
        // turns into an empty list.
        String jsonListString = this.repo.gson.toJson(ticketsList.getData());
        List ticketListEntity = (List) this.repo.gson.fromJson(
                jsonListString,
                new TypeToken<List<TicketEntity>>() {
                }.getType()
        );
        if (ticketListEntity == null) {
            ticketListEntity = new ArrayList<TicketEntity>();
        }
        String filterStatus = this.filterStatus;
        String filterType = this.filterType;
        // Status and type are stamped on each row; the DAO calls below take the same values.
        for (TicketEntity ticketEntity : (List<TicketEntity>) ticketListEntity) {
            ticketEntity.setFilterStatus(filterStatus);
            ticketEntity.setFilterType(filterType);
        }

        if (this.page == 1) {
            // Page 1 goes through ticketsSync with all four filter values, while later pages are
            // inserted as they are.
            repo.ticketsDatabase.ticketDAO().ticketsSync(ticketListEntity, this.filterStatus, this.filterType, this.deptId, this.accountId);
        } else {
            repo.ticketsDatabase.ticketDAO().insertTicketsList(ticketListEntity);
        }

        // A page counts as full only with exactly 20 rows, the limit getTicketsList sends: 20
        // gives true and 19 gives false, so a full last page costs one more request.
        boolean hasNextPage = ticketsList.getData() != null && ticketsList.getData().size() == 20;
        // The database is re-read with all four filter values; an empty result becomes error 104,
        // while a non-empty one passes the downloaded page, not the re-read rows, with the local
        // flag false.
        List<TicketEntity> tickets = repo.ticketsDatabase.ticketDAO().checkConditionAndGetTickets(this.filterStatus, this.filterType, this.deptId, this.accountId);
        if (tickets.isEmpty()) {
            this.onError.invoke(new ZDPortalException(104, "No data"));
        } else {
            this.onSuccess.invoke(ticketListEntity, hasNextPage, Boolean.FALSE);
        }
    }

}
