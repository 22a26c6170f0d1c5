/*
 * Runs one live chat session for an app: it tracks the session, turns user actions on stored
 * messages into outgoing replies, and talks to the chat network API. Construction starts
 * initSession, which reads the stored session and then either applies it or requests a new one.
 * dispatchEvent and performAction read and write messages through newChatDataStore on the IO
 * dispatcher, then send them through helper jobs and callbacks that receive auth headers from
 * withAuthHeaders. Network calls share appId, integOrgId, integOrgType and the base class's
 * sessionId, and each wraps its listeners with AuthTokenHolder.CallbackFactory. Results reach the
 * UI through LiveData fields, and server pushes arrive through the messenger handler set up in
 * registerMessageHandler.
 */
package com.zoho.gc.livechat.asap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject as RxSubject
import com.google.gson.Gson
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatLocalDataStore
import com.zoho.desk.conversation.chat.util.ZDSkipUtil
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.database.ZDTimeZoneEntity
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.pojo.resources.ZDResources
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.ChatBaseViewModel
import com.zoho.gc.livechat.ZohoGC
import com.zoho.gc.livechat.asap.network.ChatNetworkApi
import com.zoho.gc.livechat.database.SessionRepository
import com.zoho.gc.livechat.database.ZDGCSessionEntity
import com.zoho.gc.livechat.network.ApiErrorException
import com.zoho.gc.livechat.network.ERROR_CODE
import com.zoho.gc.livechat.network.ErrorCallback
import com.zoho.gc.livechat.network.ProgressFileRequestBody
import com.zoho.gc.livechat.network.ResponseListener
import com.zoho.gc.livechat.network.AuthTokenHolder
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.gc.livechat.util.ZDGCSessionInfo
import com.zoho.messenger.api.PEXLibrary
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.handler.MessageHandler
import java.io.File
import java.util.HashMap
import java.util.Hashtable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * integOrgId and integOrgType are passed, together with appId, on every remote call below, so one
 * instance serves a single app and org pairing.
 */
class AsapChatHandler(val appId : String, private var integOrgId : String, private var integOrgType : String, var domain: String, localDataSource: SessionRepository, chatZDChatLocalDataSource: ZDChatLocalDataStore, newChatDataStore: NewChatDataStoreInterface, private val remoteDataHandler: ChatNetworkApi, ioDispatcher: CoroutineDispatcher, mainDispatcher: MainCoroutineDispatcher) : ChatBaseViewModel(chatZDChatLocalDataSource, localDataSource, newChatDataStore) {

    /**
     * The dispatchers are stored as CoroutineContext so they can go straight to launch and to
     * CoroutineScope(...).
     */
    val ioDispatcher: CoroutineContext = ioDispatcher
    val mainDispatcher: CoroutineContext = mainDispatcher
    /**
     * fetchResourcesAndTimeZone posts android.util.Pair values here: (language, resources version)
     * and (timeZoneId, time zone version).
     */
    val resourcesLiveData = MutableLiveData<Any?>()
    val timeZoneLiveData = MutableLiveData<Any?>()
    /**
     * Set to false during construction and posted true only when reinitialize gets an HTTP 200.
     */
    val reInitLiveData = MutableLiveData<Boolean>()
    /**
     * Sent as the version argument of getLabels and getTimeZones.
     */
    var resourceVersion = 0
    var timeZoneVersion = 0
    /**
     * Filled from the stored session's wmsId in initSession, and used as the key for
     * PEXLibrary.isConnected and ZohoMessenger.setMessageHandler.
     */
    var userId = ""
    /**
     * Sent as preferences.language when a chat is initiated or reinitialized, and as the language
     * of the label request.
     */
    var language = "en_us"
    var timeZoneId = ""
    val dataMap = HashMap<Any?, Any?>()

    init {
        RxSubject.create<Long>()
        // The stored session is read as soon as the handler exists, so the session lookup starts
        // before any caller can use the instance.
        initSession()
        reInitLiveData.value = false
    }

