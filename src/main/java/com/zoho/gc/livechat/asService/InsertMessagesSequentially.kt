/*
 * Inserts messages one at a time in list order, waiting throttleDelay before each insert.
 */
package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message
import kotlinx.coroutines.delay

internal suspend fun LiveChatSession.insertMessagesSequentially(items: ArrayList<Message>) {
    for (chatMessage in items) {
        delay(throttleDelay)
        newChatDataStore.insertMessage(chatMessage)
    }
}
