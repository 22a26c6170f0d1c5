/*
 * Coordinates chat conversations between a remote message API, a local message store, a content
 * provider for conversation rows, and user preferences. startConversation calls openConversation,
 * which reads the latest stored question for an acknowledgement key and sends it to the server. It
 * then passes the reply to updateConversation, which writes the server IDs and status back under
 * the shared conversation mutex. leaveMessage sends an offline message and records a missed-chat
 * entry on success; on one server error code it reopens the chat through openConversation instead.
 * LiveChatState's pending key acts as a guard: openConversation refuses to run while the key is
 * set, and each public flow here clears it before returning.
 */
package com.valvirio.android

import android.app.Application
import android.content.ContentValues

import com.google.gson.Gson
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so instances come only from getInstance. Every collaborator below is
 * lazy or a getter, so building the service touches no store or network until a method runs.
 */
class ConversationService private constructor(private val application: Application) : ConversationApi {

    private val messageRemote: RemoteMessageRepository by lazy { RemoteMessageRepository() }
    /**
     * The getter asks GsonHolder each time it is read; the instance is not cached in this class.
     */
    private val gson: Gson
        get() = GsonHolder.get()
    private val remoteCaller: RemoteCaller by lazy { RemoteCaller() }
    private val conversationDao: ConversationDao by lazy { ConversationDao.getInstance() }
    private val userPrefs: UserPrefs by lazy { UserPrefs.getInstance(application) }
    private val chatDao: LocalMessageStore by lazy { LocalMessageStore.getInstance() }
    private val dataSource: ChatDataSource by lazy { ChatDataSource.getInstance(application) }
    private val sessionState: SessionState by lazy { SessionState.getInstance() }

    /**
     * Filters stored messages by acknowledgement key, optional chatId and the Question type, then
     * takes the first emission of that query. Its first entity is converted to a Message; the
     * result is null when that emission holds no entity.
     */
    private suspend fun fetchLatestQuestion(
        acknowledgementKey: String?,
        chatId: String? = null
    ): Message? {
        return chatDao.getQuestions(acknowledgementKey, chatId, Message.Type.Question).map { messages ->
            messages.first().firstOrNull()?.toMessage(application, gson)
        }.b()
    }

    /**
     * Applies a successful leave-message reply to local state, entirely inside the conversation
     * mutex. A null reply, or no chat for its acknowledgement key, returns without writing
     * anything.
     */
    private suspend fun recordMissedChat(response: ConversationResponse?) {
        if (response == null) return
        SyncLocks.instance.conversation.getMutex().withLock {
            // return@withLock leaves only the locked block, so none of the writes below happen for
            // an unknown conversation.
            val chat = LiveChatUtil.getChatFromConvID(response.acknowledgementKey) ?: return@withLock
            // One value, elapsed time since start plus 700, is reused for both time strings and
            // the Time entity of the inserted message.
            val time = TimeSync.getElapsedSinceStart() + 700
            // The MISSED_CHAT info message is inserted only when the reply carries a chatId; the
            // writes after this block run either way.
            response.chatId?.let { chatId ->
                chatDao.updateMessage(
                    MessageEntity(
                        response.acknowledgementKey,
                        response.id,
                        chatId,
                        null,
                        null,
                        Message.Type.InfoMessage.stringValue,
                        Message.Status.Sent.ordinal,
                        time.toString(),
                        time.toString(),
                        gson.toJson(MessageResponse.Message(null, null, null, null, null, "MISSED_CHAT")),
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        MessageEntity.Time(time, time, -1L)
                    ),
                    true
                )
            }
            // Swaps the temporary identifiers held for this acknowledgement key for the reply's
            // visitor id, chatId and wmsChatId.
            chatDao.updateConversationTemp(
                null,
                response.acknowledgementKey,
                response.id,
                response.chatId,
                response.wmsChatId
            )
            val values = ContentValues().apply {
                put("CHATID", response.chatId)
                put("RCHATID", response.wmsChatId)
            }
            // The row is matched by the chat's old chid, so this must run before chat.chid is
            // overwritten below; in the other order the update would look for the new ID and miss
            // the row.
            application.contentResolver?.update(ZohoLDContract.a.a, values, "CHATID=?", arrayOf(chat.chid))
            response.referenceId?.let { chat.setVisitid(it) }
            chat.setVisitorid(response.id)
            // Status 3 is one of the three values, 2, 3 and 4, that hasActiveConversations selects
            // as active rows.
            chat.status = 3
            chat.chid = response.chatId
            // Runs after every in-memory field is set, so the synced chat carries the new visit
            // ID, visitor ID, status and chid together.
            CursorUtility.syncConversation(chat)
            chatDao.updateMessageStatus(response.id, Message.Type.Question, Message.Status.Sent)
        }
    }

