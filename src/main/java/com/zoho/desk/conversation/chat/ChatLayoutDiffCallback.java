/*
 * Diffs the option layouts of one chat message, matching layouts by id. A layout's contents stay
 * unchanged only when its selection, message id and value match and the owning message keeps the
 * same clickability and status. A change at message level therefore marks every matched layout as
 * changed. getChangePayload folds all of these differences except the message id into a single
 * itemModified flag, or returns null.
 */
package com.zoho.desk.conversation.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.ChatLayout;

import java.util.ArrayList;
import java.util.List;

public final class ChatLayoutDiffCallback extends DiffUtil.Callback {
    public final NewChatModel oldMessage;
    public final NewChatModel newMessage;
    /**
     * These are raw lists whose elements are cast to ChatLayout on each access, so any other
     * element type fails with ClassCastException.
     */
    public final List oldChatLayouts;
    public final List newChatLayouts;

    public ChatLayoutDiffCallback(NewChatModel oldMessage, NewChatModel newMessage, List oldChatLayouts, List newChatLayouts) {
        Intrinsics.checkNotNullParameter(oldMessage, "oldMessage");
        Intrinsics.checkNotNullParameter(newMessage, "newMessage");
        Intrinsics.checkNotNullParameter(oldChatLayouts, "oldChatLayouts");
        Intrinsics.checkNotNullParameter(newChatLayouts, "newChatLayouts");
        this.oldMessage = oldMessage;
        this.newMessage = newMessage;
        this.oldChatLayouts = oldChatLayouts;
        this.newChatLayouts = newChatLayouts;
    }

    @Override
    public final int getOldListSize() {
        return this.oldChatLayouts.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newChatLayouts.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with null-safe equality, so two layouts with null ids are treated as
        // the same item.
        return Intrinsics.areEqual(((ChatLayout) this.oldChatLayouts.get(oldItemPosition)).getId(), ((ChatLayout) this.newChatLayouts.get(newItemPosition)).getId());
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatLayout oldModel = (ChatLayout) this.oldChatLayouts.get(oldItemPosition);
        ChatLayout newModel = (ChatLayout) this.newChatLayouts.get(newItemPosition);
        // The last two checks read the parent messages, so they give the same answer for every
        // position.
        return oldModel.isSelected() == newModel.isSelected() && Intrinsics.areEqual(oldModel.getMessageId(), newModel.getMessageId()) && Intrinsics.areEqual(oldModel.getValue(), newModel.getValue()) && this.oldMessage.isClickable() == this.newMessage.isClickable() && Intrinsics.areEqual(this.oldMessage.getMessage().getChat().getStatus(), this.newMessage.getMessage().getChat().getStatus());
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ChatLayout oldModel = (ChatLayout) this.oldChatLayouts.get(oldItemPosition);
        ChatLayout newModel = (ChatLayout) this.newChatLayouts.get(newItemPosition);
        // A layout whose only difference is its message id fails the contents check above but
        // still gets null here, since the message id is not examined below.
        Bundle bundle = new Bundle();
        if (oldModel.isSelected() != newModel.isSelected()) {
            bundle.putBoolean("itemModified", true);
        }
        if (!Intrinsics.areEqual(oldModel.getValue(), newModel.getValue())) {
            bundle.putBoolean("itemModified", true);
        }
        if (this.oldMessage.isClickable() != this.newMessage.isClickable()) {
            bundle.putBoolean("itemModified", true);
        }
        if (!Intrinsics.areEqual(this.oldMessage.getMessage().getChat().getStatus(), this.newMessage.getMessage().getChat().getStatus())) {
            bundle.putBoolean("itemModified", true);
        }
        return bundle.size() == 0 ? null : bundle;
    }
}
