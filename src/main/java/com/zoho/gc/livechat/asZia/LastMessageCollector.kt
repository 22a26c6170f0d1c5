/*
 * Mirrors the stored message list for the presenter's session and chat into its live data.
 */
package com.zoho.gc.livechat.asZia

import com.zoho.desk.conversation.pojo.Message
import kotlinx.coroutines.flow.collectLatest

class LastMessageCollector(private val viewModel: ZiaChatPresenter) {

    suspend fun collect() {
        viewModel.newChatDataStore.getLastMessage(viewModel.sessionId, viewModel.chatId).collectLatest {
            it as List<Message>
            // An empty list leaves both live data unchanged, and the first element is posted as
            // the single message.
            if (it.isNotEmpty()) {
                viewModel.messageLiveData.postValue(it.firstOrNull())
                viewModel.messageListLiveData.postValue(it.toCollection(ArrayList()))
            }

        }

    }
}