    /**
     * Handles three actions that do not depend on a stored message's layouts. Any other action
     * string is ignored.
     */
    fun performAction(message: Message, action: String, requestData: HashMap<String, Any?>) {
        when (action) {
            "submitZiaMessage" -> {
                // A missing "message" entry becomes the text "null", because toString on a null
                // Any? gives that string.
                val text = requestData["message"].toString()
                val json = buildInboundMessagePayload(this, message, "TEXT", JSONObject().put("message", text).toString())
                val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                // The message is written to the local store before auth headers are requested, so
                // it shows at once, and MessageParamsCallback sends it afterwards.
                CoroutineScope(ioDispatcher).launch {
                    newChatDataStore.insertMessage(insertMessage)
                    withAuthHeaders(MessageParamsCallback(text, this@AsapChatHandler, insertMessage))
                }
            }
            "createMockTextMessage" -> {
                // Built with direction "out" through buildMessagePayload and only inserted
                // locally. No network call follows.
                val text = JSONObject().put("message", requestData["value"].toString()).toString()
                val json = buildMessagePayload(message, "TEXT", text, "out")
                val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                CoroutineScope(ioDispatcher).launch {
                    newChatDataStore.insertMessage(insertMessage)
                }
            }
            "reInit" -> {
                // Reinitialization needs auth headers, so it runs inside the withAuthHeaders
                // callback.
                withAuthHeaders { reinitialize(it) }
            }
        }
    }

    override fun startUpload(file: File, message: Message, listener: ProgressFileRequestBody.ProgressListener, headerMap: HashMap<String, Any>, onFailed: ErrorCallback): ApiCall<*>? {
        // The FileUploadResponseHandler gets the file and message so the upload result can be tied
        // back to the chat row. onFailed is called for errors.
        val callback = AuthTokenHolder.CallbackFactory.createCallback(onFailed, FileUploadResponseHandler(file, this, message))
        // An empty map goes out as the extra upload parameters.
        val builder = HashMap<String, Any>()
        return remoteDataHandler.uploadAttachment(callback, appId, integOrgId, integOrgType, sessionId, file, builder, listener, headerMap)
    }

