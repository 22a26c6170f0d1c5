/*
 * Stores a message locally, then requests auth headers for a MessageInsertCallback that sends the
 * message's chat with the optional params.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

suspend fun insertMessageAction(
    handler: AsapChatHandler,
    message: Message,
    params: HashMap<String, Any>?
) {
    // The insert completes before the headers are requested, so the message is stored before any
    // send starts.
    handler.newChatDataStore.insertMessage(message)
    ChatBaseViewModel.withAuthHeaders(MessageInsertCallback(handler, message, params))
}
