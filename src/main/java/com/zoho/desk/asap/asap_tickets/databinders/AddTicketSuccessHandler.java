/*
 * Handles a successful ticket create or update. It shows a success toast when a UI handler is
 * present, then branches on the binder's isTicketEdit flag. A new ticket is reported to the
 * create-ticket callback and its result is passed to other binders, and signed-in users then go on
 * to that ticket's details. An edited ticket is serialized with Gson into a Bundle, which is
 * returned as the form's result.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddTicketSuccessHandler extends Lambda implements Function1 {
    public final AddEditTicketBinder binder;

    public AddTicketSuccessHandler(AddEditTicketBinder addEditTicketBinder) {
        super(1);
        this.binder = addEditTicketBinder;
    }

    @Override
    public Object invoke(Object o) {
        Ticket ticket = (Ticket) o;
        ZPlatformOnUIHandler uiHandler = this.binder.getUiHandler();
        if (uiHandler != null) {
            // Editing shows the update-success text and creating shows the submit-success text; no
            // toast appears when there is no UI handler.
            String string = this.binder.getDeskCommonUtil().getString(this.binder.getContext(), this.binder.isTicketEdit ? R.string.DeskPortal_Submitticket_update_success_msg : R.string.DeskPortal_Submitticket_success_msg);
            uiHandler.showToast(string);
        }
        if (!this.binder.isTicketEdit) {
            ZDPortalCallback.CreateTicketCallback createTicketCallback = this.binder.ticketUtil.createTicketCallback;
            if (createTicketCallback != null) {
                if (ticket != null) {
                    createTicketCallback.onTicketCreated(ticket);
                } else {
                    // A null ticket is reported as onException(null), so the callback always gets
                    // exactly one of the two calls.
                    createTicketCallback.onException(null);
                }
            }
            // The argument is true only when the user is not signed in, and navigation below runs
            // only when the user is signed in, so each user takes exactly one of the two signed-in
            // paths.
            this.binder.setResultToBinders(!this.binder.getPrefUtil().isUserSignedIn());
            if (this.binder.getPrefUtil().isUserSignedIn()) {
                this.binder.navigateToTicketDetails(ticket);
            }
        } else {
            AddEditTicketBinder addEditTicketBinder = this.binder;
            Bundle bundle = new Bundle();
            // The edited ticket travels as a JSON string under the key ticketDetails.
            bundle.putString("ticketDetails", this.binder.getGson().toJson(ticket));
            addEditTicketBinder.setResultAndFinishForm(bundle);
        }
        return Unit.INSTANCE;
    }
}
