/*
 * Sends a seek bar value to the listener's onAction as the "onSeekBarProgress" action, with the
 * layout id and the value string as parameters.
 */
package com.zoho.desk.conversation.chat.util;

import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.Layout;

import java.util.HashMap;

import kotlin.Pair;

public abstract class SeekBarUtil {


    public static void sendSeekBarProgress(ZDChatActionsInterface actionListener, NewChatModel messageModel, Layout layoutDetail, String value) {
        HashMap params = MapsKt.hashMapOf(
                new Pair("layoutId", layoutDetail.getId()),
                new Pair("value", value)
        );

        actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "onSeekBarProgress", params);
    }
}
