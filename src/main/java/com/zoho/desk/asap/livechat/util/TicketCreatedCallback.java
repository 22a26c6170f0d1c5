/*
 * Bridges the portal's ticket-creation callback to the chat hook. A created ticket's number is
 * passed to the chat side, while an exception is only null-checked, so the chat hook is not told
 * of failures.
 */
package com.zoho.desk.asap.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class TicketCreatedCallback implements ZDPortalCallback.CreateTicketCallback {

    public final ZDChatCallback.ZDAsapHook.ZDTicketSuccess success;

    public TicketCreatedCallback(ZDChatCallback.ZDAsapHook.ZDTicketSuccess zdTicketSuccess) {
        success = zdTicketSuccess;
    }

    @Override
    public void onException(ZDPortalException e) {
        Intrinsics.checkNotNullParameter(e, "exception");
    }

    @Override
    public void onTicketCreated(Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        success.onSuccess(ticket.getTicketNumber());
    }
}
