/*
 * Handles a session response by saving a session record built from it and calling setSessionId. It
 * then turns any chat entries into Messages and inserts them in a background coroutine after
 * throttleDelay. setSessionId runs before the messages are built because each build reads
 * chatRepository.sessionId.
 */
package com.zoho.gc.livechat.asService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import retrofit2.Response as NetworkResponse
import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.database.ZDGCSessionEntity
import com.zoho.gc.livechat.network.ResponseListener
import com.zoho.gc.livechat.pojo.ZDGCSession
import com.zoho.gc.livechat.util.LiveChatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionResponseHandler(private val chatRepository: LiveChatSession)  : ResponseListener {
    override fun onResponse(response: NetworkResponse<*>) {
        // A null body returns early, so no session is saved and no messages are inserted.
        val zdgcSession = response.body() as ZDGCSession? ?: return
        val zdgcSessionEntity = ZDGCSessionEntity()
        // Fall back to the session id when the response carries no id
        zdgcSessionEntity.sessionId = if (zdgcSession.id.isEmpty()) zdgcSession.sessionId else zdgcSession.id
        zdgcSessionEntity.appId = chatRepository.chatId
        zdgcSessionEntity.isInitiated = true
        zdgcSessionEntity.scopeId = zdgcSession.scopeId
        // A missing user map or key stores an empty string instead.
        zdgcSessionEntity.type = zdgcSession.user?.get("type")?.asString ?: ""
        zdgcSessionEntity.wmsId = zdgcSession.user?.get("wmsId")?.asString ?: ""
        chatRepository.saveSession(zdgcSessionEntity)
        chatRepository.setSessionId(if (zdgcSession.id.isEmpty()) zdgcSession.sessionId else zdgcSession.id)
        val chats = zdgcSession.data
        if (chats != null) {
            val messages = ArrayList<Message>()
            chats.forEach { chat ->  messages.add(LiveChatHelper.buildMessageFromTable(chat, chatRepository.sessionId, chatRepository.chatId)) }
            // onResponse returns without waiting, and the insert runs later on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                delay(chatRepository.throttleDelay)
                chatRepository.newChatDataStore.insertMessages(messages)
            }
        }
    }
}
