/*
 * Removes the given chat from the handler's new chat data store.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat

suspend fun chatDeleteAction(
    handler: AsapChatHandler,
    chat: Chat
) {
    handler.newChatDataStore.deleteChat(chat)
}
