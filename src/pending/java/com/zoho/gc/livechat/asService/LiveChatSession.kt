package com.zoho.gc.livechat.asService

import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.Message
import com.zoho.gc.livechat.ChatBaseViewModel
import java.util.HashMap

class LiveChatSession : ChatBaseViewModel() {

    private suspend fun resourceUpdateCoroutine(resources: ArrayList<Any>) {
        chatLocalDataSource.updateResource(resources)
    }

    private suspend fun insertMessageCoroutine(message: Message, params: HashMap<String, String>) {
        // The message is stored locally before the auth headers are requested, so it stays stored
        // even if the send never runs.
        newChatDataStore.insertMessage(message)
        withAuthHeaders(InsertMessageCallback(message, params))
    }

    /**
     * This implements the function type so withAuthHeaders can take it directly. The headers it
     * receives go into the send alongside params.
     */
    inner class InsertMessageCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    private suspend fun markChatSkippedCoroutine(chat: Chat, message: Message) {
        // Meta is replaced wholesale with a one-entry JSON array that marks the chat as skipped.
        // Any earlier meta entries are dropped. The status is cleared in the same update.
        chat.meta = "[{\"name\":\"GC_SKIPPED\",\"value\":\"true\"}]"
        chat.status = ""
        newChatDataStore.updateChat(chat)
        // The chat is saved before history is requested, so the skipped marker is stored first.
        // The history fetch uses message.chat, not the chat argument.
        withAuthHeaders(ChatMetaCallback(message))
    }

    inner class ChatMetaCallback(private val message: Message) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            fetchChatHistory(message.chat, authHeaders)
        }
    }

    private suspend fun chatErrorCoroutine(chat: Chat, errorMessage: String) {
        // Each error helper stores its own status string with the error text. Callers tell the
        // error kinds apart only by that string.
        chat.status = "ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    private suspend fun chatValidationErrorCoroutine(chat: Chat, errorMessage: String) {
        chat.status = "VALIDATION_ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    private suspend fun chatLengthErrorCoroutine(chat: Chat, errorMessage: String) {
        chat.status = "LENGTH_VALIDATION_ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    /**
     * Empty status and message mark the chat as having no pending error.
     */
    private suspend fun chatStatusResetCoroutine(chat: Chat) {
        chat.status = ""
        chat.message = ""
        newChatDataStore.updateChat(chat)
    }

    private suspend fun chatSyncCoroutine(message: Message, params: HashMap<String, String>) {
        withAuthHeaders(ChatSyncCallback(message, params))
    }

    inner class ChatSyncCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    private suspend fun directSyncCoroutine(message: Message, params: HashMap<String, String>) {
        withAuthHeaders(DirectSyncCallback(message, params))
    }

    inner class DirectSyncCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    private suspend fun readSyncCoroutine(message: Message, params: HashMap<String, String>) {
        withAuthHeaders(ReadSyncCallback(message, params))
    }

    inner class ReadSyncCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    /**
     * Clearing meta also removes the skipped marker set by markChatSkippedCoroutine.
     */
    private suspend fun chatMetaClearCoroutine(chat: Chat) {
        chat.meta = ""
        chat.status = ""
        newChatDataStore.updateChat(chat)
    }

    private suspend fun deleteChatCoroutine(chat: Chat) {
        newChatDataStore.deleteChat(chat)
    }

    private suspend fun insertAndSyncCoroutine(message: Message, params: HashMap<String, String>) {
        newChatDataStore.insertMessage(message)
        withAuthHeaders(InsertAndSyncCallback(message, params))
    }

    inner class InsertAndSyncCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    inner class MessageSyncCallback(
        private val message: Message,
        private val params: HashMap<String, String>
    ) : (HashMap<String, String>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, String>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

}
