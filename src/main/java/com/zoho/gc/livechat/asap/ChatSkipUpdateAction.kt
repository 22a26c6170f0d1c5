/*
 * Marks a chat as skipped in local storage, then requests auth headers so the handler's skipChat
 * runs for the given id.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat
import com.zoho.gc.livechat.ChatBaseViewModel

suspend fun chatSkipUpdateAction(
    chat: Chat,
    handler: AsapChatHandler,
    id: String
) {
    // Replaces the whole meta with a single skip entry, dropping any earlier entries.
    chat.meta = """[{"name":"GC_SKIPPED","value":"true"}]"""
    chat.status = ""
    handler.newChatDataStore.updateChat(chat)
    ChatBaseViewModel.withAuthHeaders(ChatUpdateCallback(handler, id))
}
