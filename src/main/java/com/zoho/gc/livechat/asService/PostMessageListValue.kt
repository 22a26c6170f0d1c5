/*
 * Posts the given message list to messagesLiveData through postValue.
 */
package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message

internal suspend fun LiveChatSession.postMessageListValue(items: ArrayList<Message>) {
    messagesLiveData.postValue(items)
}
