/*
 * Saves a message, then sends its chat once auth headers are supplied.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

class InsertMessageJob(
    private val viewModel: AsapChatHandler,
    private val message: Message,
    private val map: HashMap<String, Any>) {

    fun run() {
        // This runs before withAuthHeaders, so the message is stored before any send is attempted.
        viewModel.newChatDataStore.insertMessage(message)
        ChatBaseViewModel.withAuthHeaders(InsertMessageJobCallback(viewModel, message, map))
    }

}
