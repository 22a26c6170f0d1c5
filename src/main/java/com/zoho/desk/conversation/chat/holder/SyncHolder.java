/*
 * Binds a sync row with a label from ZDResourceUtil in the theme's accent colour. Taps go to the
 * ZDChatActionsInterface given at construction. The click listener captures the chat of this bind,
 * so a reused holder always reports the ids of the message it was bound to last.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.HashMap;

/**
 * Marks a gap in the stored conversation. A tap asks the host to sync the messages before the
 * following one ("syncChat" with its index).
 */
public final class SyncHolder extends RecyclerView.ViewHolder {
    public final ZDChatActionsInterface actionListener;
    public final TextView syncView;

    public SyncHolder(View itemView, ZDChatActionsInterface actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        syncView = itemView.findViewById(R.id.sync);
    }

    public final void bindSyncMessage(NewChatModel.SyncMessage messageModel) {
        Chat chat = messageModel.getMessage().getChat();
        syncView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.FULL_CONVERSATION));
        syncView.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
        syncView.setOnClickListener(v -> {
            // The only parameter is "fromIndex", taken from the chat's index. The session id and
            // the message id go to onAction as separate arguments.
            HashMap<String, Object> params = new HashMap<>();
            params.put("fromIndex", chat.getIndex());
            actionListener.onAction(chat.getSessionId(), chat.getMessageId(), "syncChat", params);
        });
    }
}
