/*
 * Stores the raw message locally, then sends its chat and additional info inside withAuthHeaders.
 */
package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

internal suspend fun LiveChatSession.sendMessageInsertWithChat(raw: Message, messageAdditionalInfo: HashMap<String, Any?>) {
    newChatDataStore.insertMessage(raw)
    ChatBaseViewModel.withAuthHeaders {
        sendChatMessage(raw.chat, messageAdditionalInfo, it)
    }
}
