/*
 * Runs one Zia bot conversation as a view model over a local session store, a chat store and the
 * bots API. On creation it starts collecting the last message, fetches labels, and looks up a
 * stored session for chatId: a stored one is resumed and its messages loaded, and on completion a
 * new one is requested through initiateChat. UI events arrive through dispatchEvent, which runs on
 * the IO dispatcher against the message stored under messageId and edits its layouts or status. A
 * submitChoice event goes through submit, which checks or collects the answer, inserts the user's
 * message locally and then calls sendChat, whose replies are inserted and whose failure marks that
 * message for resending.
 */
package com.zoho.gc.livechat.asZia

import androidx.lifecycle.viewModelScope
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatInterface
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.pojo.resources.ZDResources
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.gc.livechat.ChatBaseViewModel
import com.zoho.gc.livechat.asZia.network.ZiaRemoteDataSource
import com.zoho.gc.livechat.database.SessionRepositoryImpl
import com.zoho.gc.livechat.network.ApiCallback
import com.zoho.gc.livechat.network.AuthTokenHolder
import com.zoho.gc.livechat.network.ErrorCallback
import com.zoho.gc.livechat.network.ProgressFileRequestBody
import com.zoho.gc.livechat.network.ResponseListener
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.gc.livechat.util.ZDGCSessionInfo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.util.Hashtable

/**
 * The Zia bot chat: keeps one session per bot, sends the user's choices and typed answers to the
 * bots API and stores the replies.
 */
