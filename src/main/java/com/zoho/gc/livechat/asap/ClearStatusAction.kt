/*
 * Empties a chat's status and message, then saves the chat through the handler's data store.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat

suspend fun clearStatusAction(
    chat: Chat,
    handler: AsapChatHandler
) {
    chat.status = ""
    chat.message = ""
    handler.newChatDataStore.updateChat(chat)
}
