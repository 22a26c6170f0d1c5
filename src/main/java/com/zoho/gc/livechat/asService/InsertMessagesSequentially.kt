package com.zoho.gc.livechat.asService

import com.valvirio.android.DelayHelper
import com.zoho.desk.conversation.pojo.Message

internal suspend fun LiveChatSession.insertMessagesSequentially(items: ArrayList<Message>) {
    for (chatMessage in items) {
        // The delay runs before each insert, so 3 messages wait 3 × throttleDelay.
        DelayHelper.delay(throttleDelay)
        newChatDataStore.insertMessage(chatMessage)
    }
}
