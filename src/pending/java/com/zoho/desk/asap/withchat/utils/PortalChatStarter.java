package com.zoho.desk.asap.withchat.utils;

import android.app.Activity;
import android.content.Context;

import com.zoho.desk.asap.common.utils.ZDPortalStartChatInterface;
import com.zoho.desk.chat.ChatUtil;
import com.zoho.desk.chat.ZDPortalChat;

/**
 * Implementation of ZDPortalStartChatInterface using the Chat functionality.
 */
public final class PortalChatStarter implements ZDPortalStartChatInterface {

    /**
     * Checks if chat is allowed based on the current business hours.
     *
     * @param context The context.
     * @return True if chat is available by business hours, false otherwise.
     */
    @Override
    public boolean isChatAllowedInBusinessHours(Context context) {
        // The answer comes from the chat library's shared instance and its business-hours check
        // for this context.
        return ChatUtil.Companion.getInstance().isChatAvailableByBusinessHours(context);
    }

    /**
     * Shows the portal chat.
     *
     * @param activity The activity from which the chat should be started.
     */
    @Override
    public void startChat(Activity activity) {
        // The activity is handed straight to the chat library, which opens the chat from it.
        ZDPortalChat.show(activity);
    }
}
