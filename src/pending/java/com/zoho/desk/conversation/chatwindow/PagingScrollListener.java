/*
 * Scroll listener for the chat list. It shows or hides the scroll-down button based on the first
 * visible position. While the user scrolls toward older messages, it asks the interaction listener
 * for the next page. The adapter's loadingPage flag blocks a second request until ChatListObserver
 * clears it.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final ZDChatWindow chatWindow;

    public PagingScrollListener(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onScrollStateChanged(
            RecyclerView recyclerView,
            int newState
    ) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatWindow.chatList.getLayoutManager();
        // In the reversed layout, position 0 is the bottom, so a first visible position of 1 or
        // less means the newest messages are on screen.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() <= 1) {
            if (chatWindow.scrollDownButton.isShown()) chatWindow.scrollDownButton.hide();
        } else {
            if (!chatWindow.scrollDownButton.isShown()) chatWindow.scrollDownButton.show();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With a reversed layout, a negative dy moves toward higher positions, which hold older
        // messages; other scroll directions never trigger paging.
        if (dy >= 0) {
            return;
        }
        // The next page is requested once the last visible item is within 10 of the end, the list
        // is not empty, the oldest index is not 1, and no page is already loading. An oldest index
        // of 1 is treated as having nothing older to fetch.
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 10 &&
                !chatWindow.adapter.messages.isEmpty() &&
                chatWindow.adapter.messages.get(chatWindow.adapter.messages.size() - 1).getChat().getIndex() != 1 &&
                !chatWindow.adapter.loadingPage) {
            // The flag is set before the request so that later scroll events do not repeat the
            // same request.
            chatWindow.adapter.loadingPage = true;
            chatWindow.interactionListener.goForPage(chatWindow.adapter.messages.get(chatWindow.adapter.messages.size() - 1).getChat().getIndex());
        }
    }
}
