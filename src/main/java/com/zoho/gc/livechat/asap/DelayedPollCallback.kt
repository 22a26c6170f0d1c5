/*
 * Function object that, when invoked with auth headers, asks the handler to fetch the conversation
 * for the stored id.
 */
package com.zoho.gc.livechat.asap

class DelayedPollCallback(
    private val handler: AsapChatHandler,
    private val id: String,
    private val delay: Long
) : (java.util.HashMap<String, Any>) -> Unit {
    override fun invoke(accessHeaders: HashMap<String, Any>) {
        // Passes the delay given at construction and a fixed 50 as the last argument.
        handler.fetchConversation(id, accessHeaders, delay, 50.toLong())
    }
}
