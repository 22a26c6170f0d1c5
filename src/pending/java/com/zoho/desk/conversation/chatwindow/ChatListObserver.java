/*
 * Runs each time the view model's message list changes. It reports the raw list to the interaction
 * listener, inserts MISSED markers through onMessageMissed, and resets the display flags with
 * refreshMessageFlags. It then diffs the result against the adapter's current list and copies it
 * in. Here it also decides whether a requested older page has arrived, which clears the
 * loadingPage flag that PagingScrollListener sets.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.valvirio.android.ChatDiffCallback;
import com.valvirio.android.ChatListAdapter;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatListObserver implements Observer {
    public final ZDChatWindow chatWindow;

    public ChatListObserver(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList<ZDMessage> arrayList = (ArrayList<ZDMessage>) obj;
        chatWindow.interactionListener.notifyAvailableData(arrayList);
        List<ZDMessage> newMessages = new ArrayList<>();
        newMessages.addAll(chatWindow.onMessageMissed(arrayList));
        ZDChatWindow.refreshMessageFlags(newMessages);
        ChatListAdapter chatListAdapter = chatWindow.adapter;
        // The list runs newest to oldest, so its last item is the oldest message. The flag stays
        // set only while the new oldest index is at least the old one. For example, if the old
        // oldest index is 21 and the new one is 1, a page has arrived and the flag is cleared.
        if (chatListAdapter.loadingPage) {
            ZDMessage currentLastMessage = newMessages.get(newMessages.size() - 1);
            chatListAdapter.loadingPage = chatListAdapter.lastMessage != null &&
                    currentLastMessage.getChat().getIndex() >=
                    chatListAdapter.lastMessage.getChat().getIndex();
        }

        // The placeholder is inserted after refreshMessageFlags, so it is not counted as index 0
        // when flags are computed.
        newMessages.add(0, ChatListAdapter.createPlaceholderMessage());
        // The diff is computed against the old contents before they are replaced, so RecyclerView
        // gets item-level changes rather than a full rebind.
        DiffUtil.calculateDiff(new ChatDiffCallback(chatListAdapter.messages, newMessages)).dispatchUpdatesTo(chatListAdapter);
        chatListAdapter.messages.clear();
        chatListAdapter.messages.addAll(newMessages);

        if (!chatListAdapter.messages.isEmpty()) {
            chatListAdapter.lastMessage = chatListAdapter.messages.get(chatListAdapter.messages.size() - 1);
        }

    }
}