class ZiaChatPresenter(
    @JvmField val chatId: String,
    private val rememberSession: Boolean,
    private val orgId: String,
    localDataSource: SessionRepositoryImpl,
    chatLocalDataSource: ZDChatInterface,
    newChatDataStore: NewChatDataStoreInterface,
    private val remoteDataHandler: ZiaRemoteDataSource,
) : ChatBaseViewModel(chatLocalDataSource, localDataSource, newChatDataStore) {

    init {
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) { LastMessageCollector(this@ZiaChatPresenter).collect() }
        loadLabels()
        // The first lambda resumes a stored session, errors are ignored, and the completion lambda
        // requests a new session with auth headers.
        localDataSource.getSessionState(chatId).subscribeOn(Schedulers.io()).subscribe({ session ->
            setSessionId(session.sessionId)
            // The session id is set first because submit and sendChat read sessionId for every
            // later message and request.
            loadMessages(chatId)
        }, {}, {
            withAuthHeaders { headers -> initiateChat(headers) }
        })
    }

    private fun initiateChat(headers: HashMap<String, Any>) {
        // postValue lets the failure be reported from whatever thread the callback runs on.
        val errorCallback = ErrorCallback { progressLiveData.postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED) }
        // The first map carries botId and orgId, the second the rememberSession flag, and the
        // response goes to SessionResponseHandler.
        remoteDataHandler.initiateChat(AuthTokenHolder.CallbackFactory.createCallback(errorCallback, SessionResponseHandler(this)),
            hashMapOf("botId" to chatId, "orgId" to orgId), hashMapOf("rememberSession" to rememberSession), headers)
    }

    private fun loadLabels() {
        remoteDataHandler.getResources(object : ApiCallback() {
            override fun handleSuccess(response: Response<*>?) {
                // A null response or body ends here silently; a body of another type throws
                // ClassCastException.
                val resources = response?.body() as ZDResources? ?: return
                val labels = ArrayList<ZDLabelEntity>()
                // Each key and value of the deskZiaBot labels becomes one ZDLabelEntity.
                resources.deskZiaBot.labels.forEach { (key, value) ->
                    labels.add(ZDLabelEntity().apply { setKey(key); setValue(value) })
                }
                // Stored on the IO dispatcher, off the callback thread.
                viewModelScope.launch(Dispatchers.IO) { chatLocalDataSource.updateResource(labels) }
            }

            // A failed fetch is ignored, leaving the stored labels as they were.
            override fun handleError(exception: Exception?) {}
        }, HashMap<String, Any>())
    }

    // The Zia bot takes no attachments.
    override fun startUpload(file: File, message: Message, listener: ProgressFileRequestBody.ProgressListener, headerMap: HashMap<String, Any>, onFailed: ErrorCallback): Call<*>? = null

    override fun dispatchEvent(sessionId: String, messageId: String, action: String, requestData: HashMap<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            // An event for a message that is not stored is dropped.
            val message = newChatDataStore.findMessage(messageId) ?: return@launch
            val chat = message.chat
            when (action) {
                "onTextChanged", "onDatePicked", "onSeekBarProgress" -> {
                    message.combineLayout().forEach {
                        // Only the INPUT layout whose id equals layoutId takes the value; a
                        // missing value or layoutId turns into the string "null" through toString.
                        if (it.first.type == "INPUT" && it.first.id == requestData["layoutId"].toString()) it.second.value = requestData["value"].toString()
                    }
                    newChatDataStore.updateChatLayout(message.chatLayouts)
                }
                "onButtonSelection" -> {
                    // Only the string "true", in any case, counts as selected; a missing entry
                    // gives false.
                    val wasSelected = requestData["isSelected"].toString().toBoolean()
                    message.combineLayout().forEach {
                        val content = JSONObject(it.first.content)
                        // Buttons whose content action is REPLY act as one choice: each is set to
                        // whether it is the tapped button that was not selected. With REPLY
                        // buttons A (selected) and B, tapping B with isSelected false leaves A
                        // false and B true. Other buttons only toggle when tapped.
                        if (content.optString("action") == "REPLY") it.second.isSelected = it.second.id == requestData["buttonId"] && !wasSelected
                        else if (it.second.id == requestData["buttonId"]) it.second.isSelected = !wasSelected
                    }
                    newChatDataStore.updateChatLayout(message.chatLayouts)
                }
                "submitChoice" -> submit(message)
                "onError", "onValidationError" -> {
                    // onError stores ERROR and onValidationError stores VALIDATION_ERROR, each
                    // with the given errorMessage.
                    chat.status = if (action == "onError") "ERROR" else "VALIDATION_ERROR"
                    chat.message = requestData["errorMessage"].toString()
                    newChatDataStore.updateChat(chat)
                }
                "noError" -> {
                    // Empty status and message clear an error shown earlier.
                    chat.status = ""
                    chat.message = ""
                    newChatDataStore.updateChat(chat)
                }
                "deleteMessage" -> newChatDataStore.deleteChat(chat)
            }
        }
    }

    private fun submit(message: Message) {
        // The last INPUT layout decides the kind of answer: typed text when there is one,
        // otherwise the selected elements.
        val input = message.layouts.lastOrNull { it.type == "INPUT" }
        val body = HashMap<String, Any?>()
        val typeObject: String
        if (input != null) {
            val inputType = JSONObject(input.content).getString("type")
            // The value comes from the chat layout with the same id as the input, or "" when there
            // is none.
            val value = message.chatLayouts.firstOrNull { it.id == input.id }?.value ?: ""
            if (!ZDUtil.inputValidation(value, inputType)) {
                // An invalid value is marked on the message with the validation text and nothing
                // is sent; dispatchEvent applies that mark in a new coroutine.
                dispatchEvent(sessionId, message.chat.messageId, "onError", hashMapOf("errorMessage" to ZDUtil.validationErrorMessage(value, inputType)))
                return
            }
            body["message"] = value
            // The local copy of a typed answer shows it as a JSON object holding only message.
            typeObject = JSONObject().put("message", value).toString()
        } else {
            val ids = ArrayList<Any>(message.chatLayouts.filter { it.isSelected }.map { it.id })
            // With nothing selected the submit does nothing.
            if (ids.isEmpty()) return
            body["selectedElementIds"] = ids
            typeObject = filterChatRows(message, ids).toString()
        }
        // A typed answer is stored as TEXT; a choice keeps the type of the bot's message.
        val type = if (input != null) "TEXT" else message.chat.type
        val sent = LiveChatHelper.buildMessageFromTable(buildInboundMessagePayload(this, message, type, typeObject), sessionId, chatId)
        // Inserted before the request, so the answer shows at once and a send failure can mark it
        // by its messageId.
        newChatDataStore.insertMessage(sent)
        withAuthHeaders { headers -> sendChat(sent, body, headers) }
    }

    private fun sendChat(sent: Message, body: HashMap<String, Any?>, headers: HashMap<String, Any>) {
        val listener = ResponseListener { response ->
            val data = (response.body() as Hashtable<*, *>?)?.get("data") as List<*>? ?: return@ResponseListener
            // Each reply map is copied into a Hashtable and built into a message for this session
            // and chat.
            val replies = data.map { LiveChatHelper.buildMessageFromTable(Hashtable(it as Map<String, Any>), sessionId, chatId) }
            viewModelScope.launch(Dispatchers.IO) { newChatDataStore.insertMessages(replies) }
        }
        val errorCallback = ErrorCallback {
            // A failed send marks the user's message as ERROR with the tap-to-resend label,
            // through the same path as other errors.
            dispatchEvent(sessionId, sent.chat.messageId, "onError",
                hashMapOf("errorMessage" to ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_TO_RESEND)))
        }
        // The session id, the botId and orgId map, and the answer body go to the bots API.
        remoteDataHandler.sendChat(AuthTokenHolder.CallbackFactory.createCallback(errorCallback, listener), sessionId,
            hashMapOf("botId" to chatId, "orgId" to orgId), body, headers)
    }
}
