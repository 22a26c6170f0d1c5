package com.zoho.gc.livechat.asap

import androidx.lifecycle.viewModelScope
import com.zoho.gc.livechat.util.MessageInserter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Hashtable

class LoadMessageJob(private val viewModel: AsapChatHandler, private val hashtable: Hashtable<String, Any>) {

    // Waits for the throttle delay, then posts the parsed message (if any) on the main dispatcher.
    private suspend fun onQueueJob() {
        delay(viewModel.throttleDelay)
        // A null result means nothing is posted.
        MessageInserter.parseAndStoreMessage(hashtable, viewModel.sessionId, viewModel.newChatDataStore)
            ?.let {
                // Parsing runs in the caller's coroutine context; only the post is moved to
                // mainDispatcher.
                viewModel.viewModelScope.launch(viewModel.mainDispatcher) {
                    PostMessageJob(viewModel, it).run()
                }
            }
    }
    suspend fun run() {
        onQueueJob()
    }
}
