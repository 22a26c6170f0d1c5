/*
 * Publishes one message to messagesLiveData as a one-element mutable list.
 */
package com.zoho.gc.livechat.asap

import com.zoho.desk.conversation.pojo.Message

class PostMessageJob(
    private val viewModel: AsapChatHandler,
    private val message: Message) {

    fun run() {
        viewModel.messagesLiveData.postValue(mutableListOf(message))
    }

}
