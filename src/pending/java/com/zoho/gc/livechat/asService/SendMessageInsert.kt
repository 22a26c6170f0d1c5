package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message

/**
 * The message is stored before sending, so it stays stored even if the send throws.
 */
internal suspend fun LiveChatSession.sendMessageInsert(message: Message, messageAdditionalInfo: HashMap<String, String>) {
    newChatDataStore.insertMessage(message)
    withAuthHeaders {
        sendChatMessage(message.chat, messageAdditionalInfo, it)
    }
}
