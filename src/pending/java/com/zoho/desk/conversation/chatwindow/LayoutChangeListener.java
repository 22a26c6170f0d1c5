/*
 * Watches the chat list for layout changes. When its bottom edge rises or stays put, it posts a
 * DeferredScroll for that distance so the content shifts with it.
 */
package com.zoho.desk.conversation.chatwindow;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ZDChatWindow chatWindow;
    public final AtomicInteger scrollCounter;

    public LayoutChangeListener(ZDChatWindow chatWindow, AtomicInteger scrollCounter) {
        this.chatWindow = chatWindow;
        this.scrollCounter = scrollCounter;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A positive offset means the view got shorter from below. For example, with oldBottom
        // 1800 and bottom 1000, the offset is 800 and the list scrolls 800 pixels.
        int offset = oldBottom - bottom;
        if (offset >= 0) {
            // Posting runs the scroll after the current layout pass has finished, not during it.
            chatWindow.chatList.post(new DeferredScroll(this, offset));
        }
    }
}
