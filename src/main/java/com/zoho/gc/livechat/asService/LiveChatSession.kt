/*
 * Runs one bot or flow chat session: building it creates a Retrofit client for the domain and
 * fetches bot or flow info. It then sets the auth token from the returned server URL, creates the
 * session network client and either resumes a stored session or starts a new one. UI events enter
 * through dispatchEvent, which finds the stored message by id and either updates its chat or
 * layouts in the local store or builds an outgoing answer. Each send runs through withAuthHeaders
 * and one of the inner callback classes into sendChatMessage. That method stores and posts the
 * reply messages and maps a conversation-ended reply onto endChatState. networkClient stays null
 * until the info call succeeds, and until then every network method returns without sending.
 */
package com.zoho.gc.livechat.asService

import java.util.HashMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatInterface
import com.zoho.desk.conversation.chat.util.ZDSkipUtil
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.pojo.resources.ZDGCBOT
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.gc.livechat.ChatBaseViewModel
import com.zoho.gc.livechat.asService.network.ZDGCInfoNetworkInterface
import com.zoho.gc.livechat.asService.network.ZDGCInfoRepository
import com.zoho.gc.livechat.asService.network.ChatNetwork
import com.zoho.gc.livechat.database.SessionRepository
import com.zoho.gc.livechat.database.ZDGCSessionEntity
import com.zoho.gc.livechat.network.HostRewriteInterceptor
import com.zoho.gc.gc_base.ZohoNetworkProvider
import com.zoho.gc.livechat.pojo.ZDGCInfo
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.gc.livechat.util.SessionVariableStore
import com.zoho.gc.livechat.util.ZDGCEndChat
import com.zoho.gc.livechat.util.ZDGCSessionInfo
import com.zoho.gc.livechat.network.ProgressFileRequestBody
import com.zoho.gc.livechat.network.ApiCallback
import com.zoho.gc.livechat.network.ErrorCallback
import com.zoho.gc.livechat.network.ApiErrorException
import com.zoho.gc.livechat.network.ResponseListener
import com.zoho.gc.livechat.network.AuthTokenHolder

import java.io.File
import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Retrofit

/**
 * The type Chat view model.
 *
 *@param id Bot id or flow id.
 *@param isBot Is the chat a bot. Pass true for bot chats. Pass false for flow chats.
 */
