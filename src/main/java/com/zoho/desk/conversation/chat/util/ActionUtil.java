/*
 * Builds a parameter map from the layout id, the chat layout's value and the accepted type, then
 * passes it to the listener's onAction. The session and message ids come from the model's chat,
 * and the caller's selectType becomes the action name.
 */
package com.zoho.desk.conversation.chat.util;

import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;

import java.util.HashMap;

import kotlin.Pair;

public abstract class ActionUtil {


    /**
     * The parameters are read in order at call time, so layoutDetail, chatLayout and the model's
     * message and chat must not be null.
     */
    public static void sendAction(ZDChatActionsInterface actionListener, NewChatModel messageModel, Layout layoutDetail, ChatLayout chatLayout, String selectType, String acceptedType) {
        HashMap params = MapsKt.hashMapOf(
                new Pair("layoutId", layoutDetail.getId()),
                new Pair("value", chatLayout.getValue()),
                new Pair("acceptedType", acceptedType)
        );

        actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), selectType, params);
    }
}
