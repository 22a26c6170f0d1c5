/*
 * Publishes a non-empty message list to both of the handler's LiveData holders.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

suspend fun chatListUpdater(handler: AsapChatHandler, items: List<Message>) {
    // An empty list posts nothing, so observers keep their previous value.
    if (items.isNotEmpty()) {
        handler.messageLiveData.postValue(items.toList())
        // Each holder gets its own new collection built from the items.
        handler.messageListLiveData.postValue(items.toCollection(ArrayList()))
    }
}
