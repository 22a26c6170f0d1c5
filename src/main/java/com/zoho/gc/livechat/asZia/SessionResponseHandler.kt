/*
 * Handles a session response by saving an initiated session, updating the presenter's session id
 * and storing any returned messages. A body cast to ZDGCSession that turns out null does nothing.
 * Messages are built after setSessionId runs, so they carry the new id, and are inserted on the IO
 * dispatcher.
 */
package com.zoho.gc.livechat.asZia

import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.database.ZDGCSessionEntity
import com.zoho.gc.livechat.network.ResponseListener
import com.zoho.gc.livechat.pojo.ZDGCSession
import com.zoho.gc.livechat.util.LiveChatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionResponseHandler(private val viewModel: ZiaChatPresenter) : ResponseListener {

    override fun onResponse(response: Response<*>) {
        val sessionObject: ZDGCSession? = response.body() as ZDGCSession?
        if (sessionObject != null) {
            val zdgcSessionEntity = ZDGCSessionEntity()
            // An empty id falls back to the sessionId field, and setSessionId below makes the same
            // choice.
            zdgcSessionEntity.sessionId =
                sessionObject.id.ifEmpty {
                    sessionObject.sessionId
                }

            zdgcSessionEntity.appId = viewModel.chatId
            zdgcSessionEntity.isInitiated = true

            viewModel.saveSession(zdgcSessionEntity)
            viewModel.setSessionId(sessionObject.id.ifEmpty { sessionObject.sessionId })
            sessionObject.data?.let {
                val chatList = ArrayList<Message>()
                // Each chat map becomes a Message tagged with the just-set session id and the chat
                // id, keeping response order.
                for (chatMap in it) {
                    val message = LiveChatHelper.buildMessageFromTable(
                        chatMap,
                        viewModel.sessionId,
                        viewModel.chatId
                    )
                    chatList.add(message)
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // Wait the presenter's throttle delay before storing the messages
                    delay(viewModel.throttleDelay)
                    viewModel.newChatDataStore.insertMessages(chatList)
                }
            }
        }
    }

}
