/*
 * Receives auth headers and passes them, with the message's chat and the caller's map, to the
 * handler's sendChat.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class InsertMessageJobCallback(
    private val handler: AsapChatHandler,
    private val message: Message,
    private val map: HashMap<String, Any>): (HashMap<String, Any>) -> Unit  {

    override fun invoke(header: HashMap<String, Any>) {
        handler.sendChat(message.chat, header, map)
    }
}
