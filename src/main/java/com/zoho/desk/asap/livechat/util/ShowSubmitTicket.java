/*
 * Action contract for opening ticket creation with a chat-supplied subject and description,
 * reporting success through the hook.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

import com.zoho.gc.gc_base.ZDChatCallback;

public interface ShowSubmitTicket {
    void invoke(Activity activity, String subject, String desc, ZDChatCallback.ZDAsapHook.ZDTicketSuccess zdTicketSuccess);
}
