/*
 * Provides one shared DiffUtil.ItemCallback for chat rows built from NewChatModel. Two rows are
 * the same item when their message ids match, or when the old row's status is SUBMITTED. Their
 * contents match only if all of these agree: the chat's id, status, created time, message, type
 * object and meta; the row flags; the actor name; and every layout's selection and value.
 * getChangePayload reports each changed field under its own Bundle key, holding the new value, so
 * a bound row can update just those parts.
 */
package com.zoho.desk.conversation.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;

import java.util.List;

public abstract class ChatItemCallbacks {

    /**
     * Holds no state, so the one instance is shared by every caller, and the private constructor
     * keeps it the only one.
     */
    public static final ChatItemCallback itemCallback = new ChatItemCallback();


    public static ChatItemCallback getItemCallback() {
        return itemCallback;
    }

    public static final class ChatItemCallback extends DiffUtil.ItemCallback<NewChatModel> {

        private ChatItemCallback() {
        }

        @Override
        public final boolean areItemsTheSame(NewChatModel oldItem, NewChatModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // An old row with status SUBMITTED matches any new row it is compared with, so it is
            // updated in place rather than removed and reinserted even when the message ids
            // differ.
            return (Intrinsics.areEqual(oldItem.getMessage().getChat().getMessageId(),newItem.getMessage().getChat().getMessageId()) || Intrinsics.areEqual(
                    oldItem.getMessage().getChat().getStatus(),"SUBMITTED"));
        }

        @Override
        public final boolean areContentsTheSame(NewChatModel oldItem, NewChatModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            Chat oldChat=oldItem.getMessage().getChat();
            Chat newChat=newItem.getMessage().getChat();
            // The checks short-circuit left to right. The actor name is compared null-safely, so
            // two rows without an actor match, while one with an actor and one without do not.
            return Intrinsics.areEqual(oldChat.getMessageId(),newChat.getMessageId()) &&
                    Intrinsics.areEqual(oldChat.getStatus(),newChat.getStatus()) &&
                    Intrinsics.areEqual(oldChat.getCreatedTime(),newChat.getCreatedTime()) &&
                    Intrinsics.areEqual(oldChat.getMessage(),newChat.getMessage()) &&
                    Intrinsics.areEqual(oldChat.getTypeObject(),newChat.getTypeObject()) &&
                    Intrinsics.areEqual(oldChat.getMeta(),newChat.getMeta()) &&
                    oldItem.isClickable() == newItem.isClickable() &&
                    areLayoutsTheSame(oldItem,newItem) &&

                    Intrinsics.areEqual(oldItem.getMessage().getActor() == null ? null : oldItem.getMessage().getActor().getName(),newItem.getMessage().getActor() == null ? null : newItem.getMessage().getActor().getName()) &&
                    oldItem.isCanShowActor() == newItem.isCanShowActor() &&
                    oldItem.isCanShowDate() == newItem.isCanShowDate() &&
                    oldItem.isTop() == newItem.isTop() &&
                    oldItem.isBottom() == newItem.isBottom();
        }

        @Override
        public final Object getChangePayload(NewChatModel oldItem, NewChatModel newItem){
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            Chat oldChat=oldItem.getMessage().getChat();
            Chat newChat=newItem.getMessage().getChat();
            oldItem.getMessage().getLayouts();
            newItem.getMessage().getLayouts();
            Bundle bundle=new Bundle();

            // Each key is added only when its field differs, and it carries the new row's value.
            if (oldItem.isClickable() != newItem.isClickable()) {
                bundle.putBoolean("isClickable",newItem.isClickable());
            }
            if (!Intrinsics.areEqual(oldChat.getMeta(), newChat.getMeta()))  {
                bundle.putString("meta",newChat.getMeta());
            }

            List<ChatLayout> chatLayouts = oldItem.getMessage().getChatLayouts();
            List<ChatLayout> newChatLayouts = newItem.getMessage().getChatLayouts();
            // Selection changes are only reported when both messages have the same number of layouts
            if (chatLayouts != null && newChatLayouts != null && chatLayouts.size() == newChatLayouts.size()) {
                // Scans index by index and stops at the first layout whose selection or value
                // differs, setting one itemSelection flag for the whole message. For example, with
                // three layouts where index 1 differs, index 2 is never examined.
                int i = 0;
                int size = chatLayouts.size() - 1;
                if (0 <= size) {
                    while (true) {
                        int next = i + 1;
                        if (chatLayouts.get(i).isSelected() !=
                                newChatLayouts.get(i).isSelected() ||
                                        !Intrinsics.areEqual(
                                                chatLayouts.get(i).getValue(),
                                                newChatLayouts.get(i).getValue())) {
                            bundle.putBoolean("itemSelection",true);
                            break;
                        }
                        if (i == size) {
                            break;
                        }
                        i = next;
                    }
                }
            }

            if (!Intrinsics.areEqual(oldChat.getMessage(), newChat.getMessage()))  {
                bundle.putString("message",newChat.getMessage());
            }

            if (oldItem.isTop() != newItem.isTop()) {
                bundle.putBoolean("isTop",newItem.isTop());
            }
            if (oldItem.isBottom() != newItem.isBottom()) {
                bundle.putBoolean("isBottom",newItem.isBottom());
            }
            // A status change is reported under the errorStatus key rather than a key named after
            // the field.
            if (!Intrinsics.areEqual(oldChat.getStatus(), newChat.getStatus()))  {
                bundle.putString("errorStatus",newChat.getStatus());
            }
            if (!Intrinsics.areEqual(oldChat.getTypeObject(), newChat.getTypeObject()))  {
                bundle.putString("typeObject",newChat.getTypeObject());
            }

            // Returns null rather than an empty Bundle when no listed field changed. Created time,
            // actor name and the actor and date flags are compared for contents but never put in
            // the payload.
            return bundle.size() == 0 ? null : bundle;
        }

        /**
         * Returns false only when both layout lists exist and either their sizes differ or some
         * index differs in selection or value. A null list on either side counts as equal; for
         * example, old null and new with two layouts gives true.
         */
        private static boolean areLayoutsTheSame(NewChatModel oldItem, NewChatModel newItem) {

            List<ChatLayout> oldLayout = oldItem.getMessage().getChatLayouts();
            List<ChatLayout> newLayout =  newItem.getMessage().getChatLayouts();

            if (oldLayout != null && newLayout != null) {
                if (oldLayout.size() != newLayout.size()) {
                    return false;
                }
                int i = 0;
                List<ChatLayout> chatLayouts = oldItem.getMessage().getChatLayouts();
                // An empty list gives size -1, so the loop is skipped and the lists count as
                // equal.
                int size = chatLayouts.size() - 1;
                if (0 <= size) {
                    while (true) {
                        int next = i + 1;
                        if (chatLayouts.get(i).isSelected() !=
                                        newItem.getMessage().getChatLayouts().get(i).isSelected() ||
                                !Intrinsics.areEqual(
                                        chatLayouts.get(i).getValue(),
                                        newItem.getMessage().getChatLayouts().get(i).getValue())) {
                            return false;
                        }
                        if (i == size) {
                            break;
                        }
                        i = next;
                    }
                }
                return true;
            }

            return true;
        }

    }
}
