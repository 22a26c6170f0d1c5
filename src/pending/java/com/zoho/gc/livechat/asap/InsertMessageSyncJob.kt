package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class InsertMessageSyncJob(
    private val viewModel: AsapChatHandler,
    private val message: Message,
    private val map: HashMap<String, Any>) {

    fun run() {
        // The message is stored locally before headers are requested for storeChatResult.
        viewModel.newChatDataStore.insertMessage(message)
        viewModel.withAuthHeaders(InsertMessageSyncCallback(viewModel, message, map))
    }
}
