/*
 * Sets a chat's status to VALIDATION_ERROR with the given message, then saves the chat through the
 * handler's data store.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat

suspend fun validationErrorAction(
    chat: Chat,
    handler: AsapChatHandler,
    message: String
) {
    chat.status = "VALIDATION_ERROR"
    chat.message = message
    handler.newChatDataStore.updateChat(chat)
}
