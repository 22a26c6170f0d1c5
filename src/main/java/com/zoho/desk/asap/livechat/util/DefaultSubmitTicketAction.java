/*
 * Default ticket action: opens the portal's ticket form prefilled with the subject and description
 * that chat supplies. It wraps the chat success hook in a TicketCreatedCallback, so the new ticket
 * number flows back to the chat.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class DefaultSubmitTicketAction implements ShowSubmitTicket{
    @Override
    public void invoke(Activity activity, String subject, String desc, ZDChatCallback.ZDAsapHook.ZDTicketSuccess zdTicketSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(subject, "s");
        Intrinsics.checkNotNullParameter(desc, "s1");
        Intrinsics.checkNotNullParameter(zdTicketSuccess, "zdTicketSuccess");
        ZohoDeskAPIImpl.getInstance().showSubmitTicket(activity, subject, desc, new TicketCreatedCallback(zdTicketSuccess));
    }
}
