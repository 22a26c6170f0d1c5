/*
 * Binds one ACTION row into a single TextView that the constructor looks up once. Each bind
 * recolours it with the theme's hint colour and sets the chat's plain message string.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.gc.gc_base.ZDThemeUtil;

/**
 * Holder for an ACTION message, such as a hand-over between bots: its display text, centred.
 */
public final class ActionHolder extends RecyclerView.ViewHolder {
    public final TextView infoView;

    public ActionHolder(View itemView) {
        super(itemView);
        infoView = itemView.findViewById(R.id.info);
    }

    /**
     * The text comes straight from the chat's message, with no HTML rendering or JSON parsing,
     * unlike the text and card holders.
     */
    public final void bindActionMessage(NewChatModel.ActionMessage messageModel) {
        infoView.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.HINT));
        infoView.setText(messageModel.getMessage().getChat().getMessage());
    }
}
