/*
 * Reports a button toggle to the listener's onAction as the "onButtonSelection" action, keyed by
 * the message's session and message ids.
 */
package com.zoho.desk.conversation.chat.util;

import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;

import java.util.HashMap;

import kotlin.Pair;

public abstract class ButtonSelectionUtil {


    public static void sendButtonSelection(ZDChatActionsInterface actionListener, NewChatModel messageModel, Layout layoutDetail, ChatLayout chatLayout) {
        // The layout id is sent as "buttonId", and "isSelected" carries the chat layout's current
        // selected flag as read at call time.
        HashMap params = MapsKt.hashMapOf(
                new Pair("buttonId", layoutDetail.getId()),
                new Pair("isSelected", chatLayout.isSelected())
        );

        actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "onButtonSelection", params);
    }
}
