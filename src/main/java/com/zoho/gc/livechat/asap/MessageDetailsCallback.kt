/*
 * Function object that, when invoked with auth headers, sends the captured message's chat and
 * params through the handler's sendChat; null params are passed on unchanged.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class MessageDetailsCallback(
    private val handler: AsapChatHandler,
    private val message: Message,
    private val params: HashMap<String, Any>?
) : (java.util.HashMap<String, Any>) -> Unit {
    override fun invoke(accessHeaders: HashMap<String, Any>) {
        handler.sendChat(message.chat, accessHeaders, params)
    }
}
