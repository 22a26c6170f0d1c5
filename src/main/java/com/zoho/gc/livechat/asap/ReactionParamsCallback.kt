/*
 * Function object that, when invoked with auth headers, passes them with the stored message id and
 * reaction to the handler's giveRating.
 */
package com.zoho.gc.livechat.asap

class ReactionParamsCallback(
    private val handler: AsapChatHandler,
    private val reaction: String,
    private val messageId: String
) : (java.util.HashMap<String, Any>) -> Unit {
    override fun invoke(accessHeaders: HashMap<String, Any>) {
        handler.giveRating(accessHeaders, messageId, reaction)
    }
}