    /**
     * Posts an offline message for a conversation and reports the resulting chat ID and whether
     * the chat was reopened. The pending key is cleared on every return path.
     */
    override suspend fun leaveMessage(
        chatId: String?,
        acknowledgementKey: String?,
        departmentId: String?,
        leaveMessageInfo: String?,
        chatInfo: String?
    ): SalesIQResult<LeaveMessageResponse> {
        val screenName = userPrefs.getScreenName()
        val visitorWmsId = userPrefs.getVisitorWmsId()
        // A ReopenQuestion message takes priority; the plain Question is used only when no reopen
        // question is found.
        val question =
            chatDao.getQuestions(acknowledgementKey, chatId, Message.Type.ReopenQuestion).b()?.first()?.firstOrNull()
                ?: chatDao.getQuestions(acknowledgementKey, chatId, Message.Type.Question).b()?.first()?.firstOrNull()
        // Example: with screenName null and an empty messageId, the error text ends with
        // "screenName, messageId.".
        if (screenName == null || visitorWmsId == null || question?.messageId.isNullOrEmpty()) {
            LiveChatState.clearPendingKey()
            return SalesIQResult.b.c(
                Throwable(
                    "The following variable(s) must not be null for /leavemessage: " + listOf(
                        screenName to "screenName",
                        visitorWmsId to "visitorWmsId",
                        question?.messageId to "messageId"
                    ).joinPairLabels()
                )
            )
        }
        // The guard above returned when messageId was null or empty, so the !! below sees a
        // non-null value.
        val response = messageRemote.leaveMessage(
            screenName,
            question?.messageId!!,
            visitorWmsId,
            userPrefs.getVisitorName(),
            userPrefs.getVisitorEmail(),
            userPrefs.getVisitorPhone(),
            userPrefs.getUniqueVisitorId(),
            userPrefs.getDeviceUuid(),
            chatInfo,
            gson.toJson(sessionState.getCustomInfo()),
            leaveMessageInfo,
            departmentId,
            acknowledgementKey
        )
        // These hold the outcome: conversationChatId starts as the caller's chatId and is replaced
        // by the server's or the reopened chat's ID.
        var isConversationOpened = false
        var conversationChatId: String? = chatId
        if (response.isSuccess) {
            val conversation = response.data
            if (conversation != null) {
                // Only a reply that carries data is applied locally; a success without data keeps
                // the caller's chatId.
                recordMissedChat(conversation)
                conversationChatId = conversation.chatId
            }
            LiveChatState.clearPendingKey()
        } else {
            // A missing error is replaced by one with code -1, so the code comparison below always
            // has an error object to read.
            val error = response.error ?: SalesIQResponse.Error(
                errorResponse = SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                )
            )
            // On this error code the chat is marked temporary and opened again as a new conversation.
            if (error.b() == ConversationExpiredError().getCode()) {
                // The row for this acknowledgement key gets CHATID temp_chid, which is what
                // LiveChatUtil.getChat looks up on the next line.
                application.contentResolver?.update(
                    ZohoLDContract.a.a,
                    ContentValues().apply { put("CHATID", "temp_chid") },
                    "CONVID=?",
                    arrayOf(acknowledgementKey)
                )
                LiveChatUtil.getChat("temp_chid")?.let { chat ->
                    val openResult = openConversation(
                        acknowledgementKey,
                        departmentId,
                        false,
                        false,
                        chat.attenderEmail,
                        chat.attenderid,
                        chatInfo
                    )
                    // A successful reopen marks isConversationOpened even if it returned no chat
                    // ID; in that case conversationChatId keeps its earlier value.
                    if (openResult.d()) {
                        openResult.b()?.let { conversationChatId = it }
                        isConversationOpened = true
                    }
                }
            }
            LiveChatState.clearPendingKey()
        }
        val leaveMessageResponse = LeaveMessageResponse(conversationChatId, isConversationOpened, response.isSuccess)
        // Failure is returned only when the call failed and no reopen happened. For example, an
        // expired-conversation error followed by a successful reopen yields success with
        // isConversationOpened true and the success flag false.
        return if (!isConversationOpened && !response.isSuccess) {
            SalesIQResult.b.c(response.error?.a() ?: Throwable("Leave message failed and cause is null"))
        } else {
            SalesIQResult.b.d(leaveMessageResponse)
        }
    }

    /**
     * Sends the latest stored question to the server to open a conversation, then applies the
     * reply locally. The pending key is set from the guard until the end, so a second call made
     * meanwhile fails the guard.
     */
    private suspend fun openConversation(
        acknowledgementKey: String?,
        departmentId: String?,
        isOperatorChat: Boolean,
        isBotChat: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        chatInfo: String?
    ): SalesIQResult<String> {
        // Time is refreshed first, so the elapsed-time values that updateConversation writes are
        // based on it.
        TimeSync.refresh()
        val screenName = userPrefs.getScreenName()
        val visitorWmsId = userPrefs.getVisitorWmsId()
        val appId = userPrefs.getAppId()
        val question = fetchLatestQuestion(acknowledgementKey)
        // A pending key that is already set rejects the call even when every input is present. In
        // that case no label qualifies, and the message ends in a bare period.
        if (LiveChatState.getPendingKey() != null || screenName == null || visitorWmsId == null || appId == null ||
            question?.message == null || question.id.isEmpty()
        ) {
            val errorMessage = "The following variable(s) must not be null for open conversation: " + listOf(
                screenName to "screenName",
                visitorWmsId to "visitorWmsId",
                question to "question",
                appId to "appId"
            ).joinPairLabels()
            reportError(ConversationError.OpenConversationInvalidInput(errorMessage))
            return SalesIQResult.b.c(Throwable(errorMessage))
        }
        LiveChatState.setPendingKey(acknowledgementKey)
        val questionText = question.message
        val questionId = question.id
        // The logger flag defaults to true, and a null read also falls back to true.
        val isLoggerEnabled =
            userPrefs.getPreference(PreferenceKeyMapper.toKey(PreferenceKey.IsLoggerEnabled), true).b() as Boolean?
                ?: true
        val sessionId = userPrefs.getSessionId()
        val uniqueVisitorId = userPrefs.getUniqueVisitorId()
        val deviceUuid = userPrefs.getDeviceUuid()
        val visitorName = userPrefs.getVisitorName()
        val visitorEmail = userPrefs.getVisitorEmail()
        val visitorPhone = userPrefs.getVisitorPhone()
        // An empty or null attenderId falls back to the session's default attender.
        val resolvedAttenderId = attenderId?.takeIf { it.isNotEmpty() } ?: sessionState.getDefaultAttenderId()
        // The attender email is sent only for operator chats; otherwise it is null.
        val resolvedAttenderEmail = attenderEmail.takeIf { isOperatorChat }
        val currentPage = userPrefs.getCurrentPage()
        val currentPageTitle = userPrefs.getCurrentPageTitle()
        // Custom info is serialized only when non-empty and is reset right after. It therefore
        // goes out with this request only, even if the call fails.
        val customInfo =
            if (sessionState.getCustomInfo().isNotEmpty()) gson.toJson(sessionState.getCustomInfo()) else null
        sessionState.resetCustomInfo()
        val response = messageRemote.openConversation(
            screenName,
            appId,
            visitorWmsId,
            questionText,
            acknowledgementKey,
            questionId,
            departmentId,
            isLoggerEnabled,
            isOperatorChat,
            isBotChat,
            sessionId,
            uniqueVisitorId,
            deviceUuid,
            visitorName,
            visitorEmail,
            visitorPhone,
            resolvedAttenderId,
            resolvedAttenderEmail,
            currentPage,
            currentPageTitle,
            chatInfo,
            customInfo,
            null
        )
        if (response.isSuccess) {
            val conversation = response.data
            // Anything thrown by updateConversation is reported as OpenConversationException.
            // Otherwise, a null reply or a null chatId is reported as its own error. Neither case
            // changes the result this method returns.
            val result = runCatching {
                updateConversation(conversation, acknowledgementKey, isOperatorChat)
                if (conversation == null) {
                    ConversationError.OpenConversationResponseNull(
                        "The response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey"
                    )
                } else if (conversation.chatId == null) {
                    ConversationError.ChatIdNull(
                        "The chat Id from response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey"
                    )
                } else {
                    null
                }
            }
            result.exceptionOrNull()?.let { reportError(ConversationError.OpenConversationException(it.message)) }
            result.getOrNull()?.let { reportError(it) }
        }
        // On failure the stored question for this acknowledgement key is marked Failure.
        if (!response.isSuccess) {
            val error = response.error ?: SalesIQResponse.Error(
                errorResponse = SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                )
            )
            chatDao.updateMessageStatusByAckKey(acknowledgementKey, Message.Type.Question, Message.Status.Failure)
        }
        val conversation = response.data
        // The result wraps the reply copied with the conversation's chatId, which is null when the
        // reply has no data.
        val result = com.zoho.livechat.android.modules.common.data.remote.responses.a.c(
            response.copy(conversation?.chatId)
        )
        // Cleared on both success and failure, so the next openConversation can pass the guard.
        LiveChatState.clearPendingKey()
        return result
    }

    /**
     * Writes an open-conversation reply into the message store and the conversation row, all under
     * the conversation mutex. It returns Unit for a null reply or a completed update, and null
     * when no chat exists for the acknowledgement key.
     */
    private suspend fun updateConversation(
        response: ConversationResponse?,
        acknowledgementKey: String?,
        isOperatorChat: Boolean
    ): Unit? {
        if (response == null) return Unit
        return SyncLocks.instance.conversation.getMutex().withLock {
            val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
            // A chat still under trigger_temp_chid has its trigger messages deleted. When the
            // reply has a chatId, the stored message IDs are also remapped to the server's IDs.
            if (chat?.chid == "trigger_temp_chid") {
                chatDao.deleteTriggerChatMessages()
                if (response.chatId != null) {
                    dataSource.updateMessageIds(
                        acknowledgementKey,
                        response.id,
                        response.chatId,
                        response.wmsChatId,
                        null,
                        null,
                        false,
                        true,
                        false
                    )
                }
            }
            // These message-level updates run before the null-chat check, so they still happen
            // when no conversation row exists.
            chatDao.updateConversationTemp(
                null,
                acknowledgementKey,
                response.id,
                response.chatId,
                response.wmsChatId
            )
            chatDao.updateMessageStatus(response.id, Message.Type.Question, Message.Status.Sent)
            val values = ContentValues()
            if (chat == null) return@withLock null
            response.department?.id?.let { values.put("DEPTID", it) }
            response.referenceId?.let { values.put("VISITID", it) }
            // New IDs and status are written only when the reply's startTime is later than the
            // stored timestamp for that chat, with missing values counting as 0. Example:
            // startTime 500 against a stored 800 takes the fallback branch, and only department,
            // visit ID and timer can change.
            if (response.chatId != null &&
                (response.startTime ?: 0L) > (conversationDao.getChatTimestamp(response.chatId).b() ?: 0L)
            ) {
                values.put("CHATID", response.chatId)
                values.put("RCHATID", response.wmsChatId)
                values.put("VISITORID", response.id)
                // An operator chat gets status 5, any other gets 1.
                values.put("STATUS", if (isOperatorChat) 5 else 1)
            } else {
                LiveChatUtil.log("NewConversationFallback")
            }
            // The waiting timer starts only when the reply has no queue type and a positive embed
            // waiting time is configured.
            if (response.queueType == null && LiveChatUtil.getEmbedWaitingTime() > 0L) {
                values.put("WAITING_TIMER_START_TIME", TimeSync.getElapsedSinceStart())
            }
            // One update by CONVID applies whatever values were gathered; the set may be empty
            // when none of the conditions held.
            application.contentResolver?.update(ZohoLDContract.a.a, values, "CONVID=?", arrayOf(acknowledgementKey))
            // Queue position is stored when a queue type is present, the module is chat_queue or
            // the queue type is chat (ignoring case), and chatId is non-null.
            if (response.queueType != null &&
                (response.module?.equals("chat_queue", true) == true || response.queueType.equals("chat", true)) &&
                response.chatId != null
            ) {
                conversationDao.updateQueuePosition(
                    response.chatId,
                    response.currentPosition,
                    response.averageResponseTime
                )
            }
            // Chats in status 2 keep their chid; any other status repeats the temp-ID swap and
            // takes the reply's chatId in memory.
            if (chat.status != 2) {
                chatDao.updateConversationTemp(
                    null,
                    acknowledgementKey,
                    response.id,
                    response.chatId,
                    response.wmsChatId
                )
                chat.chid = response.chatId
                chatDao.updateMessageStatus(response.id, Message.Type.Question, Message.Status.Sent)
            }
            if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                LiveChatUtil.deleteTriggerChat()
            }
            // The last message is reloaded from the store; the old value stays when there is no
            // chatId or no stored message.
            chat.lastMessage = response.chatId?.let {
                chatDao.getLastMessage(it).b()?.toMessage(application, gson)
            } ?: chat.lastMessage
            // Listeners are notified only after the row and the in-memory chat have been updated.
            LiveChatUtil.triggerChatListener("CHAT_OPEN", chat)
            Unit
        }
    }

    override suspend fun updateConversationStatus(chatId: String?, status: Int?): SalesIQResult<Unit> {
        return conversationDao.updateConversation(chatId = chatId, status = status)
    }

    /**
     * Deletes local conversations the server no longer treats as active and reports whether any
     * row was removed. An empty list deletes every row except status 6 or 7 and status 1 or 5 rows
     * that have a visitor ID. The messages of the removed ongoing rows are deleted too.
     */
    override suspend fun hasActiveConversations(
        activeConversationsById: List<String>
    ): SalesIQResult<Boolean> {
        val activeConversations = ArrayList<Pair<String?, String?>>()
        var hasDeletedChats = false
        if (activeConversationsById.isEmpty()) {
            val deletedChatsCount = deleteConversations(statuses = arrayOf(1, 6, 5, 7))
            hasDeletedChats = deletedChatsCount > 0
            return SalesIQResult.b.d(hasDeletedChats)
        }
        // Only rows with status 2, 3 or 4 are candidates for removal.
        queryConversations(
            "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS = '2' OR STATUS = '4' OR STATUS = '3')",
            activeConversations
        )
        // Matching is on the VISITORID column, so the list is compared with visitor IDs; rows
        // whose ID is listed survive.
        activeConversations.removeAll { activeConversationsById.contains(it.second) }
        activeConversations.forEach {
            // With both IDs given, each call deletes rows matching either the chat ID or the
            // visitor ID, plus that chat's messages.
            deleteConversations(
                it.first,
                it.second
            ).run { if (this > 0) hasDeletedChats = true }
        }
        return SalesIQResult.b.d(hasDeletedChats)
    }

    /**
     * Takes the field name from the pending form and saves the matching visitor value for chatId.
     * A null anywhere in that chain returns the "Form is null" failure.
     */
    override fun saveForm(chatId: String): SalesIQResult<Unit> {
        return LiveChatState.getPendingForm()?.getMeta()?.getInputCard()?.getField()?.let {
            conversationDao.saveFormValue(application.contentResolver, chatId, resolveVisitorField(it))
            SalesIQResult.b.d()
        } ?: SalesIQResult.b.c(Throwable("Form is null"))
    }

    /**
     * Joins a chat once per session set. A chatId already in the joined set fails locally without
     * a network call, and only missing inputs on a first join are reported to the server.
     */
    override suspend fun joinConversation(
        accountUrl: String?,
        chatId: String?
    ): SalesIQResult<Unit> {
        var isFirstTimeJoin = false
        val screenName = userPrefs.getScreenName()
        val visitorWMSID = userPrefs.getVisitorWmsId()
        val session = userPrefs.getSessionId()

        if (!sessionState.getJoinedConversationIds().contains(chatId)) isFirstTimeJoin = true

        return if (screenName == null || visitorWMSID == null || session == null || !isFirstTimeJoin) {
            if (isFirstTimeJoin) {
                val labels = listOf(screenName to "screenName", visitorWMSID to "visitorWmsId", session to "sessionId")
                    .joinPairLabels()
                reportError(ConversationError.JoinConversationInvalidInput(labels))
                SalesIQResult.b.c(Throwable("The following variable(s) must not be null for /join: ".plus(labels)))
            } else {
                SalesIQResult.b.c(Throwable("Conversation already joined (ID: $chatId)"))
            }
        } else {
            val joinResponse = messageRemote.joinConversation(screenName, chatId, session, visitorWMSID)
            if (joinResponse.isSuccess) {
                // The chat is recorded only on success, so a failed join can be retried.
                sessionState.getJoinedConversationIds().add(chatId)
            }
            if (!joinResponse.isSuccess) {
                // A missing error is replaced by one with code -1. The resulting Int, when
                // non-null, is saved for the chat through saveJoinErrorCode.
                val errorCode = (joinResponse.error ?: SalesIQResponse.Error(
                    errorResponse = SalesIQResponse.Error.ErrorResponse(
                        SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                    )
                )).b()?.toInt()
                errorCode?.let { conversationDao.saveJoinErrorCode(chatId, it) }
            }
            com.zoho.livechat.android.modules.common.data.remote.responses.a.c(joinResponse)
        }
    }

    /**
     * Returns the stored timestamp for chatId from the conversation store.
     */
    override fun getConversation(chatId: String): SalesIQResult<Long> {
        return conversationDao.getChatTimestamp(chatId)
    }

    /**
     * Opens a conversation through openConversation and keeps only its success or failure,
     * dropping the returned chat ID.
     */
    override suspend fun startConversation(
        acknowledgementKey: String?,
        departmentId: String?,
        isOperatorChat: Boolean,
        isBotChat: Boolean,
        chatInfo: String?,
        attenderId: String?,
        attenderEmail: String?
    ): SalesIQResult<Unit> {
        val response = openConversation(
            acknowledgementKey,
            departmentId,
            isOperatorChat,
            isBotChat,
            attenderEmail,
            attenderId,
            chatInfo
        )
        return response.map { Unit }
    }

    override fun clearJoinedConversations(): SalesIQResult<Unit> {
        // After clearing, every chatId counts as a first-time join again in joinConversation.
        sessionState.getJoinedConversationIds().clear()
        return SalesIQResult.b.d(Unit)
    }

    /**
     * The waiting message is the custom one when it is non-empty, formatted with chatId when it
     * contains a percent sign. Otherwise the built-in string resource is used.
     */
    override fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String> {
        return when (type) {
            GetFlowMessageUseCase.Type.WaitingMessage -> {
                val customWaitingMessage = userPrefs.getWaitingMessage()
                SalesIQResult.b.d(
                    customWaitingMessage
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { if (it.contains("%")) WaitingMessageFormatter.format(chatId, it) else it }
                        ?: application.getString(R.string.livechat_operator_waiting_response)
                )
            }
        }
    }

    override fun updateChatTimestamp(chatId: String, timestamp: Long): SalesIQResult<Unit> {
        return conversationDao.setChatTimestamp(chatId, timestamp)
    }

    /**
     * Deletes conversation rows through the content provider and returns the number of rows
     * removed. When discardOngoingConversation is false, the count returns before any message
     * deletion.
     */
    private suspend fun deleteConversations(
        chatId: String? = null,
        visitorId: String? = null,
        discardOngoingConversation: Boolean = true,
        statuses: Array<Int> = arrayOf()
    ): Int {
        val activeConversations = ArrayList<Pair<String?, String?>>()
        if (discardOngoingConversation && chatId == null && visitorId == null) {
            // Ongoing rows (status not 1, 5, 6 or 7) are read before the delete, because their IDs
            // are needed afterwards to remove their messages.
            queryConversations(
                "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS != '1' AND STATUS != '5' AND STATUS != '6' AND STATUS != '7')",
                activeConversations
            )
        }
        val statusClause =
            buildString {
                // Each status adds one placeholder; statuses 1 and 5 also spare rows that have a
                // visitor ID. Example: [1, 6] gives ((STATUS != ? OR (STATUS == '1' AND VISITORID
                // IS NOT NULL)) AND STATUS != ? ) with args "1", "6".
                append(if (statuses.isEmpty()) "" else statuses.joinToString(" AND ", "(", ")") { status ->
                    if (status != 1 && status != 5) {
                        "STATUS != ? "
                    } else {
                        "(STATUS != ? OR (STATUS == '$status' AND VISITORID IS NOT NULL))"
                    }
                })
                // The ID filter is chosen by which IDs are present, with both giving an OR match.
                append(
                    when {
                        chatId != null && visitorId != null -> "(CHATID =? OR VISITORID =? )"
                        chatId != null -> "(CHATID =?)"
                        visitorId != null -> "(VISITORID =?)"
                        else -> ""
                    }
                )
            }
        // Status arguments come first and IDs after, matching the order of placeholders in the
        // clause.
        val whereArgs =
            if (statuses.isNotEmpty() && chatId == null && visitorId == null) {
                statuses.map { it.toString() }.toTypedArray()
            } else if (chatId != null && visitorId != null && statuses.isNotEmpty()) {
                (statuses.map { it.toString() } + chatId + visitorId).toTypedArray()
            } else {
                when {
                    chatId != null && visitorId != null -> arrayOf(chatId, visitorId)
                    chatId != null -> arrayOf(chatId)
                    visitorId != null -> arrayOf(visitorId)
                    else -> null
                }
            }
        application.contentResolver.delete(
            ZohoLDContract.a.a,
            statusClause,
            whereArgs
        ).run {
            if (!discardOngoingConversation) {
                return this
            }
            // With an ID given, messages are deleted only when chatId is non-null; a visitor ID
            // alone deletes rows but no messages.
            if (chatId != null || visitorId != null) {
                if (chatId != null) {
                    dataSource.deleteMessages(chatId, visitorId)
                }
                return this
            }
            // Only ongoing rows collected before the delete that have a chat ID get their messages
            // removed.
            activeConversations.forEach {
                if (it.first != null) {
                    dataSource.deleteMessages(
                        it.first,
                        it.second
                    )
                }
            }
            return this
        }
    }

    /**
     * Field names are matched ignoring case. A visitor name that isAnnonVisitorbyName flags
     * becomes null, and any other field name gives null.
     */
    private fun resolveVisitorField(field: String): String? {
        return when {
            field.equals("visitor_name", true) -> userPrefs.getVisitorName()
                .takeIf { !LiveChatUtil.isAnnonVisitorbyName(it) }
            field.equals("visitor_email", true) -> userPrefs.getVisitorEmail()
            field.equals("visitor_phone", true) -> userPrefs.getVisitorPhone()
            else -> null
        }
    }

    /**
     * Appends each row's CHATID and VISITORID pair to the given list. The count check skips
     * reading an empty cursor, and the cursor is closed once all rows are read.
     */
    private fun queryConversations(query: String, activeConversations: ArrayList<Pair<String?, String?>>) =
        CursorUtility.executeRawQuery(query).apply {
            moveToFirst()
            if (count != 0) {
                do {
                    activeConversations.add(
                        getString(getColumnIndexOrThrow("CHATID")) to getString(
                            getColumnIndexOrThrow("VISITORID")
                        )
                    )
                } while (moveToNext())
            }
        }.close()

    /**
     * Errors are sent only when a screen name is stored; otherwise they are dropped.
     */
    private suspend fun reportError(error: ConversationError) {
        if (userPrefs.getScreenName() != null) {
            remoteCaller.postError(userPrefs.getScreenName()!!, error)
        }
    }

    // Labels of the pairs whose value is null or empty, joined into one sentence.
    private fun List<Pair<Any?, String>>.joinPairLabels(): String {
        // Example: pairs (null, "a"), ("", "b") and ("x", "c") give "a, b.", and a list with
        // nothing missing gives ".".
        return buildString {
            append(
                filter { it.first == null || it.first.toString().isEmpty() }
                    .joinToString(", ") { it.second }
            )
            append('.')
        }
    }

    /**
     * Holds the single shared instance, created under the lock on the first getInstance call.
     */
    companion object {

        private var INSTANCE: ConversationService? = null
        private val lock = Any()

        fun getInstance(application: Application): ConversationService {
            synchronized(lock) {
                // The Application given on the first call is kept; the arguments of later calls
                // are ignored.
                return INSTANCE ?: ConversationService(application)
                    .also { INSTANCE = it }
            }
        }
    }
}
