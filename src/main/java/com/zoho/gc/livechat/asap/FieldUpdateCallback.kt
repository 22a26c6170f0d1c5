/*
 * Function object that, when invoked with auth headers, passes them and the stored id to the
 * handler's transferChat.
 */
package com.zoho.gc.livechat.asap

class FieldUpdateCallback(
    private val handler: AsapChatHandler,
    private val id: String
) : (java.util.HashMap<String, Any>) -> Unit {
    override fun invoke(accessHeaders: HashMap<String, Any>) {
        handler.transferChat(accessHeaders, id)
    }
}
