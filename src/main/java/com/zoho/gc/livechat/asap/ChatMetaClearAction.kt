/*
 * Blanks a chat's meta and status, then saves the chat through the handler's data store.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat

suspend fun chatMetaClearAction(
    chat: Chat,
    handler: AsapChatHandler
) {
    chat.meta = ""
    chat.status = ""
    handler.newChatDataStore.updateChat(chat)
}
