/*
 * Connects the chat adapter's item callbacks to the ZDChatWindow fragment. It removes the pending
 * message through the adapter, scrolls the chat list, and opens the carousel screen for a message.
 */
package com.zoho.desk.conversation.chatwindow;

import android.content.Intent;

import com.valvirio.android.ChatItemCallback;
import com.zoho.desk.conversation.carousel.ZDCarouselActivity;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class CarouselCallbacks implements ChatItemCallback {
    public final ZDChatWindow chatWindow;

    public CarouselCallbacks(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final ZDMessage removePendingMessage() {
        return chatWindow.adapter.removePendingMessage();
    }

    @Override
    public final void scrollToItem(int i) {
        // The +1 skips adapter position 0, which ChatListObserver always fills with a placeholder
        // message.
        chatWindow.chatList.scrollToPosition(i + 1);
    }

    @Override
    public final void openCarousel(ZDMessage message, int scrollPosition, String messageType) {
        Intent intent = new Intent(chatWindow.getContext(), ZDCarouselActivity.class);
        intent.putExtra("messageId", message.getChat().getMessageId());
        intent.putExtra("position", scrollPosition);
        intent.putExtra("type", messageType);
        // Request code 100 is the value that ZDChatWindow.onActivityResult checks before it reads
        // the returned "message" extra.
        chatWindow.startActivityForResult(intent, 100);
    }
}