class LiveChatSession(
        id: String,
        private val isBot: Boolean,
        integOrgId: String,
        private var domain: String,
        localDataSource: SessionRepository,
        chatZDChatLocalDataSource: ZDChatInterface,
        newChatDataStore: NewChatDataStoreInterface,
        remoteDataProvider: (Any?) -> (ChatNetwork),
) : ChatBaseViewModel( chatZDChatLocalDataSource, localDataSource, newChatDataStore) {
    /**
     * Bot id when isBot is true, flow id otherwise. It is sent as "botId" or "flowId" in every
     * session, skip and send call, and it keys the stored session state and the message list.
     */
    @JvmField val chatId: String = id
    /**
     * Organisation id passed with the session, upload, skip and send requests.
     */
    private var orgId: String = integOrgId
    /**
     * Null until the bot or flow info call succeeds. createSession, startUpload, fetchChatHistory
     * and sendChatMessage all return early while it is null.
     */
    private var networkClient: ChatNetwork? = null
    /**
     * Stays DEFAULT until sendChatMessage sees a GC_CONVERSATION_ENDED reply and posts the mapped
     * end action.
     */
    private var endChatState = MutableLiveData(ZDGCEndChat.DEFAULT);
    /**
     * Only the bot info path posts to this, so for flow chats it keeps the empty ZDGCInfo it was
     * created with.
     */
    private var chatInfo = MutableLiveData(ZDGCInfo())

    init {
        setLocalDataSource(localDataSource)
        ZohoNetworkProvider()
        val client = ZohoNetworkProvider.clientBuilder
                .addInterceptor(HostRewriteInterceptor(domain))
                .build()
        val build = Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // One repository serves both the info fetch below and loadBotLabels, so both requests go
        // through the same client and domain.
        val infoRemoteDataHandler =  ZDGCInfoRepository(build.create(ZDGCInfoNetworkInterface::class.java))
        // The flag picks the endpoint. Either way the success path must set the token before
        // remoteDataProvider is called, because the provider receives the token that was just set.
        if(isBot){
            infoRemoteDataHandler.fetchBotInfo(object : ApiCallback() {
                override fun handleSuccess(result: Response<*>?) {
                    (result?.body() as ZDGCInfo?)?.let {
                        chatInfo.postValue(it)
                        // The token must be set before getToken() is read on the next line, or the
                        // network client would be built from the previous value.
                        AuthTokenHolder.setToken(it.getServerUrl())
                        networkClient = remoteDataProvider(AuthTokenHolder.CallbackFactory.getToken())
                        // The session is loaded only after networkClient is assigned, so that
                        // startNewSession can actually initiate a chat.
                        loadSessionEntity()
                    }
                }

                // The stored session is still loaded on failure. Because networkClient stays null,
                // an existing session can show its messages, but a new one cannot be created.
                override fun handleError(e: Exception?) {
                    loadSessionEntity()
                }

            }, orgId, chatId, hashMapOf())
        }else{
            infoRemoteDataHandler.fetchFlowInfo(object : ApiCallback() {
                override fun handleSuccess(result: Response<*>?) {
                    // Unlike the bot path, a null body here still goes ahead: the token is set to
                    // "" and a client is built from it.
                    val serverUrl = (result?.body() as ZDGCInfo?)?.getServerUrl() ?: ""
                    AuthTokenHolder.setToken(serverUrl)
                    networkClient = remoteDataProvider(AuthTokenHolder.CallbackFactory.getToken())
                    loadSessionEntity()
                }

                override fun handleError(e: Exception?) {
                    loadSessionEntity()
                }

            }, orgId, chatId, hashMapOf())
        }

        // Labels are requested right after the info call is made, whatever that call's outcome.
        loadBotLabels(infoRemoteDataHandler)
    }


    fun handleAction(
            message: Message,
            action: String,
            requestData: HashMap<String, Any>
    ) {
    }

    /**
     * Fetches the label map and writes it into the chat local store as ZDLabelEntity rows. A
     * failed fetch leaves the stored labels as they were.
     */
    fun loadBotLabels(infoRemoteDataHandler: ZDGCInfoRepository) {
        val apiCallback = object : ApiCallback() {
            override fun handleSuccess(result: Response<*>?) {
                (result?.body() as ZDGCBOT?)?.let { gcbotInfo ->
                    val labels: HashMap<String, String> = gcbotInfo.getLabels()
                    val labelEntityList = ArrayList<ZDLabelEntity>()
                    // Fills labelEntityList in place with one entity per key/value pair.
                    toLabelEntities(this@LiveChatSession, labels, labelEntityList)

                    // The store write runs on the IO dispatcher inside viewModelScope, so it is
                    // cancelled if the view model is cleared first.
                    viewModelScope.launch(Dispatchers.IO) {
                        resourceUpdateCoroutine(labelEntityList)
                    }
                }
            }

            override fun handleError(e: Exception?) {

            }
        }

        infoRemoteDataHandler.getLabels(apiCallback, hashMapOf())
    }


    /**
     * Reports through callback, on the main thread, whether the stored message's current input can
     * be submitted. The callback is never invoked when the message is not found, when action is
     * not "isInputValid", or when no layout sets an input kind.
     */
    fun checkInputValidity(
        sessionId : String,
        messageId: String,
        action: String,
        queryData: HashMap<String, Any?>,
        callback: (HashMap<String, Any?>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val message = newChatDataStore.findMessage(messageId) ?: return@launch
            val chat = message.getChat()
            val chatLayouts = message.getChatLayouts()
            val layouts = message.getLayouts()
            // Any other action returns without calling the callback.
            if (action == "isInputValid") {
                var inputType = ""
                var inputId = ""
                var type = ""
                var content = ""
                // Every layout is scanned and the last recognised one wins. For example, a BUTTON
                // "Skip" followed by an INPUT whose content type is "EMAIL" gives inputType
                // "input" and type "EMAIL".
                layouts.forEach {
                    when (it.getType()) {
                        "AUDIO",
                        "VIDEO",
                        "EMOJI",
                        "BUTTON",
                        "CARD",
                        "IMAGE",
                        "URL_BUTTON" -> {
                            // A button with id "Skip" does not count as a choice, so a message
                            // holding only a Skip button ends with inputType "".
                            if (it.getId() != "Skip")
                                inputType = "choice"
                        }

                        "INPUT" -> {
                            inputId = it.getId()
                            content = it.getContent()
                            // INPUT content must be JSON with a "type" key, otherwise
                            // JSONException is thrown inside this coroutine.
                            val jsonObject = JSONObject(content)
                            type = jsonObject.getString("type")
                            inputType = if (type == "FILE") {
                                "attachment"
                            } else {
                                "input"
                            }
                        }
                        else -> {
                            it.getType()
                        }
                    }
                }
                when (inputType) {
                    "input" -> {
                        // The answer is read from the chat layout whose id matches the INPUT
                        // layout's id. If none matches, the value is treated as "".
                        val inputLayout : ChatLayout?= chatLayouts.filter { it.getId() == inputId }.getOrNull(0)
                        val inputResponse = inputLayout?.getValue() ?: ""
                        // An empty result means no length error. An empty answer is still invalid,
                        // since isValid is true only when the value is non-empty and err is empty.
                        val  err = getLengthValidationMessage(type, inputResponse)
                        val isValid = if (inputLayout?.getValue()?.isNotEmpty() == true) {
                             err.isEmpty()
                        } else {
                            false
                        }

                        val responseMap : HashMap<String, Any?> = hashMapOf("isValid"  to isValid)
                        // A length error is routed through dispatchEvent so the chat status
                        // becomes LENGTH_VALIDATION_ERROR with the message. Once the length is
                        // fine again, "noError" clears that status, but only if it was set.
                        if(err.isNotEmpty()){
                            dispatchEvent(sessionId,messageId, "onLengthValidationError", hashMapOf<String, Any?>("errorMessage" to err))
                        }else if(chat.getStatus()=="LENGTH_VALIDATION_ERROR"){
                            dispatchEvent(sessionId,messageId, "noError", hashMapOf())
                        }
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.invoke(responseMap)
                        }
                    }
                    "choice" -> {
                        // A choice is valid as soon as any chat layout is selected.
                        val selectedLayouts = chatLayouts.filter { it.isSelected() }
                        val resultMap = HashMap<String, Any?>()
                        resultMap["isValid"] = selectedLayouts.isNotEmpty()
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.invoke(resultMap)
                        }
                    }
                    "attachment" -> {
                        // Only the first selected layout is checked. Its value is the JSON map
                        // stored by "onFileUpload", and it counts as valid only once the upload
                        // has put an "attachmentId" key into it.
                        val selectedLayout = chatLayouts.filter { it.isSelected() }.getOrNull(0)
                        if (selectedLayout != null) {
                            val value = Gson().fromJson(
                                    selectedLayout.getValue(),
                                    HashMap::class.java
                            )
                            val containsKey = value.containsKey("attachmentId")
                            val responseMap = HashMap<String, Any?>()
                            responseMap["isValid"] = containsKey
                            viewModelScope.launch(Dispatchers.Main) {
                                callback.invoke(responseMap)
                            }
                        } else {
                            val responseMap = HashMap<String, Any?>()
                            responseMap["isValid"] = false
                            viewModelScope.launch(Dispatchers.Main) {
                                callback.invoke(responseMap)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setOrgId(id : String){
    }

    fun setDomain(domain : String){
    }


    /**
     * LiveData that observers read to learn which end-of-conversation action the server signalled.
     */
    fun getEndChatState(): MutableLiveData<ZDGCEndChat> = endChatState

    fun getChatId(): String = chatId


    /**
     * Holds the bot info fetched during construction. sendChatMessage reads its first configured
     * action.
     */
    fun getChatInfo(): MutableLiveData<ZDGCInfo> = chatInfo

    /**
     * Looks up the stored session state for chatId on IO threads. An emitted entity restores
     * sessionId and loads its messages. The completion handler starts a new session, while an
     * error is swallowed without action.
     */
    fun loadSessionEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            localDataSource.getSessionState(getChatId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ entity: ZDGCSessionEntity ->
                        setSessionId(entity.sessionId)
                        loadMessages(chatId)
                    }, {

                    }, {
                        startNewSession()
                    })
        }
    }

    /**
     * Stored data for chatId is deleted in a separate coroutine, while auth headers are requested
     * and the session is initiated at the same time. The two steps have no ordering between them.
     */
    private fun startNewSession() {
        viewModelScope.launch(Dispatchers.IO) {
            newChatDataStore.deleteApp(chatId)
        }
        withAuthHeaders { headerMap ->
            createSession(headerMap)
        }
    }

    /**
     * Requests a new chat session from the server. The body carries the current session variables,
     * and the params carry the chat id and the org id. For example, isBot=true, chatId="b1" and
     * orgId="o1" give params {botId=b1, orgId=o1}.
     */
    private fun createSession(headerMap: HashMap<String, Any?>) {
        val body = HashMap<String, Any?>()
        body["sessionVariableValues"] = SessionVariableStore.sessionVariables
        // Without a network client no request is made and no new session appears.
        val chatNetwork = networkClient ?: return
        val listener = object : ResponseListener {
            override fun onResponse(response: Response<*>) {
                // The initiate reply is a ZDGCSession: its handler saves it and stores its first
                // messages.
                SessionResponseHandler(this@LiveChatSession).onResponse(response)
                // Messages are reloaded only after the handler has stored the initiate reply, so
                // the list includes the session's first messages.
                loadMessages(chatId)
            }
        }
        val errorCallback = SessionErrorCallback(this)
        // Errors go to SessionErrorCallback and successes to the listener, combined into the one
        // callback the network call takes.
        val finalCallback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, listener)
        val params = HashMap<String, Any?>()
        params[if (isBot) "botId" else "flowId"] = chatId
        params["orgId"] = orgId
        chatNetwork.initiateChat(finalCallback, params, body, headerMap)
    }


    /**
     * Uploads a file for the current sessionId and returns the Call so the caller can keep it for
     * cancelling. It returns null, without calling onFailed, when no network client exists yet.
     * FileUploadCallback handles the success reply.
     */
    override fun startUpload(
            file: File,
            message: Message,
            listener: ProgressFileRequestBody.ProgressListener,
            headerMap: HashMap<String, Any?>,
            onFailed: ErrorCallback
    ): Call<*>? {
        val chatNetwork = networkClient ?: return null
        val callback = FileUploadCallback(file, this, message)
        val fa : ErrorCallback = onFailed
        return chatNetwork.uploadAttachment(AuthTokenHolder.CallbackFactory.createCallback(fa, callback), orgId, sessionId, file, hashMapOf(), listener, headerMap)
    }

    /**
     * Routes every UI event for one stored message. The message, its chat, its chat layouts and
     * its layouts are re-read from the store on each call, and nothing happens if messageId is
     * unknown. Status changes run in fresh CoroutineScope(Dispatchers.IO) launches that are not
     * tied to viewModelScope. Nested dispatchEvent calls each start their own coroutine with no
     * ordering against the caller.
     */
    override fun dispatchEvent(
        sessionId: String,
        messageId: String,
        action: String,
        requestData: HashMap<String, Any?>
    ) {
        viewModelScope.launch(Dispatchers.IO) d@{
            val message = newChatDataStore.findMessage(messageId) ?: return@d
            val chat = message.getChat()
            val chatLayouts = message.getChatLayouts()
            val layouts = message.getLayouts()
            when (action) {
                "onValidationError" -> {
                    // A missing "errorMessage" key gives the text "null", since toString() on a
                    // null Any? returns "null".
                    val errorMessage = requestData["errorMessage"].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        chatValidationErrorCoroutine(chat, errorMessage)
                    }

                }
                "onError" -> {
                    val errorMessage = (requestData["errorMessage"]).toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        chatErrorCoroutine(chat, errorMessage)
                    }

                }
                "onLengthValidationError" -> {
                    val errorMessage = requestData["errorMessage"].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        chatLengthErrorCoroutine(chat, errorMessage)
                    }
                }
                "noError" -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        chatStatusResetCoroutine(chat)
                    }
                }
                "deleteMessage" -> {
                    // A skipped message keeps its row and only has its skip mark and status
                    // cleared. Any other message is deleted from the store.
                    if (with(ZDSkipUtil) { message.isSkipped() }) {
                        CoroutineScope(Dispatchers.IO).launch {
                            chatMetaClearCoroutine(chat)
                        }
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            deleteChatCoroutine(chat)
                        }

                    }
                }
                "onFileUpload" -> {
                    // The whole requestData map, as JSON, is stored in the chat layout at the same
                    // index as each INPUT layout and marked selected. This relies on chatLayouts
                    // being index-aligned with layouts and at least as long.
                    var index = 0
                    layouts.forEach {
                        when (it.getType()) {
                            "INPUT" -> {
                                val value = Gson().toJson(requestData)
                                chatLayouts[index].setValue(value)
                                chatLayouts[index].setSelected(true)
                            }
                        }
                        index++
                    }
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                "onFileDeleted" -> {
                    // Clears the value and selection of every chat layout at a layouts index, not
                    // only the INPUT one.
                    layouts.forEachIndexed { index, _ ->
                        chatLayouts[index].setValue("")
                        chatLayouts[index].setSelected(false)
                    }
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                "onFileCanceled" -> {
                    // The in-flight upload is cancelled by the chat's message id before the
                    // layouts are cleared the same way "onFileDeleted" clears them.
                    cancelUpload(chat.getMessageId())
                    layouts.forEachIndexed { index, _ ->
                        chatLayouts[index].setValue("")
                        chatLayouts[index].setSelected(false)
                    }
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                "onDatePicked", "onTextChanged", "onSeekBarProgress" -> {
                    val value = requestData["value"].toString()
                    val layoutId = requestData["layoutId"].toString()
                    layouts.forEachIndexed { index, layout ->
                        if (layout.getType() == "INPUT" && layout.getId() == layoutId) {
                            chatLayouts[index].setValue(value)
                        }
                    }
                    if (message.getChat().getStatus() == "VALIDATION_ERROR") {
                        dispatchEvent(sessionId, messageId, "noError", HashMap())
                    }
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                "onButtonSelection" -> {
                    // The incoming flag is the previous state, so the new state is its inverse
                    val isSelected = !requestData["isSelected"].toString().toBoolean()
                    val buttonId = requestData["buttonId"].toString()
                    // REPLY items behave as a single choice: each one is deselected unless it is
                    // the tapped id and the new state is selected. SELECT items toggle only the
                    // tapped id. For example, with REPLY buttons A (selected) and B, tapping B
                    // with isSelected "false" makes A false and B true. Layout content must hold
                    // an "action" key or JSONException is thrown.
                    layouts.forEachIndexed { index, layout ->
                        when (layout.getType()) {
                            "URL_BUTTON", "CARD", "AUDIO", "EMOJI", "IMAGE", "VIDEO", "BUTTON" -> {
                                val content = JSONObject(layout.getContent())
                                if (content.getString("action") == "REPLY") {
                                    chatLayouts[index].setSelected(chatLayouts[index].getId() == buttonId && isSelected)
                                } else if (content.getString("action") == "SELECT" && chatLayouts[index].getId() == buttonId) {
                                    chatLayouts[index].setSelected(isSelected)
                                }
                            }
                        }
                    }
                    newChatDataStore.updateChatLayout(chatLayouts)
                }
                "onMessageSkipped" -> {
                    // A pending upload for this message is cancelled and its layouts cleared
                    // before the skip is recorded.
                    if (pendingCalls.containsKey(messageId)) {
                        dispatchEvent(
                            sessionId,
                            messageId,
                            "onFileCanceled",
                            requestData
                        )
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        // Marks the chat skipped locally and then sends the skip request through
                        // ChatMetaCallback.
                        markChatSkippedCoroutine(chat, message)
                    }
                }
                "resend" -> {
                    // A message already marked skipped is resent as a skip. Otherwise the body is
                    // rebuilt from the stored chat according to its type, and any other type sends
                    // nothing.
                    if (with(ZDSkipUtil) { message.isSkipped() }) {
                        dispatchEvent(
                            sessionId,
                            messageId,
                            "onMessageSkipped",
                            requestData
                        )
                    } else {
                        when (message.getChat().getType()) {
                            "TEXT" -> {
                                val body = HashMap<String, Any?>()
                                val typedObject = JSONObject(message.getChat().getTypeObject())
                                // TEXT resends the stored "message" text. If the type object has
                                // no "message" key, nothing is sent.
                                if (typedObject.has("message")) {
                                    body["message"] = typedObject.getString("message")
                                    CoroutineScope(Dispatchers.IO).launch {
                                        chatSyncCoroutine(message, body)
                                    }
                                }
                            }
                            "ATTACHMENT" -> {
                                val body = HashMap<String, Any?>()
                                val typedObject = JSONObject(message.getChat().getTypeObject())
                                if (typedObject.has("attachmentId")) {
                                    // ATTACHMENT resends the stored attachmentId under the
                                    // "message" key.
                                    body["message"] = typedObject.getString("attachmentId")
                                    CoroutineScope(Dispatchers.IO).launch {
                                        chatSyncCoroutine(message, body)
                                    }
                                }
                            }
                            "LAYOUT" -> {
                                val body = HashMap<String, Any?>()
                                // LAYOUT resends the ids of all layouts, not only the selected
                                // ones, with CARD ids cut at the first "_". For example, "c7_2"
                                // becomes "c7".
                                val selectedElementIds = layouts.map {
                                    if (it.getType() == "CARD") it.getId().split("_").first() else it.getId()
                                }
                                if (selectedElementIds.isNotEmpty()) {
                                    body["selectedElementIds"] = selectedElementIds
                                    CoroutineScope(Dispatchers.IO).launch {
                                        chatSyncCoroutine(message, body)
                                    }
                                }
                            }
                        }
                    }
                }
                "submitChoice" -> {
                    // Works out the input kind with the same last-layout-wins scan as
                    // checkInputValidity. Here CARD gives "card_choice", and an INPUT of type
                    // LOCATION overrides "input" with "location".
                    var inputType = ""
                    var inputId = ""
                    var type = ""
                    message.getLayouts().forEach {
                        when (it.getType()) {
                            "CARD" -> {
                                inputType = "card_choice"
                            }
                            "URL_BUTTON", "AUDIO", "EMOJI", "IMAGE", "VIDEO", "BUTTON" -> {
                                if (it.getId() != "Skip")
                                    inputType = "choice"
                            }
                            "INPUT" -> {
                                inputId = it.getId()
                                type = JSONObject(it.getContent()).getString("type")
                                inputType = if (type == "FILE") {
                                    "attachment"
                                } else {
                                    "input"
                                }
                                if (type == "LOCATION") {
                                    inputType = "location"
                                }
                            }
                            else -> {
                                it.getType()
                            }
                        }
                    }
                    when (inputType) {
                        "attachment" -> {
                            val body = HashMap<String, Any?>()
                            val attachmentIds = ArrayList<String>()
                            var typedObject = JSONObject()
                            // Each selected chat layout's value is parsed as the upload map.
                            // typedObject is rebuilt for every selected layout, so it ends up
                            // describing the last one, while the body sends the first collected
                            // attachmentId.
                            chatLayouts.forEachIndexed { index, chatLayout ->
                                if (chatLayout.isSelected()) {
                                    val attachment = Gson().fromJson(chatLayout.getValue(), HashMap::class.java)
                                    if (attachment.containsKey("attachmentId")) {
                                        attachmentIds.add(attachment["attachmentId"].toString())
                                    }
                                    JSONObject(layouts[index].getContent())
                                    // The name is the last path segment of "path":
                                    // "/cache/a/photo.jpg" gives "photo.jpg".
                                    typedObject = JSONObject().put("type", "${attachment["type"]}").put("url", "${attachment["path"]}")
                                            .put("name", File(attachment["path"].toString()).name).put("attachmentId", "${attachment["attachmentId"]}")
                                }
                            }
                            // If no selected layout carries an attachmentId, nothing is stored or
                            // sent.
                            if (attachmentIds.isNotEmpty()) {
                                body["message"] = attachmentIds.first()
                                val typeObject = typedObject.toString()
                                // A local answer message of type ATTACHMENT is built for this
                                // session and chat. insertAndSyncCoroutine stores it before
                                // sending the body.
                                val submittedMessage = LiveChatHelper.buildMessageFromTable(
                                    buildInboundMessagePayload(this@LiveChatSession, message, "ATTACHMENT", typeObject), sessionId, chatId)
                                CoroutineScope(Dispatchers.IO).launch {
                                    insertAndSyncCoroutine(submittedMessage, body)
                                }
                            }
                        }
                        "choice", "card_choice" -> {
                            val body = HashMap<String, Any?>()
                            val selectedIds = ArrayList<String>()
                            for (chatLayout in chatLayouts) {
                                if (chatLayout.isSelected()) {
                                    // Card layout ids are trimmed at the first "_" so that only
                                    // the card's own id is sent.
                                    val id = if (inputType == "card_choice") {
                                        chatLayout.getId().split("_").first()
                                    } else {
                                        chatLayout.getId()
                                    }
                                    selectedIds.add(id)
                                }
                            }
                            if (selectedIds.isNotEmpty()) {
                                body["selectedElementIds"] = selectedIds
                                // The local answer keeps the original chat type and a type object
                                // filtered to the selected ids.
                                val submittedTypedObject = filterChatRows(message, selectedIds)
                                val messageType = message.getChat().getType()
                                val submittedMessage = LiveChatHelper.buildMessageFromTable(
                                    buildInboundMessagePayload(this@LiveChatSession, message, messageType, submittedTypedObject.toString()),
                                    sessionId, chatId)
                                CoroutineScope(Dispatchers.IO).launch {
                                    insertAndSyncCoroutine(submittedMessage, body)
                                }
                            }
                        }
                        "input" -> {
                            val inputLayout = chatLayouts.firstOrNull { it.getId() == inputId }
                            // A valid value is sent as "message", and the local answer is a TEXT
                            // message {"message": value}. An invalid value is not sent; instead
                            // the chat gets VALIDATION_ERROR with the message from ZDUtil, which
                            // the next text edit clears.
                            if (ZDUtil.inputValidation(inputLayout?.getValue() ?: "", type)) {
                                val body = HashMap<String, Any?>()
                                var value = ""
                                for (chatLayout in chatLayouts) {
                                    if (chatLayout.getId() == inputId) {
                                        body["message"] = chatLayout.getValue()
                                        value = chatLayout.getValue()
                                        break
                                    }
                                }
                                val submittedMessage = LiveChatHelper.buildMessageFromTable(
                                    buildInboundMessagePayload(this@LiveChatSession, message, "TEXT", JSONObject().put("message", value).toString()),
                                    sessionId, chatId)
                                CoroutineScope(Dispatchers.IO).launch {
                                    insertAndSyncCoroutine(submittedMessage, body)
                                }
                            } else {
                                val errorMessage = ZDUtil.validationErrorMessage(inputLayout?.getValue() ?: "", type)
                                dispatchEvent(sessionId, chat.getMessageId(), "onValidationError",
                                    hashMapOf<String, Any?>("errorMessage" to errorMessage))
                            }
                        }
                        "location" -> {
                            // Validated the same way as "input". On failure, however, it sends
                            // "onError", so the chat gets status ERROR instead of
                            // VALIDATION_ERROR.
                            val inputLayout = chatLayouts.firstOrNull { it.getId() == inputId }
                            if (ZDUtil.inputValidation(inputLayout?.getValue() ?: "", type)) {
                                val body = HashMap<String, Any?>()
                                var value = ""
                                for (chatLayout in chatLayouts) {
                                    if (chatLayout.getId() == inputId) {
                                        body["message"] = chatLayout.getValue()
                                        value = chatLayout.getValue()
                                        break
                                    }
                                }
                                // The value is stored as "latitude,longitude"
                                val coordinates = value.split(",")
                                // The raw "latitude,longitude" text is sent as "message", and the
                                // local copy splits it. "12.9,77.6" gives latitude "12.9" and
                                // longitude "77.6", while a value with no comma puts the same text
                                // in both fields.
                                val submittedMessage = LiveChatHelper.buildMessageFromTable(
                                    buildInboundMessagePayload(this@LiveChatSession, message, "LOCATION",
                                        "{\"latitude\":\"" + coordinates.first() + "\",\"longitude\":\"" +
                                                coordinates.last() + "\"}"),
                                    sessionId, chatId)
                                CoroutineScope(Dispatchers.IO).launch {
                                    insertAndSyncCoroutine(submittedMessage, body)
                                }
                            } else {
                                val errorMessage = ZDUtil.validationErrorMessage(inputLayout?.getValue() ?: "", type)
                                dispatchEvent(sessionId, chat.getMessageId(), "onError",
                                    hashMapOf<String, Any?>("errorMessage" to errorMessage))
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends a skip request for the current session through skipChat and stores the messages it
     * returns. A 401 with error code "invalid_sessionid" posts SESSION_EXPIRED. Any other failure
     * marks the given chat ERROR with the TAP_TO_RESEND label.
     */
    fun fetchChatHistory(chat: Chat, headerMap: HashMap<String, Any?>) {
        val chatNetwork = networkClient ?: return

        val listener = object : ResponseListener {
            override fun onResponse(response: Response<*>) {
                // A null body is ignored. Otherwise "data" must be a list of maps, or the cast
                // throws.
                val hashTable = response.body() as Hashtable<*, *>?
                if (hashTable != null) {
                    val messageList: ArrayList<LinkedTreeMap<String, Any>> =
                        hashTable["data"] as ArrayList<LinkedTreeMap<String, Any>>
                    val messageArray = ArrayList<Message>()
                    for (messageObj in messageList) {
                        // Each map is turned into JSON and read back as a Hashtable, the form
                        // LiveChatHelper.buildMessageFromTable accepts.
                        var gsonMap = Gson().toJson(messageObj);
                        var msgObj = Gson().fromJson(gsonMap, Hashtable::class.java)
                        val message = LiveChatHelper.buildMessageFromTable(msgObj as Hashtable<String, Any>, sessionId, chatId)
                        messageArray.add(message)
                    }
                    // The store insert runs on IO and the list post on Main, in two separate
                    // scopes with no ordering between them.
                    CoroutineScope(Dispatchers.IO).launch {
                        this@LiveChatSession.insertMessagesSequentially(messageArray)
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        this@LiveChatSession.postMessageListValue(messageArray)
                    }
                }
            }
        }

        val errorCallback = object : ErrorCallback {
            override fun onError(e: Exception) {
                if (e is ApiErrorException && e.getResponse().code() == 401 && e.getErrorCode() == "invalid_sessionid") {
                    progressLiveData.postValue(ZDGCSessionInfo.SESSION_EXPIRED)
                    return
                }
                val errorMessage = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_TO_RESEND)
                var errorMap = hashMapOf<String, Any?>("errorMessage" to errorMessage)
                dispatchEvent(sessionId, chat.getMessageId(), "onError", errorMap)
            }
        }
        val finalCallback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, listener)

        // The params map holds two pairs: "botId" or "flowId" mapped to chatId, and "orgId".
        chatNetwork.skipChat(finalCallback,sessionId, hashMapOf(
            if(isBot)
                "botId" to chatId
            else
                "flowId" to chatId, "orgId" to orgId), headerMap)
    }

    /**
     * Sends body for the current session and handles the reply like fetchChatHistory. Each
     * returned message is passed to chatMessageUpdater with the chat that was sent, and the batch
     * is posted to the message list. Failures are handled the same way: SESSION_EXPIRED on an
     * invalid session id, otherwise the sent chat is marked ERROR with TAP_TO_RESEND.
     */
    fun sendChatMessage(chat: Chat, body: HashMap<String, Any?>, headerMap: HashMap<String, Any?>) {
        val chatNetwork = networkClient ?: return
        val listener = object : ResponseListener {
            override fun onResponse(response: Response<*>) {
                val hashTable = response.body() as Hashtable<*, *>?
                if (hashTable != null) {
                    val messageList: ArrayList<LinkedTreeMap<String, Any>> =
                        hashTable["data"] as ArrayList<LinkedTreeMap<String, Any>>
                    val messageArray = ArrayList<Message>()

                    for (messageObj in messageList) {
                        val gsonMap = Gson().toJson(messageObj)
                        val msgObj = Gson().fromJson(gsonMap, Hashtable::class.java)
                        val message = LiveChatHelper.buildMessageFromTable(msgObj as Hashtable<String, Any>, sessionId, chatId)
                        messageArray.add(message)
                        // A non-empty type object must be valid JSON, or JSONException is thrown
                        // while parsing the reply.
                        if (message.getChat().getTypeObject().isNotEmpty()) {
                            val gsonObj = JSONObject(message.getChat().getTypeObject())
                            if (message.getChat().getType() == "EXTERNAL_INFO" && gsonObj.has("action") && gsonObj.getString("action") == "GC_CONVERSATION_ENDED") {
                                // The end action is only posted when chatInfo holds properties
                                // with at least one action.
                                if(chatInfo.value != null && chatInfo.value!!.getProperties() != null &&
                                    chatInfo.value!!.getProperties().getActions() != null && chatInfo.value!!.getProperties().getActions().isNotEmpty()){

                                    val action = chatInfo.value!!.getProperties().getActions().first().getAction()


                                    // Only the first configured action is used, and an
                                    // unrecognised name maps to DEFAULT. For example,
                                    // "deleteConversation" posts ZDGCEndChat.DELETE.
                                    val endChatAction = when (action) {
                                        "restartConversation" -> ZDGCEndChat.RESTART
                                        "deleteConversation" -> ZDGCEndChat.DELETE
                                        "endConversation" -> ZDGCEndChat.END
                                        else -> ZDGCEndChat.DEFAULT
                                    }
                                    endChatState.postValue(endChatAction)
                                }
                            }
                        }
                    }
                    // Each message is updated in its own coroutine, so the updates have no fixed
                    // order among themselves.
                    for (newMessage in messageArray) {
                        CoroutineScope(Dispatchers.IO).launch {
                            this@LiveChatSession.chatMessageUpdater(chat, newMessage)
                        }
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        this@LiveChatSession.postMessageListValue(messageArray)
                    }
                }
            }
        }

        val errorCallback = object : ErrorCallback {
            override fun onError(e: Exception) {
                if (e is ApiErrorException && e.getResponse().code() == 401 && e.getErrorCode() == "invalid_sessionid") {
                    progressLiveData.postValue(ZDGCSessionInfo.SESSION_EXPIRED)
                    return
                }
                val errorMessage = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_TO_RESEND)
                var errorMap = hashMapOf<String, Any?>("errorMessage" to errorMessage)
                dispatchEvent(sessionId, chat.getMessageId(), "onError", errorMap)

            }
        }
        val finalCallback = AuthTokenHolder.CallbackFactory.createCallback(errorCallback, listener)

        chatNetwork.sendChat(finalCallback, sessionId, hashMapOf(
            if(isBot)
                "botId" to chatId
            else
                "flowId" to chatId, "orgId" to orgId), body, headerMap)
    }

    companion object{
        /**
         * Appends one ZDLabelEntity per key of labels to the caller's labelEntityList, copying the
         * key and its value. The order follows HashMap iteration and is not stable.
         */
        fun toLabelEntities(
            liveChatSession: LiveChatSession,
            labels: HashMap<String, String>,
            labelEntityList: ArrayList<ZDLabelEntity>
        ) {
            for (key in labels.keys) {
                val labelEntity = ZDLabelEntity()
                val value = labels[key]
                labelEntity.setKey(key)
                labelEntity.setValue(value)
                labelEntityList.add(labelEntity)
            }
        }
    }


    /**
     * Writes the label entities to the chat local store.
     */
    private suspend fun resourceUpdateCoroutine(resources: ArrayList<ZDLabelEntity>) {
        chatLocalDataSource.updateResource(resources)
    }

    /**
     * Stores the message before requesting auth headers, so a local copy exists before the send
     * starts.
     */
    private suspend fun insertMessageCoroutine(message: Message, params: HashMap<String, Any?>) {
        newChatDataStore.insertMessage(message)
        withAuthHeaders(InsertMessageCallback(message, params))
    }

    /**
     * Passed to withAuthHeaders. When the headers arrive, it sends params for the message's chat
     * through sendChatMessage.
     */
    inner class InsertMessageCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    /**
     * Marks the chat as skipped with a GC_SKIPPED meta entry and clears its status. The change is
     * saved before the skip request is sent through ChatMetaCallback.
     */
    private suspend fun markChatSkippedCoroutine(chat: Chat, message: Message) {
        chat.meta = "[{\"name\":\"GC_SKIPPED\",\"value\":\"true\"}]"
        chat.status = ""
        newChatDataStore.updateChat(chat)
        withAuthHeaders(ChatMetaCallback(message))
    }

    /**
     * Receives the auth headers and sends the skip request for the message's chat via
     * fetchChatHistory.
     */
    inner class ChatMetaCallback(private val message: Message) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            fetchChatHistory(message.chat, authHeaders)
        }
    }

    /**
     * Sets status ERROR and the error text. "resend" is expected for this status.
     */
    private suspend fun chatErrorCoroutine(chat: Chat, errorMessage: String) {
        chat.status = "ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    /**
     * VALIDATION_ERROR is the status that "onDatePicked", "onTextChanged" and "onSeekBarProgress"
     * clear on the next edit.
     */
    private suspend fun chatValidationErrorCoroutine(chat: Chat, errorMessage: String) {
        chat.status = "VALIDATION_ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    /**
     * LENGTH_VALIDATION_ERROR is the status that checkInputValidity clears once the length is
     * accepted.
     */
    private suspend fun chatLengthErrorCoroutine(chat: Chat, errorMessage: String) {
        chat.status = "LENGTH_VALIDATION_ERROR"
        chat.message = errorMessage
        newChatDataStore.updateChat(chat)
    }

    /**
     * Clearing both fields makes the chat no longer match any of the error statuses above.
     */
    private suspend fun chatStatusResetCoroutine(chat: Chat) {
        chat.status = ""
        chat.message = ""
        newChatDataStore.updateChat(chat)
    }

    /**
     * Resends an existing message without inserting a new local copy.
     */
    private suspend fun chatSyncCoroutine(message: Message, params: HashMap<String, Any?>) {
        withAuthHeaders(ChatSyncCallback(message, params))
    }

    /**
     * Same sending behaviour as InsertMessageCallback: the message's chat, the given params and
     * the received headers go to sendChatMessage.
     */
    inner class ChatSyncCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    private suspend fun directSyncCoroutine(message: Message, params: HashMap<String, Any?>) {
        withAuthHeaders(DirectSyncCallback(message, params))
    }

    /**
     * Sends params for the message's chat via sendChatMessage once headers are available, just as
     * ChatSyncCallback does.
     */
    inner class DirectSyncCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    private suspend fun readSyncCoroutine(message: Message, params: HashMap<String, Any?>) {
        withAuthHeaders(ReadSyncCallback(message, params))
    }

    /**
     * Sends params for the message's chat via sendChatMessage once headers are available, just as
     * ChatSyncCallback does.
     */
    inner class ReadSyncCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    /**
     * Removes the skip mark and the status, so a skipped message no longer counts as skipped for
     * "resend".
     */
    private suspend fun chatMetaClearCoroutine(chat: Chat) {
        chat.meta = ""
        chat.status = ""
        newChatDataStore.updateChat(chat)
    }

    private suspend fun deleteChatCoroutine(chat: Chat) {
        newChatDataStore.deleteChat(chat)
    }

    /**
     * Used by "submitChoice". The locally built answer is stored first, then the body is sent with
     * that answer's chat, and sendChatMessage applies the reply messages against it.
     */
    private suspend fun insertAndSyncCoroutine(message: Message, params: HashMap<String, Any?>) {
        newChatDataStore.insertMessage(message)
        withAuthHeaders(InsertAndSyncCallback(message, params))
    }

    inner class InsertAndSyncCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }

    /**
     * Sends params for the message's chat via sendChatMessage once headers are available, just as
     * ChatSyncCallback does.
     */
    inner class MessageSyncCallback(
        private val message: Message,
        private val params: HashMap<String, Any?>
    ) : (HashMap<String, Any?>) -> Unit {
        override fun invoke(authHeaders: HashMap<String, Any?>) {
            sendChatMessage(message.chat, params, authHeaders)
        }
    }
}
