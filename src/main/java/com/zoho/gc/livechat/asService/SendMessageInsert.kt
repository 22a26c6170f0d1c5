/*
 * Stores the message locally first, then sends its chat and additional info with the value
 * withAuthHeaders supplies.
 */
package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

internal suspend fun LiveChatSession.sendMessageInsert(message: Message, messageAdditionalInfo: HashMap<String, Any?>) {
    newChatDataStore.insertMessage(message)
    ChatBaseViewModel.withAuthHeaders {
        sendChatMessage(message.chat, messageAdditionalInfo, it)
    }
}
