package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.Message
import kotlinx.coroutines.delay

internal suspend fun LiveChatSession.chatMessageUpdater(chat: Chat, chatMessage: Message) {
    // Every store write waits throttleDelay first; any direction other than exactly "in" falls to
    // insert.
    delay(throttleDelay)
    // Incoming messages replace the stored chat entry; others are inserted as new
    if (chatMessage.chat.direction == "in") {
        newChatDataStore.updateChat(chatMessage, chat.messageId)
    } else {
        newChatDataStore.insertMessage(chatMessage)
    }
}
