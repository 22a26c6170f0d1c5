/*
 * Picks a bubble shape from the model's top and bottom flags and hands it, with the chat's
 * direction and the given colour, to DrawableUtil.setBubbleBackground, which rounds the corners to
 * match.
 */
package com.zoho.desk.conversation.chat.util;

import android.view.View;

import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.util.ZDColorUtil;

public abstract class BubbleStyleUtil {


    public static void applyBubbleStyle(NewChatModel messageModel, View view, int bubbleBackground) {
        Chat chat = messageModel.getMessage().getChat();

        ZDColorUtil.BubbleType bubbleType;

        // The four flag pairs map to shapes. Neither flag gives MIDDLE and both give FULL. Only
        // top gives TOP, so the first message of a run gets the TOP bubble, and only bottom gives
        // BOTTOM.
        if (!messageModel.isTop() && !messageModel.isBottom()) {
            bubbleType = ZDColorUtil.BubbleType.MIDDLE;
        } else if (messageModel.isTop() && messageModel.isBottom()) {
            bubbleType = ZDColorUtil.BubbleType.FULL;
        } else if (messageModel.isTop()) {
            bubbleType = ZDColorUtil.BubbleType.TOP;
        } else if (messageModel.isBottom()) {
            bubbleType = ZDColorUtil.BubbleType.BOTTOM;
        } else {
            return;
        }

        DrawableUtil.setBubbleBackground(bubbleBackground, view, bubbleType, chat.getDirection());
    }
}
