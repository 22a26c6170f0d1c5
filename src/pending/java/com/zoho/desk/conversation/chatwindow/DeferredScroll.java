/*
 * A Runnable that LayoutChangeListener posts to scroll the chat list vertically by the amount its
 * bottom edge moved up.
 */
package com.zoho.desk.conversation.chatwindow;

public final class DeferredScroll implements Runnable {
    public final LayoutChangeListener layoutChangeListener;
    public final int offset;

    public DeferredScroll(LayoutChangeListener layoutChangeListener, int offset) {
        this.layoutChangeListener = layoutChangeListener;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // This branch runs only when offset is zero and the shared counter is negative; in that
        // case the list scrolls by the counter's value instead of by offset.
        if (offset <= 0 && layoutChangeListener.scrollCounter.get() < offset) {
            layoutChangeListener.chatWindow.chatList.scrollBy(0, layoutChangeListener.scrollCounter.get());
            return;
        }
        layoutChangeListener.chatWindow.chatList.scrollBy(
                0,
                offset
        );
    }
}
