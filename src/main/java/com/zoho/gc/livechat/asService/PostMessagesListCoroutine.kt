/*
 * Posts the given message list to messagesLiveData through postValue.
 */
package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Message

internal suspend fun LiveChatSession.postMessagesListCoroutine(messages: ArrayList<Message>) {
    messagesLiveData.postValue(messages)
}
