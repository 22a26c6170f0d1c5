/*
 * Handles a message submitted from the chat list. It re-enables and focuses the hidden input
 * unless the message is sent to ZIA_BOT. It then passes the message to the interaction listener as
 * SKIP, FILE or MESSAGE.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.lifecycle.Observer;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDMessageType;

public final class SelectedMessageObserver implements Observer {
    public final ZDChatWindow chatWindow;

    public SelectedMessageObserver(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onChanged(Object obj) {
        ZDMessage parentMessage = ((ZDMessage) obj);
        if (parentMessage != null) {
            ZDChat chat = null;
            try {
                // The chat is cloned only to read its fields; the original parentMessage is what
                // gets submitted. If cloning fails, nothing is submitted.
                chat = parentMessage.getChat().clone();
            } catch (CloneNotSupportedException ignored) {
            }

            if (chat != null) {
                if (!chat.getZdSentTo().equals("ZIA_BOT")) {
                    chatWindow.dummyInput.setEnabled(true);
                    chatWindow.dummyInput.requestFocus();
                }
                // Skip takes priority over type, so a skipped ATTACHMENT is still submitted as
                // SKIP.
                if (chat.isSkipped()) {
                    chatWindow.interactionListener.onMessageItemSubmitted(parentMessage, ZDMessageType.SKIP);
                } else {
                    if (chat.getType().equals("ATTACHMENT")) {
                        chatWindow.interactionListener.onMessageItemSubmitted(parentMessage, ZDMessageType.FILE);
                    } else {
                        chatWindow.interactionListener.onMessageItemSubmitted(parentMessage, ZDMessageType.MESSAGE);
                    }
                }
            }
            // This line runs for every non-null value, including when cloning failed and nothing
            // was submitted.
            chatWindow.viewModel.submittedMessage.q(null);
        }
    }
}
