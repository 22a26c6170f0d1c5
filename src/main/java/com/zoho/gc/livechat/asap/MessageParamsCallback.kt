/*
 * Function object that, when invoked with auth headers, sends the message's chat through sendChat
 * with params built from the stored text.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class MessageParamsCallback(
    private val text: String,
    private val handler: AsapChatHandler,
    private val message: Message
) : (java.util.HashMap<String, Any>) -> Unit {
    override fun invoke(accessHeaders: HashMap<String, Any>) {
        // Each call builds a fresh map holding only the text under "message".
        val params = hashMapOf<String, Any>().apply { put("message", text) }
        handler.sendChat(message.chat, accessHeaders, params)
    }
}
