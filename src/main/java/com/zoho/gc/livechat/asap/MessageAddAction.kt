/*
 * Requests auth headers for a MessageParamsFiller that sends the message's chat with the optional
 * params, without storing anything locally.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

suspend fun messageAddAction(
    handler: AsapChatHandler,
    message: Message,
    params: HashMap<String, Any>?
) {
    ChatBaseViewModel.withAuthHeaders(MessageParamsFiller(handler, message, params))
}
