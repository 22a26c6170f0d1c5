/*
 * Saves a message, then requests auth headers so InsertMessageRetryCallback can resend its chat.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel

class InsertMessageRetryJob(
    private val viewModel: AsapChatHandler,
    private val message: Message,
    private val map: HashMap<String, Any>) {

    fun run() {
        // The message is stored first, so the local store holds it before any send is attempted.
        viewModel.newChatDataStore.insertMessage(message)
        ChatBaseViewModel.withAuthHeaders(InsertMessageRetryCallback(viewModel, message, map))
    }
}
