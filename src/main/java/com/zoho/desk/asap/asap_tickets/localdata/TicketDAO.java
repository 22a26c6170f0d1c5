/*
 * Data access for locally cached tickets, each stored with the filter status, filter type and,
 * optionally, the department and account it was fetched under. The check-condition methods build
 * raw SQL against the DeskTickets table from those four values and quote each one through escape.
 * ticketsSync uses the delete form to clear one filter's cached rows before it inserts the fresh
 * list.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.Keep;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.List;

@Keep
public abstract class TicketDAO {
    public abstract void deleteTicketsList();

    public abstract void deleteTicketsList(String filterType, String filterStatus);

    public abstract void deleteTicketsList(String filterType, String filterStatus, String departmentId);

    public abstract int deleteTicketsWithRawQuery(SupportSQLiteQuery query);

    public abstract TicketEntity getTicket(long id);

    public abstract List<TicketEntity> getTickets(String filterType, String filterStatus);

    public abstract List<TicketEntity> getTickets(String filterType, String filterStatus, String departmentId);

    public abstract List<TicketEntity> getTicketsWithRawQuery(SupportSQLiteQuery query);

    public abstract void insertTicketsList(List<TicketEntity> list);

    public abstract void updateTicket(TicketEntity ticketEntity);

    // Doubles single quotes so a value cannot end the SQL string literal
    private String escape(String value) {
        // A null value stays null, and string concatenation then writes it as the text null inside
        // the quotes, for example filterStatus='null'.
        return value == null ? null : value.replace("'", "''");
    }

    // Extra filters on department and account, skipped for the ids "101" and "201"
    private String getCondition(String departmentId, String accountid) {
        // Example: departmentId "7" with a null accountid gives " AND departmentId='7'"; with both
        // ids null the result is empty and only the status and type filters apply.
        String str = "";
        if (departmentId != null && !"101".equalsIgnoreCase(departmentId)) {
            str = str + " AND departmentId='" + escape(departmentId) + "'";
        }
        return (accountid == null || "201".equalsIgnoreCase(accountid)) ? str : str + " AND accountId='" + escape(accountid) + "'";
    }

    public void checkConditionAndDeleteTickets(String filterStatus, String filterType, String departmentId, String accountid) {
        deleteTicketsWithRawQuery(new SimpleSQLiteQuery("DELETE FROM DeskTickets WHERE filterStatus='" + escape(filterStatus) + "' AND filterType='" + escape(filterType) + "'" + getCondition(departmentId, accountid)));
    }

    public List<TicketEntity> checkConditionAndGetTickets(String filterStatus, String filterType, String departmentId, String accountid) {
        // This query uses the same WHERE clause as the delete above, so ticketsSync removes
        // exactly the rows this query would return, which come back ordered by the _id column.
        return getTicketsWithRawQuery(new SimpleSQLiteQuery("SELECT * from DeskTickets WHERE filterStatus='" + escape(filterStatus) + "' AND filterType='" + escape(filterType) + "'" + getCondition(departmentId, accountid) + " ORDER BY _id"));
    }

    public void ticketsSync(List<TicketEntity> ticketsList, String filterStatus, String filterType, String departmentId, String accountid) {
        // Deleting first means tickets absent from the new list do not linger under this filter.
        checkConditionAndDeleteTickets(filterStatus, filterType, departmentId, accountid);
        insertTicketsList(ticketsList);
    }
}
