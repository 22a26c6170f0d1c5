/*
 * Adapts the portal's ticket update response to two caller callbacks: a non-null ticket goes to
 * onSuccess, while a null ticket or any exception goes to onFail.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketUpdateCallback implements ZDPortalCallback.TicketDetailsCallback {

    public final Function1 onFail;
    public final Function1 onSuccess;

    @Override
    public void onException( ZDPortalException exception) {
        onFail.invoke(exception);
    }

    @Override
    public void onTicketDetailsCallback( Ticket ticketDetails) {

        // result stays null only when no ticket arrived; onFail then gets null instead of an
        // exception, so its handler must accept null.
        Unit result = null;
        if(ticketDetails!=null) {
            onSuccess.invoke(ticketDetails);
            result = Unit.INSTANCE;
        }
        if(result==null){

            onFail.invoke(null);
        }
    }

    public TicketUpdateCallback(Function1 onFail, Function1 onSuccess) {
        this.onFail = onFail;
        this.onSuccess = onSuccess;
    }

}
