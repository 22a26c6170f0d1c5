package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message

internal suspend fun LiveChatSession.sendMessageInsertWithChat(raw: Message, messageAdditionalInfo: HashMap<String, String>) {
    // Stores before sending, so the message stays stored if the send throws.
    newChatDataStore.insertMessage(raw)
    withAuthHeaders {
        sendChatMessage(raw.chat, messageAdditionalInfo, it)
    }
}
