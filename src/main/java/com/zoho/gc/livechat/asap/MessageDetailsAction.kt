/*
 * Requests auth headers for a MessageDetailsCallback that sends the message's chat with the
 * optional params, storing nothing locally.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

suspend fun messageDetailsAction(
    handler: AsapChatHandler,
    message: Message,
    params: HashMap<String, Any>?
) {
    ChatBaseViewModel.withAuthHeaders(MessageDetailsCallback(handler, message, params))
}
