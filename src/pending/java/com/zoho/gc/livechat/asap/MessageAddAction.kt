package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.LiveChatUtil

suspend fun messageAddAction(
    handler: AsapChatHandler,
    message: Message,
    params: HashMap<String, Any>?
) {
    // Unlike insertMessageAction, nothing is written to the data store here.
    LiveChatUtil.withAuthHeaders(MessageParamsFiller(handler, message, params))
}
