/*
 * Handles a failed ticket create or update. It passes the ZDPortalException to the create-ticket
 * callback when one is registered, then puts the shared AddEditTicketBinder back into an idle
 * state with a failure message, resetting its loader, error text, navigation bar and loading flag.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddTicketErrorHandler extends Lambda implements Function1 {
    public final AddEditTicketBinder binder;

    public AddTicketErrorHandler(AddEditTicketBinder addEditTicketBinder) {
        super(1);
        this.binder = addEditTicketBinder;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast without a check, so any input that is not a ZDPortalException
        // throws ClassCastException.
        ZDPortalException it = (ZDPortalException) o;
        ZDPortalCallback createTicketCallback = this.binder.ticketUtil.createTicketCallback;
        if (createTicketCallback != null) {
            createTicketCallback.onException(it);
        }
        this.binder.hideLoader();
        // isTicketEdit selects the text: the update-failure string when editing, the add-failure
        // string otherwise.
        this.binder.setServerErrorMsg(this.binder.getDeskCommonUtil().getString(this.binder.getContext(), this.binder.isTicketEdit ? R.string.DeskPortal_Toastmsg_update_ticket_failure : R.string.DeskPortal_Toastmsg_add_ticket_failure));
        this.binder.handleErrorToast(it);
        ZPlatformOnUIHandler uiHandler = this.binder.getUiHandler();
        if (uiHandler != null) {
            uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        }
        // The loading flag is cleared last, after the error message, the toast and the navigation
        // bar have been handled.
        this.binder.setIsdataloading(false);
        return Unit.INSTANCE;
    }
}
