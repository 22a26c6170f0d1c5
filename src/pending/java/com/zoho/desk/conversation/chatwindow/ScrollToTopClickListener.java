/*
 * Click handler for the scroll-down button; it smoothly scrolls the chat list to position 0, which
 * is the bottom in the reversed layout.
 */
package com.zoho.desk.conversation.chatwindow;

import android.view.View;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ZDChatWindow chatWindow;

    public ScrollToTopClickListener(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onClick(View it) {
        chatWindow.chatList.smoothScrollToPosition(0);
    }
}
