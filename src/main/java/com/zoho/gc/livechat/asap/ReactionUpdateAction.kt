/*
 * Records a reaction in the chat's meta, saves the chat, then requests auth headers so the
 * handler's giveRating sends it.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Chat
import com.zoho.gc.livechat.ChatBaseViewModel

suspend fun reactionUpdateAction(
    chat: Chat,
    reaction: String,
    handler: AsapChatHandler,
    messageId: String
) {
    // Only "down" gives "0"; any other string, such as "up" or "", gives "1".
    val value = if (reaction == "down") "0" else "1"
    // The whole meta is replaced by this single entry, dropping any earlier entries.
    chat.meta = """[{"name":"REACTION","value":"$value"}]"""
    handler.newChatDataStore.updateChat(chat)
    // The callback gets the raw reaction string, not the derived value.
    ChatBaseViewModel.withAuthHeaders(ReactionParamsCallback(handler, reaction, messageId))
}