    /**
     * Each call loads the message by messageId on the IO dispatcher. When no message matches, the
     * action is dropped silently. Nested dispatchEvent calls each start their own coroutine, so
     * they are not ordered against the rest of the current branch.
     */
    override fun dispatchEvent(sessionId: String, messageId: String, action: String, requestData: HashMap<String, Any?>) {
        viewModelScope.launch(ioDispatcher) {
            newChatDataStore.findMessage(messageId)?.let { message ->
                val chat = message.chat
                val chatLayouts = message.chatLayouts
                val layouts = message.layouts
                // combineLayout pairs each layout with its chat layout. first gives type, id and
                // content, and second holds the user's value and selection state.
                val layoutsCombined = message.combineLayout()
                // Changes made through second land in chatLayouts, so saving that list persists
                // edits made through layoutsCombined.
                fun updateLayoutObjects() {
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                // Writes the value into every INPUT pair whose id equals the requested layoutId. A
                // message showing a validation error is then cleared through a "noError" dispatch.
                fun setDynamicValue() {
                    val value = requestData["value"].toString()
                    val layoutId = requestData["layoutId"].toString()
                    layoutsCombined.forEach {
                        if(it.first.type == "INPUT") {
                            if(it.first.id == layoutId) {
                                it.second.value = value
                            }
                        }
                    }
                    if(message.chat.status == "VALIDATION_ERROR") {
                        dispatchEvent(sessionId, messageId, "noError", hashMapOf())
                    }
                }
                when (action) {
                    "submitChoice" -> {
                        // Work out which kind of answer the message's layouts expect
                        var msgType = ""
                        // The last matching layout decides msgType, because each loop step
                        // overwrites it. For example, [BUTTON, INPUT with type "TEXT"] gives
                        // "input", and an INPUT of type "FILE" or "LOCATION" gives "attachment" or
                        // "location". A button whose id is "Skip" does not count.
                        var layoutId = ""
                        var inputType = ""
                        message.layouts.forEach {
                            when(it.type) {
                                "CARD" -> { msgType = "card_choice" }
                                "INPUT" -> { layoutId = it.id;inputType = JSONObject(it.content).getString("type");msgType = if(inputType == "FILE") "attachment" else "input";if(inputType == "LOCATION") { msgType = "location" } }
                                "URL_BUTTON", "AUDIO", "EMOJI", "IMAGE", "VIDEO", "BUTTON" -> { if(it.id != "Skip") { msgType = "choice" } }
                            }
                        }
                        // When no layout matches, msgType stays empty and nothing is sent.
                        when(msgType) {
                            "choice", "card_choice" -> {
                                val addHash = HashMap<String, Any>()
                                val ids = ArrayList<Any>()
                                for (chatRow in chatLayouts) {
                                    if (chatRow.isSelected) {
                                        // Card rows keep only the part before the first
                                        // underscore, so "42_3" is sent as "42".
                                        ids.add(if(msgType == "card_choice") chatRow.id.split("_").first() else chatRow.id)
                                    }
                                }
                                // With nothing selected the whole event ends here, and no message
                                // is stored or sent.
                                if (ids.isEmpty())
                                    return@let
                                addHash["selectedElementIds"] = ids
                                // The stored reply content comes from the original message,
                                // filtered down to the selected ids, and it keeps the original
                                // chat type.
                                val content = filterChatRows(message, ids)
                                val type = message.chat.type
                                val json = buildInboundMessagePayload(this@AsapChatHandler, message, type, content.toString())
                                val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                                CoroutineScope(ioDispatcher).launch { InsertMessageJob(this@AsapChatHandler, insertMessage, addHash).run() }
                            }
                            "input" -> {
                                // Reads the value of the chat layout matching the INPUT id, or ""
                                // when none exists. A failed ZDUtil.inputValidation check turns
                                // into an "onError" event carrying the validation text.
                                val value = chatLayouts.firstOrNull { it.id == layoutId }?.value ?: ""
                                if(ZDUtil.inputValidation(value, inputType)) {
                                    val addHash = HashMap<String, Any>()
                                    var responseData = ""
                                    // Picks up the same matching row again to fill both the
                                    // request's "message" and the stored reply.
                                    for (chatLayout in chatLayouts) {
                                        if(chatLayout.id == layoutId) {
                                            addHash["message"] = chatLayout.value
                                            responseData = chatLayout.value
                                            break
                                        }
                                    }
                                    val text = JSONObject().put("message", responseData).toString()
                                    val json = buildInboundMessagePayload(this@AsapChatHandler, message, "TEXT", text)
                                    val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                                    CoroutineScope(ioDispatcher).launch { InsertMessageRetryJob(this@AsapChatHandler, insertMessage, addHash).run() }
                                }
                                else {
                                    val error = ZDUtil.validationErrorMessage(value, inputType)
                                    dispatchEvent(sessionId, chat.messageId, "onError", hashMapOf<String, Any?>("errorMessage" to error))
                                }
                            }
                            "attachment" -> {
                                // Collects an attachmentId from every selected row, but
                                // typedObject only keeps the last selected row. The request can
                                // list several ids while the local reply describes one file.
                                val addHash = HashMap<String, Any>()
                                val attachmentIds = ArrayList<String>()
                                var typedObject = JSONObject()
                                // progress is the row index, and it counts up for every row,
                                // selected or not, so layouts[progress] is the layout at the same
                                // position as the chat row.
                                var progress = 0
                                chatLayouts.forEach {
                                    if(it.isSelected) {
                                        // The selected row's value is the JSON that "onFileUpload"
                                        // stored from its requestData, which carries type, path
                                        // and attachmentId.
                                        val map = Gson().fromJson(it.value, HashMap::class.java) as HashMap<String, Any>
                                        if(map.containsKey("attachmentId")) {
                                            attachmentIds.add(map["attachmentId"].toString())
                                        }
                                        val jsonObject = JSONObject(layouts[progress].content)
                                        // The displayed name is the last path segment, so a path
                                        // of "/x/y/photo.png" gives "photo.png".
                                        typedObject = JSONObject().put("type", "${map["type"]}").put("url", "${map["path"]}").put("name", File(map["path"].toString()).name).put("attachmentId", "${map["attachmentId"]}")
                                    }
                                    progress++
                                }
                                // If no selected row holds an attachmentId, the event ends and
                                // nothing is sent.
                                if(attachmentIds.isEmpty())
                                    return@let
                                addHash["attachments"] = attachmentIds
                                addHash["message"] = ""
                                val json = buildInboundMessagePayload(this@AsapChatHandler, message, "ATTACHMENT", typedObject.toString())
                                val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                                CoroutineScope(ioDispatcher).launch { InsertMessageSyncJob(this@AsapChatHandler, insertMessage, addHash).run() }
                            }
                            "location" -> {
                                val value = chatLayouts.firstOrNull { it.id == layoutId }?.value ?: ""
                                if(ZDUtil.inputValidation(value, inputType)) {
                                    val addHash = HashMap<String, Any>()
                                    var responseData = ""
                                    for (chatLayout in chatLayouts) {
                                        if(chatLayout.id == layoutId) {
                                            addHash["message"] = chatLayout.value
                                            responseData = chatLayout.value
                                            break
                                        }
                                    }
                                    // The value holds "latitude,longitude"
                                    val responseList = responseData.split(",")
                                    // The value is split on commas, so "12.9,77.5" gives latitude
                                    // "12.9" and longitude "77.5". A value without a comma puts
                                    // the same text in both fields.
                                    val text = "{\"latitude\":\"${responseList.first()}\",\"longitude\":\"${responseList.last()}\"}"
                                    val json = buildInboundMessagePayload(this@AsapChatHandler, message, "LOCATION", text)
                                    val insertMessage = LiveChatHelper.buildMessageFromTable(json, sessionId, appId)
                                    CoroutineScope(ioDispatcher).launch { insertMessageAction(this@AsapChatHandler, insertMessage, addHash) }
                                }
                                else {
                                    val error = ZDUtil.validationErrorMessage(value, inputType)
                                    dispatchEvent(sessionId, chat.messageId, "onError", hashMapOf<String, Any?>("errorMessage" to error))
                                }
                            }
                        }
                    }
                    "onFileUpload" -> {
                        // The whole requestData is saved as JSON on every INPUT chat layout, which
                        // is also marked selected, so a later "submitChoice" can read the
                        // attachment details from it.
                        layoutsCombined.forEach {
                            if (it.first.type == "INPUT") {
                                it.second.value = Gson().toJson(requestData)
                                it.second.isSelected = true
                            }
                        }
                        updateLayoutObjects()
                    }
                    "noError" -> {
                        // Clears the message's status, for example after a VALIDATION_ERROR.
                        CoroutineScope(ioDispatcher).launch { clearStatusAction(chat, this@AsapChatHandler) }
                    }
                    "deleteMessage" -> {
                        // A skipped message only has its metadata cleared. Any other message is
                        // deleted.
                        if(with(ZDSkipUtil) { message.isSkipped() }) {
                            CoroutineScope(ioDispatcher).launch { chatMetaClearAction(chat, this@AsapChatHandler) }
                        }
                        else CoroutineScope(ioDispatcher).launch { chatDeleteAction(this@AsapChatHandler, chat) }
                    }
                    "transferChat" -> {
                        // The target bot name is read from "transferTo". transferToOtherBot below
                        // fills it with "ziaBot" or "gcBot".
                        withAuthHeaders(FieldUpdateCallback(this@AsapChatHandler, requestData["transferTo"].toString()))
                    }
                    "syncChat" -> {
                        // Sync again from 50 messages before the given index
                        var fromIndex = java.lang.Long.parseLong(requestData["fromIndex"].toString()) - 50
                        // Any result at or below zero is clamped to 1. For example, fromIndex "30"
                        // gives -20, which becomes 1, and "120" gives 70. The value must be a
                        // numeric string, or parseLong throws.
                        if(fromIndex <= 0) {
                            fromIndex = 1
                        }
                        withAuthHeaders(DelayedPollCallback(this@AsapChatHandler, sessionId, fromIndex))
                    }
                    "resend" -> {
                        // A skipped message is not resent. The skip is handled again through
                        // "onMessageSkipped" instead.
                        val layoutObjects = layouts
                        if(with(ZDSkipUtil) { message.isSkipped() }) {
                            dispatchEvent(sessionId, messageId, "onMessageSkipped", requestData)
                            return@let
                        }
                        // The request is rebuilt from the stored message, based on its chat type.
                        // Other types do nothing.
                        when(message.chat.type) {
                            "LAYOUT" -> {
                                val addHash = HashMap<String, Any>()
                                val ids = ArrayList<Any>()
                                // Every layout of a LAYOUT message is sent, not just selected
                                // ones, and CARD ids are trimmed at the first underscore as on
                                // submit.
                                for(layout in layoutObjects) {
                                    ids.add(if(layout.type == "CARD") {
                                        layout.id.split("_").first()
                                    } else {
                                        layout.id
                                    })
                                }
                                if(ids.isNotEmpty()) {
                                    addHash["selectedElementIds"] = ids
                                    CoroutineScope(ioDispatcher).launch { messageAddAction(this@AsapChatHandler, message, addHash) }
                                }
                            }
                            "TEXT" -> {
                                val addHash = HashMap<String, Any>()
                                // A TEXT resend happens only when typeObject holds a "message"
                                // key.
                                val json = JSONObject(message.chat.typeObject)
                                if(json.has("message")) {
                                    val data = json.getString("message")
                                    addHash["message"] = data
                                    CoroutineScope(ioDispatcher).launch { messageDetailsAction(this@AsapChatHandler, message, addHash) }
                                }
                            }
                            "ATTACHMENT" -> {
                                val addHash = HashMap<String, Any>()
                                val json = JSONObject(message.chat.typeObject)
                                // An attachment resend sends the single stored attachmentId with
                                // an empty message text.
                                if(json.has("attachmentId")) {
                                    addHash["attachments"] = ArrayList<String>().apply { add(json.getString(
                                        "attachmentId")) }
                                    addHash["message"] = ""
                                    CoroutineScope(ioDispatcher).launch { messageFieldsAction(this@AsapChatHandler, message, addHash) }
                                }
                            }
                        }
                    }
                    "onDatePicked", "onTextChanged", "onSeekBarProgress" -> {
                        // Stores the new input value and then persists the layouts, so the local
                        // functions run in that order.
                        setDynamicValue()
                        updateLayoutObjects()
                    }
                    "onValidationError" -> {
                        // Runs on Dispatchers.Main, not on the injected IO dispatcher like the
                        // other status updates.
                        CoroutineScope(Dispatchers.Main).launch { validationErrorAction(chat, this@AsapChatHandler, requestData["errorMessage"].toString()) }
                    }
                    "onError" -> {
                        CoroutineScope(ioDispatcher).launch { errorStatusAction(chat, this@AsapChatHandler, requestData["errorMessage"].toString()) }
                    }
                    "onButtonSelection" -> {
                        // toBoolean gives true only for "true" in any letter case, so a missing
                        // value counts as unselected. isSelected is the button's state before the
                        // tap.
                        val value = requestData["isSelected"].toString().toBoolean()
                        val id = requestData["buttonId"].toString()
                        layoutsCombined.forEach {
                            when(it.first.type) {
                                "URL_BUTTON", "CARD", "AUDIO", "EMOJI", "IMAGE", "VIDEO", "BUTTON" -> {
                                    val json = JSONObject(it.first.content)
                                    // REPLY buttons act as a single choice: only the tapped one
                                    // can end up selected, and only if it was unselected. For
                                    // example, tapping "b" with isSelected "false" selects b and
                                    // clears all others, while tapping it again with "true" clears
                                    // every button.
                                    if (json.getString("action") == "REPLY") {
                                        it.second.isSelected = (it.second.id == id) && !value
                                    } else {
                                        // SELECT buttons toggle on their own, and other buttons
                                        // keep their state.
                                        if (json.getString("action") == "SELECT") {
                                            if(it.second.id == id) {
                                                it.second.isSelected = !value
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        updateLayoutObjects()
                    }
                    "rateArticle" -> {
                        val rating = requestData["rating"].toString()
                        CoroutineScope(ioDispatcher).launch { reactionUpdateAction(chat, rating, this@AsapChatHandler, messageId) }
                    }
                    "onMessageSkipped" -> {
                        // An upload still in pendingCalls for this message is cancelled first
                        // through "onFileCanceled", then the skip is recorded.
                        if (pendingCalls.containsKey(messageId)) {
                            dispatchEvent(sessionId, messageId, "onFileCanceled", requestData)
                        }
                        CoroutineScope(ioDispatcher).launch { chatSkipUpdateAction(chat, this@AsapChatHandler, messageId) }
                    }
                    "onFileDeleted" -> {
                        // Clears every chat layout of the message, not just INPUT rows, and then
                        // persists them.
                        layoutsCombined.forEach {
                            it.second.value = ""
                            it.second.isSelected = false
                        }
                        updateLayoutObjects()
                    }
                    "onFileCanceled" -> {
                        // cancelUpload is keyed by messageId, matching the pendingCalls check in
                        // "onMessageSkipped".
                        cancelUpload(chat.messageId)
                        layoutsCombined.forEach {
                            it.second.value = ""
                            it.second.isSelected = false
                        }
                        updateLayoutObjects()
                    }
                }
            }
        }
    }

    /**
     * Sends {"preferences": {"language": language}} for the current sessionId. A 403 with error
     * code INVALID_DATA posts SESSION_EXPIRED to progressLiveData. Other errors, and non-200
     * successes, change nothing.
     */
    fun reinitialize(headerMap: HashMap<String, Any>) {
        val payloadHash = HashMap<String, Any>()
        val prefHash = HashMap<String, Any>()
        prefHash["language"] = this.language
        payloadHash["preferences"] = prefHash
        val zohoCallback = AuthTokenHolder.CallbackFactory.createCallback(object: ErrorCallback {
            override fun onError(exception: Exception?) {
                if(exception is ApiErrorException) {
                    if(exception.response.code()  == 403 && exception.errorCode == ERROR_CODE.INVALID_DATA.name) {
                        progressLiveData.postValue(ZDGCSessionInfo.SESSION_EXPIRED)
                    }
                }
            }
        }, object: ResponseListener {
            override fun onResponse(response: ApiResponse<*>) {
                if(response.code() == 200) {
                    reInitLiveData.postValue(true)
                }
            }
        })
        remoteDataHandler.reinitiateChat(zohoCallback, appId, integOrgId, integOrgType, sessionId, payloadHash, headerMap)
    }

    /**
     * Starts the session load coroutine and requests auth headers for MapResultCallback straight
     * after. Nothing here orders the two against each other.
     */
    fun refreshSession() {
        viewModelScope.launch(ioDispatcher, block = SessionLoadCoroutine(this@AsapChatHandler, null) as suspend CoroutineScope.() -> Unit)
        withAuthHeaders(MapResultCallback(this) as (HashMap<String, Any>) -> Unit)
    }

    /**
     * Only "isInputValid" is handled. The callback gets {"isValid": Boolean} on the main
     * dispatcher. If the message is missing or no layout kind matches, the callback is never
     * called.
     */
    fun checkInputValid(sessionId: String, messageId: String, action: String, queryData: HashMap<String, Any?>, callback: (HashMap<String, Any>) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            newChatDataStore.findMessage(messageId)?.let { message ->
                val chatLayouts = message.chatLayouts
                val layouts = message.layouts
                val chat = message.chat
                when(action) {
                    "isInputValid" -> {
                        var msgType = ""
                        var layoutId = ""
                        var inputType = ""
                        var error = ""
                        // Unlike submit, CARD counts as "choice" here, and a LOCATION input is
                        // treated as "input". The last matching layout still wins.
                        layouts.forEach {
                            when(it.type) {
                                "INPUT" -> { layoutId = it.id;inputType = JSONObject(it.content).getString("type");msgType = if(inputType == "FILE") "attachment" else "input" }
                                "URL_BUTTON", "CARD", "AUDIO", "EMOJI", "IMAGE", "VIDEO", "BUTTON" -> { if(it.id != "Skip") { msgType = "choice" } }
                            }
                        }
                        when(msgType) {
                            "choice" -> {
                                val ids = ArrayList<Any>()
                                for (chatRow in chatLayouts) {
                                    if (chatRow.isSelected) {
                                        ids.add(chatRow)
                                    }
                                }
                                // A choice is valid when at least one chat layout is selected.
                                val valid = ids.isNotEmpty()
                                val map = hashMapOf<String, Any>("isValid" to valid)
                                viewModelScope.launch(mainDispatcher) { DispatchCallbackJob(callback, map).run() }
                            }
                            "input" -> {
                                val value = chatLayouts.firstOrNull { it.id == layoutId }?.value ?: ""
                                // An empty string from getLengthValidationMessage means the length
                                // is acceptable. A value is valid only if it is non-empty and has
                                // no such message, and any message is also raised as
                                // "onValidationError".
                                error = getLengthValidationMessage(inputType, value)
                                val valid = (value?.isNotEmpty() == true) && error.isEmpty()
                                val map = hashMapOf<String, Any>("isValid" to valid)
                                if(error.isNotEmpty()) {
                                    dispatchEvent(sessionId, messageId, "onValidationError", hashMapOf<String, Any?>("errorMessage" to error))
                                }
                                viewModelScope.launch(mainDispatcher) { DispatchCallbackNotifyJob(callback, map).run() }
                            }
                            "attachment" -> {
                                val chatRows = ArrayList<ChatLayout>()
                                chatLayouts.forEach {
                                    if(it.isSelected) {
                                        chatRows.add(it)
                                    }
                                }
                                // Only the first selected row is checked, and it is valid when its
                                // stored JSON has an attachmentId.
                                val chatRow = chatRows.firstOrNull()
                                chatRow?.let { row ->
                                    val map = Gson().fromJson(row.value, HashMap::class.java) as HashMap<String, Any>
                                    val valid = map.containsKey("attachmentId")
                                    val valueMap = hashMapOf<String, Any>("isValid" to valid)
                                    viewModelScope.launch(mainDispatcher) { DispatchCallbackRetryJob(callback, valueMap).run() }
                                } ?: {
                                    val map = hashMapOf<String, Any>("isValid" to false)
                                    viewModelScope.launch(mainDispatcher) { DispatchCallbackSyncJob(callback, map).run() }
                                }()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts addHash as the request body for the current session. ChatSendResponseHandler and
     * ChatResendErrorHandler both get the chat, so each outcome can be tied to its local row.
     */
    fun sendChat(chat: Chat, headerMap: HashMap<String, Any>, addHash: HashMap<String, Any>?) {
        val responseListener = ChatSendResponseHandler(this,chat)
        val errorCallback = ChatResendErrorHandler(this,chat)
        val callback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, responseListener)
        remoteDataHandler.sendChat(callback, appId, integOrgId, integOrgType, sessionId, addHash, headerMap)
    }

    /**
     * Labels from the three bot sections go into one list in that order. A key present in more
     * than one section appears more than once. The list is then saved by UpdateResourcesCoroutine.
     */
    fun applyResources(zdResources: ZDResources) {
        val labels = ArrayList<ZDLabelEntity>()
        toLabelEntities(zdResources.deskGcBot.labels, labels)
        toLabelEntities(zdResources.deskZiaBot.labels, labels)
        toLabelEntities(zdResources.imtalk.labels, labels)
        viewModelScope.launch(ioDispatcher, block = UpdateResourcesCoroutine(this@AsapChatHandler, labels, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applyTimeZones(timeZone: ZDTimeZone) {
        val labels = ArrayList<ZDTimeZoneEntity>()
        // Each time zone entry becomes one ZDTimeZoneEntity, and the list is saved on the IO
        // dispatcher.
        for(zone in timeZone.timeZones) {
            val label = ZDTimeZoneEntity().apply {
                setTimeZones(zone)
            }
            labels.add(label)
        }
        viewModelScope.launch(ioDispatcher, block = UpdateTimeZoneCoroutine(this@AsapChatHandler, labels, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * If PEXLibrary reports no connection for this id, a token is requested through the token hook
     * and SessionConnectionListener handles what follows. Otherwise messages are fetched with auth
     * headers and the push handler is registered. loadMessages(appId) runs right away in both
     * cases.
     */
    fun applySession(session: ZDGCSessionEntity, sessionId: String) {
        val connected = PEXLibrary.isConnected(sessionId)
        if (!connected) {
            val expiryHandler = SessionConnectionListener(this, session)
            ZohoGCUtil.getTokenHook().invoke(WmsTokenCallback(this, expiryHandler))
        }
        else {
            withAuthHeaders(ChatSessionMessagesFetcher(this, session) as (HashMap<String, Any>) -> Unit)
            registerMessageHandler()
        }
        loadMessages(appId)
    }

    fun fetchConversation(sessionId: String, headerMap: HashMap<String, Any>, from: Long, limit: Long) {
        // from and limit go in the body. ConversationResponseHandler receives the same values and
        // sessionId, so it knows which page it is handling.
        val payloadHash = HashMap<String, Any>()
        payloadHash["limit"] = limit
        payloadHash["from"] = from
        val expiryHandler = SessionExpiryErrorHandler(this)
        val responseFilter = ConversationResponseHandler(this, from, limit, sessionId)
        remoteDataHandler.getConversation(AuthTokenHolder.CallbackFactory.createCallback(expiryHandler, responseFilter), appId, integOrgId, integOrgType, sessionId, payloadHash, headerMap)
    }

    fun fetchMessages(data : ArrayList<Message>, from : Long, limit: Long) {
        // Hands the fetched page and its from and limit to InsertMessagesCoroutine on the IO
        // dispatcher.
        viewModelScope.launch(ioDispatcher, block = InsertMessagesCoroutine(this@AsapChatHandler, data, from, limit, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Creates a new chat with only language preferences. No sessionId is sent, and
     * SessionResponseHandler handles the result of the new session.
     */
    fun initiateChat(headerMap: HashMap<String, Any>) {
        val payloadHash = HashMap<String, Any>()
        val prefHash = HashMap<String, Any>()
        prefHash["language"] = this.language
        payloadHash["preferences"] = prefHash
        val responseListener = SessionResponseHandler(this)
        val errorCallback = SessionCreateErrorHandler(this)
        val callback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, responseListener)
        remoteDataHandler.initiateChat(callback, appId, integOrgId, integOrgType, payloadHash, headerMap)
    }

    /**
     * Tells the server to skip the given message. A failure goes to MessageResendErrorHandler with
     * that messageId.
     */
    fun skipChat(headerMap: HashMap<String, Any>, messageId: String) {
        val responseListener = ChatLoadingCompleteHandler(this)
        val errorCallback = MessageResendErrorHandler(this, messageId)
        val callback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, responseListener)
        remoteDataHandler.skipChat(callback, appId, integOrgId, integOrgType, sessionId, messageId, headerMap)
    }

    /**
     * The rating call has no handling: both the success and error listeners do nothing.
     */
    fun giveRating(headerMap: HashMap<String, Any>, messageId: String, rating: String) {
        val responseListener = EmptyResponseHandler()
        val errorCallback = NoOpErrorCallback()
        val callback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, responseListener)
        remoteDataHandler.giveRating(callback, appId, integOrgId, integOrgType, sessionId, messageId, rating, headerMap)
    }

    /**
     * A transfer success is handled by ChatLoadMessagesResponseHandler, and errors go to
     * AsapSessionExpiryErrorHandler.
     */
    fun transferChat(headerMap: HashMap<String, Any>, transferTo: String) {
        val responseListener = ChatLoadMessagesResponseHandler(this)
        val errorCallback = AsapSessionExpiryErrorHandler(this)
        val callback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, responseListener)
        remoteDataHandler.transferChat(callback, appId, integOrgId, integOrgType, sessionId, transferTo, headerMap)
    }

    /**
     * Appends one entity per key to the list passed in, in the key order of the HashMap, which is
     * not defined. An empty map adds nothing.
     */
    fun toLabelEntities(zdLabels: HashMap<String, String>, zdLabelEntities: ArrayList<ZDLabelEntity>) {
        val keys = ArrayList<String>(zdLabels.keys)
        for (i in 0 until keys.size) {
            val labelEntity = ZDLabelEntity()
            val key = keys[i]
            val value = zdLabels[key]
            labelEntity.setKey(key)
            labelEntity.setValue(value)
            zdLabelEntities.add(labelEntity)
        }
    }

    fun observeLastMessage() {
        // Collects the last-message flow for this session and app until viewModelScope is
        // cancelled, passing each emitted list to chatListUpdater.
        viewModelScope.launch(ioDispatcher) { newChatDataStore.getLastMessage(sessionId, appId).collect { chatListUpdater(this@AsapChatHandler, it as List<Message>) } }
    }

    fun initSession() {
        // The success callback sets sessionId before anything else, because applySession and the
        // network calls read it. Errors from the stored-session source are ignored.
        viewModelScope.launch(ioDispatcher) {
            localDataSource.getSessionState(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ session: ZDGCSessionEntity ->
                    setSessionId(session.sessionId)
                    // The stored wmsId becomes both this handler's userId and the global
                    // ZohoGC.userId, and it is the id passed to applySession for the connection
                    // check.
                    userId = session.wmsId
                    ZohoGC.userId = userId
                    applySession(session, userId)
                }, { _: Throwable -> }, {
                    // No stored session yet
                    refreshSession()
                })
        }
    }

    /**
     * Sends the label and time zone requests independently with the current versions. Errors on
     * either side are ignored, and a null body posts nothing.
     */
    fun fetchResourcesAndTimeZone() {
        val responseListener = object : ResponseListener {
            override fun onResponse(response: ApiResponse<*>) {
                response.body()?.let {
                    val zdResources = it as ZDResources
                    applyResources(zdResources)
                    // The posted pair holds the requested language and the version the server
                    // returned.
                    val pair = android.util.Pair(language, zdResources.version)
                    resourcesLiveData.postValue(pair)
                }
            }
        }
        remoteDataHandler.getLabels(AuthTokenHolder.CallbackFactory.createCallback(NoOpErrorCallback(), responseListener), appId, integOrgId, integOrgType, resourceVersion, HashMap<String, String>(), language)
        val listener: ResponseListener = object : ResponseListener {
            override fun onResponse(response: ApiResponse<*>) {
                response.body()?.let {
                    val zoneResources = it as ZDTimeZone
                    applyTimeZones(zoneResources)
                    // The posted pair holds the requested timeZoneId and the version the server
                    // returned.
                    val pair = android.util.Pair(timeZoneId, zoneResources.version)
                    timeZoneLiveData.postValue(pair)
                }
            }
        }
        remoteDataHandler.getTimeZones(AuthTokenHolder.CallbackFactory.createCallback(NoOpErrorListener(), listener), appId, integOrgId, integOrgType, timeZoneVersion, HashMap<String, String>(), timeZoneId)
    }

    /**
     * Registers a push handler under userId. A message is acted on only if it is a Hashtable with
     * type "imTalk" and an appId equal to this handler's, and LoadMessageJob then processes it on
     * the IO dispatcher.
     */
    fun registerMessageHandler() {
        ZohoMessenger.setMessageHandler(userId, object : MessageHandler() {
            override fun onCustomMessage(msg: Any) {
                super.onCustomMessage(msg)
                val ht = msg as Hashtable<*, *>
                if (ht.containsKey("type") && ht["type"] == "imTalk" && ht["appId"].toString() == appId) {
                    Logger.checkAndLogMessage("onCustomMessage : $msg")
                    viewModelScope.launch(ioDispatcher) { LoadMessageJob(this@AsapChatHandler, ht as Hashtable<String, Any>).run() }
                }
            }
        })
    }

    // Hands the chat over from one bot to the other
    fun transferToOtherBot() {
        // Uses the message currently in messageLiveData. When there is none, nothing happens.
        val message = messageLiveData.value as Message?
        if (message != null) {
            val service = message.actor?.service ?: ""
            // "DESK_GC_BOT" moves to "ziaBot". Every other service, including a missing actor,
            // moves to "gcBot".
            val transferTo = when (service) {
                "DESK_GC_BOT" -> "ziaBot"
                "DESK_ZIA_BOT" -> "gcBot"
                else -> "gcBot"
            }
            // The transfer goes through dispatchEvent, so it happens only if this message can be
            // found in the local store.
            dispatchEvent(message.chat.sessionId, message.chat.messageId, "transferChat", hashMapOf<String, Any?>("transferTo" to transferTo))
        }
    }

}
