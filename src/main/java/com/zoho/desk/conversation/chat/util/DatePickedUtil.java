/*
 * Sends a picked date to the listener's onAction as the "onDatePicked" action, with the layout id
 * and the date string in the parameters and the message's session and message ids as keys.
 */
package com.zoho.desk.conversation.chat.util;

import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.Layout;

import java.util.HashMap;

import kotlin.Pair;

public abstract class DatePickedUtil {


    public static void sendDatePicked(ZDChatActionsInterface actionListener, NewChatModel messageModel, Layout layoutDetail, String date){
        HashMap params = MapsKt.hashMapOf(
                new Pair("layoutId", layoutDetail.getId()),
                new Pair("value", date)
        );

        actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "onDatePicked", params);
    }
}
