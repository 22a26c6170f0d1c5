/*
 * Takes supplied auth headers and calls the handler's sendChat with the message's chat, those
 * headers and the map.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class InsertMessageSyncCallback(
    private val handler: AsapChatHandler,
    private val message: Message,
    private val map: HashMap<String, Any>): (HashMap<String, Any>) -> Unit {

    override fun invoke(header: HashMap<String, Any>) {
        handler.sendChat(message.chat, header, map)
    }
}
