/*
 * ChatMessageManager serves chat messages through ChatMessageRepository as one shared instance,
 * combining a local message store, a remote upload repository, and chat-state and config stores.
 * Reads come from the local store as entities and are turned into Message objects with Gson and
 * the feedback-expiry filter; that same filter decides which unrated feedback cards get deleted.
 * Sending first stores the outgoing message with a Sending, Uploading or Failure status, then
 * calls the upload repository, then marks it Sent or Failure. Upload progress lives in a per-chat
 * map held by a StateFlow. Syncing fetches pages of up to 99 messages, stores them, and keeps the
 * last server time per chat.
 */
package com.valvirio.android

import android.app.Application

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.LiveChatUtil

import java.io.File

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The constructor is private, so callers get the instance from getOrCreate, and every caller
 * shares the same progressFlow and lazily built stores.
 */
class ChatMessageManager private constructor(private val application: Application)
    : ChatMessageRepository {

    /**
     * Maps a chatId to the upload progress of that chat's messages. Each update replaces the whole
     * map value, and a chat keeps a key only while its list is not empty.
     */
    private val progressFlow by lazy { MutableStateFlow<HashMap<String, List<MessageProgress>>>(hashMapOf()) }

    private val getRepository by lazy { LocalMessageStore() }

    private val uploadRepository by lazy { UploadRepository() }

    private val getChatStateStore by lazy { ChatStateStore() }

    private val getScreenRepository by lazy { ScreenRepository() }

    /**
     * Built on first use from the application passed to the constructor. It supplies the screen
     * name, visitor ids, sender details and feature preferences used by most methods.
     */
    private val getConfigStore by lazy { ConfigStore.getInstance(application) }

    /**
     * This is a getter, so getGsonInstance is called on each access rather than once.
     */
    private val getGson: Gson
        get() = getGsonInstance()

    /**
     * Resolved on each access. Progress updates launched here run on the application scope, not in
     * the caller's coroutine.
     */
    private val scope: CoroutineScope
        get() = AppCoroutines.scope

    // Tells whether the feedback card of a chat is past its validity and may be removed
    val getFeedbackFilter: (Boolean, String) -> Boolean = { isSkip, chatId ->
        LiveChatUtil.log("FeedbackTest")
        var isExpired: Boolean? = null
        val validityDuration = System.getProperty("feedback_cards_deletion_expiry_duration", null)?.toLongOrNull()
            ?: ((getConfigStore.getLong(PreferenceKey.FeedbackValidityDuration.toKey(), 86400L).data
                ?: 86400L) * 60 * 1000)
        val currentTime = ChatConfig.getServerTime()
        var canDelete = false
        if (!isSkip || getConfigStore.getBoolean(PreferenceKey.ShowFeedbackAfterSkip.toKey()).data != true) {
            // This point is reached only when isSkip is false or ShowFeedbackAfterSkip is not
            // true; otherwise canDelete stays false. The validity comes from the
            // feedback_cards_deletion_expiry_duration system property in milliseconds when it
            // parses as a number. Otherwise it is the preference, which defaults to 86400,
            // multiplied by 60 * 1000.
            val chat = getChatStateStore.getChat(chatId)
            // An unknown chat leaves isExpired null, and orFalse then turns that into false.
            if (chat != null) {
                // A chatEndTime of zero or less counts as not expired. With the default, validity
                // is 86400 * 60 * 1000 = 5,184,000,000 ms, so a chat ending at server time T
                // becomes removable once the server time passes T + 5,184,000,000.
                isExpired = chat.chatEndTime.isGreaterThan(0) && currentTime > chat.chatEndTime + validityDuration
            }
            canDelete = isExpired.orFalse()
        }
        canDelete
    }

    /**
     * The outer map works on the store's result and the inner flow.map on each emission. Every new
     * entity list is therefore converted again, and feedback expiry is checked against the server
     * time at that moment.
     */
    override fun getMessages(
        visitorId: String?,
        chatId: String
    ) = getRepository.getMessages(visitorId, chatId).map { flow ->
        flow.map { it.toMessages(application, getGson, feedbackFilter = getFeedbackFilter) }
    }

    override suspend fun observeMessagesOfType(
        visitorId: String?,
        chatId: String?,
        type: Message.Type
    ) = getRepository.observeMessagesOfType(visitorId, chatId, type).map { flow ->
        flow.map { it.toMessages(application, getGson, feedbackFilter = getFeedbackFilter) }
    }

    /**
     * Same shape as getMessages: every emission of unsent entities is converted to messages with
     * the feedback filter.
     */
    override suspend fun observeUnsentMessages() =
        getRepository.observeUnsentMessages().map { flow ->
            flow.map { it.toMessages(application, getGson, feedbackFilter = getFeedbackFilter) }
        }

    /**
     * Unlike the observe methods, this converts a single list, once.
     */
    override suspend fun getAllMessages() =
        getRepository.getAllMessages().map { it.toMessages(application, getGson, feedbackFilter = getFeedbackFilter) }

    override suspend fun getMessagesList(
        acknowledgementKey: String?,
        chatId: String?
    ) = getRepository.getMessagesList(acknowledgementKey, chatId).map {
        it.toMessages(application, getGson, feedbackFilter = getFeedbackFilter)
    }

    override suspend fun loadChatMessages(
        chatId: String?
    ) = getRepository.loadChatMessages(chatId)

    /**
     * Nothing is sent here. The stored message is edited through editMessage with the new text,
     * and its two middle arguments are passed as null.
     */
    override suspend fun sendTextMessage(
        messageId: String?,
        text: String?,
        chatId: String?
    ) = getRepository.editMessage(messageId, null, null, text, chatId)

    override suspend fun markRead(messageId: String?, visitorId: String?, isResend: Boolean?) =
        getRepository.markRead(messageId, visitorId, isResend)

    /**
     * Extras are stored as a JSON string, and null extras reach the store as null.
     */
    override suspend fun updateExtras(
        messageId: String?,
        visitorId: String?,
        extras: Message.Extras?
    ) =
        getRepository.updateExtras(
            messageId, visitorId, extras?.let { getGson.toJson(it) }
        )

    override suspend fun updateRespondedMessage(
        messageId: String?,
        visitorId: String?,
        respondedMessage: Message.RespondedMessage?
    ) =
        getRepository.updateRespondedMessage(
            messageId,
            visitorId,
            getGson.toJson(respondedMessage)
        )

    override suspend fun deleteMessagesOfType(
        visitorId: String?,
        type: Message.Type
    ) = getRepository.deleteMessagesOfType(visitorId, type)

    // Removes the unrated feedback cards whose validity has run out
    override suspend fun getRatedMessages(
        chatId: String?,
        isSkip: Boolean
    ): SalesIQResult<Unit> {
        // When a skip happens and ShowFeedbackAfterSkip is on, the filter would refuse every
        // deletion anyway, so the method returns a failure before reading the store.
        if (isSkip && getConfigStore.getBoolean(PreferenceKey.ShowFeedbackAfterSkip.toKey()).data == true) {
            return SalesIQResult.failure(SalesIQResult.Error("ShowFeedbackAfterSkip is enabled"))
        }
        // A failed lookup yields a null flow and is reported as success, with nothing deleted.
        val flow = getRepository.observeMessagesOfType(null, chatId, Message.Type.Feedback).data
            ?: return SalesIQResult.success(Unit)
        // Only the first emission is taken, as a snapshot. Cards that already have a rating are
        // kept, and each remaining one is checked against the expiry of its own chat.
        flow.firstOrNull()
            ?.toMessages(application, getGson, feedbackFilter = getFeedbackFilter)
            ?.filter { it.attachment?.rating.isNull() }
            ?.forEach { message ->
                if (getFeedbackFilter(isSkip, message.chatId)) {
                    getRepository.deleteMessage(message.chatId, message.id)
                }
            }
        return SalesIQResult.success(Unit)
    }

    override suspend fun deleteMessageFile(
        chatId: String?,
        messageId: String?
    ): SalesIQResult<Unit> {
        // Any local file of the message is deleted first, and the outcome of File.delete is
        // ignored. The row deletion below runs even when the lookup finds nothing.
        getRepository.getMessage(null, chatId, null, messageId = messageId).data
            ?.toMessage(application, getGson, feedbackFilter = getFeedbackFilter)
            ?.extras?.localFilePath?.let { File(it).delete() }
        return getRepository.deleteMessage(chatId, messageId)
    }

    // Deletes the local files of media messages; the ids of messages whose file could not be deleted are handed on
    override suspend fun deleteMediaFiles(
        chatId: String?,
        conversationId: String?
    ): SalesIQResult<Unit> {
        // Collects the ids of messages whose local file is still on disk after the delete attempt.
        val messageIds = ArrayList<String?>()
        val types = listOf(Message.Type.Video, Message.Type.Audio, Message.Type.File, Message.Type.Image)
        // Only video, audio, file and image messages with a recorded local size above zero are
        // considered. Messages with no size or a zero size are left alone.
        getRepository.getMessagesOfTypes(chatId, conversationId, types)
            .toMessages(application, getGson, feedbackFilter = getFeedbackFilter)
            .filter { it.extras != null && it.extras!!.localFileSize > 0L }
            .forEach { message ->
                message.extras?.localFilePath?.let { localFilePath ->
                    takeIf { !File(localFilePath).delete() }?.let { messageIds.add(message.id) }
                }
            }
        return getRepository.updateFileMessages(chatId, messageIds)
    }

    override suspend fun clearExpiredData() = getRepository.clearExpiredData()

    /**
     * Turns the count into a Boolean: true when at least one message of the type exists.
     */
    override suspend fun getMessageCount(visitorId: String?, type: Message.Type) =
        getRepository.getMessageCount(visitorId, type).map { it.isGreaterThan(0) }

    /**
     * Nothing is sent here. The stored inline form message has its form marked inactive and is
     * turned into a Text message.
     */
    override suspend fun sendInlineForm(
        chatId: String?
    ): SalesIQResult<Unit> {
        var lastMessage: Message? = null
        val result = getRepository.observeMessagesOfType(null, chatId, Message.Type.InlineForm)
        if (result.isSuccess) {
            // Only the first emission is read. An empty list leaves both meta and lastMessage
            // null, and then no update takes place.
            val meta = (result.data as Flow<List<MessageEntity>?>).firstOrNull()?.let { entities ->
                if (entities.isNotEmpty()) {
                    val message = entities.firstOrNull()
                        ?.toMessage(application, getGson, feedbackFilter = getFeedbackFilter)
                    lastMessage = message
                    // The meta is round-tripped through JSON so that copy below works on a fresh
                    // Message.Meta object instead of the one inside the message.
                    getGson.fromJsonSafe(getGson.toJson(message?.meta), Message.Meta::class.java)
                } else {
                    null
                }
            }?.copy(isFormActive = false)
            lastMessage?.let { message ->
                getRepository.updateMessage(
                    message.copy(messageType = Message.Type.Text, meta = meta).toEntity(getGson)
                )
            }
        }
        // The result reports only whether the store lookup succeeded; the outcome of updateMessage
        // is not part of it.
        return result.map { Unit }
    }

    /**
     * Needs the visitor's wms id from the config store and returns a failure when it is missing.
     */
    suspend fun fetchMessagesByVisitor(lastWmsId: String?, visitorId: String?) =
        getConfigStore.getVisitorWmsId()?.let { wmsId ->
            getRepository.getMessagesByVisitor(lastWmsId, wmsId, visitorId)
        } ?: SalesIQResult.failure(Throwable("Visitor WmsId must not be null"))

    override suspend fun saveMessage(message: Message, isOutgoing: Boolean) =
        getRepository.insertMessage(message.toEntity(getGson), isOutgoing)

    override suspend fun updateMessageStatus(
        messageId: String?,
        type: Message.Type,
        status: Message.Status
    ) = getRepository.updateStatusByType(messageId, type, status)

    override suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String?,
        referenceId: String?,
        fromTime: Long?,
        toTime: Long?,
        useZldt: Boolean,
        fromBottom: Boolean,
        isRetry: Boolean
    ): SalesIQResult<MessageSyncData> {
        val screenName = getConfigStore.getScreenName()
        // The stored last message time applies only to bottom-first syncs by conversation. For
        // zldt syncs or top-down fetches it is null.
        val lastFetchTime: Long? = if (fromBottom && !useZldt) {
            getChatStateStore.getLastMessageTime(chatId).data
        } else {
            null
        }
        // Caps each request at 99 messages. The same limit is used again in the completeness check
        // of the returned MessageSyncData.
        val limit = 99
        // formatFieldList keeps only entries whose value is null or empty. With useZldt true and
        // no stored zldt the message ends "zldt, screenName."; otherwise it ends "screenName.".
        val response = if (screenName.isNullOrEmpty()) {
            val errorMessage = StringBuilder()
                .append("The following variable(s) must not be null for /messages (GET): ")
                .append(formatFieldList(ArrayList<Pair<String?, String>>().apply {
                    if (useZldt && getConfigStore.getZldt().isNull()) {
                        add(Pair(null, "zldt"))
                    }
                    add(Pair(screenName, "screenName"))
                }))
                .toString()
            reportError(ErrorInfo.MissingValue(errorMessage))
            SalesIQResponse.b(Throwable(errorMessage))
        } else if (!useZldt) {
            // The stored last message time is used in place of fromTime when one exists, and the
            // "bottom" direction is sent only for bottom-first syncs.
            conversationId?.let {
                uploadRepository.getMessages(
                    screenName!!,
                    it,
                    limit,
                    lastFetchTime ?: fromTime,
                    toTime,
                    if (fromBottom) "bottom" else null
                )
            } ?: run {
                val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                    formatFieldList(arrayListOf(Pair(null, "conversationId")))
                reportError(ErrorInfo.MissingValue(errorMessage))
                SalesIQResponse.b(Throwable(errorMessage))
            }
        } else {
            // The zldt path takes only the screen name and the stored zldt. The conversation and
            // the time range are not sent.
            getConfigStore.getZldt()?.let { zldt ->
                uploadRepository.getMessagesByZldt(screenName!!, zldt)
            } ?: run {
                val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                    formatFieldList(arrayListOf(Pair(null, "zldt")))
                reportError(ErrorInfo.MissingZldt(errorMessage))
                SalesIQResponse.b(Throwable(errorMessage))
            }
        }
        // Only a successful response is stored. The chat passed to toMessageEntities is looked up
        // by chatId first and by acknowledgementKey when that finds nothing.
        if (response.isSuccess) {
            (response.data as List<MessageResponse>?)?.toMessageEntities(
                application,
                getChatStateStore.getChat(chatId) ?: getChatStateStore.getChatByAcknowledgementKey(acknowledgementKey),
                acknowledgementKey,
                conversationId,
                chatId,
                referenceId,
                getConfigStore.getVisitorWmsId(),
                getGson
            )?.let { messages ->
                getRepository.insertMessages(messages)
                // The last message time moves forward only for conversation syncs without an upper
                // bound. It is set to the server time of the last item in the response, or to null
                // when the response is empty.
                if (!useZldt && toTime == null) {
                    updateLastMessageTime(chatId, (response.data as List<MessageResponse>).lastOrNull()?.serverTime)
                    if (!isRetry && fromBottom && response.moreDataAvailable) {
                        // The restart call passes isRetry true and no time range, so it cannot
                        // restart again. Its result is not returned; the outer response is.
                        // Without a stored position, messages older than the first fetched one are
                        // cleared instead.
                        if (!lastFetchTime.isNull()) {
                            // The stored position is outdated: start over from the latest messages
                            getChatStateStore.updateLastMessageTime(chatId, null)
                            getRepository.clearMessages(chatId)
                            syncMessages(
                                acknowledgementKey, conversationId, chatId, referenceId,
                                null, null, useZldt, true, true
                            )
                        } else {
                            (response.data as List<MessageResponse>).firstOrNull()?.let { firstMessage ->
                                getRepository.clearMessagesBefore(chatId, firstMessage.serverTime)
                            }
                        }
                    }
                }
            }
        }
        // The second MessageSyncData value is true only for a bottom-first sync with no time range
        // and no stored position, where the server reports no more data and sent at most 99
        // messages. For example, 40 messages with moreDataAvailable false give true, while the
        // same page after a stored position gives false.
        return com.zoho.livechat.android.modules.common.data.remote.responses.a.c(
            response.copy(
                MessageSyncData(
                    response.moreDataAvailable,
                    fromBottom && fromTime.isNull() && toTime.isNull() && lastFetchTime == null &&
                        !response.moreDataAvailable && response.data != null &&
                        (response.data as List<*>).size <= limit
                )
            )
        )
    }

    override suspend fun updateStatusByKey(
        chatId: String?,
        messageId: String?,
        status: Message.Status
    ) = getRepository.updateStatus(chatId, messageId, status)

    /**
     * The first stored Feedback message of the first emission is looked up using the message's
     * acknowledgementKey and chatId. If found, a copy carrying the new attachment is saved;
     * otherwise the incoming message is saved as it is. Either way it is inserted as outgoing.
     */
    override suspend fun syncFeedback(message: Message): SalesIQResult<Unit> {
        var feedbackMessage = message
        val entity = getRepository.observeMessagesOfType(
            message.acknowledgementKey,
            message.chatId,
            Message.Type.Feedback
        ).data?.firstOrNull()?.firstOrNull()
        entity?.toMessage(application, getGson, feedbackFilter = getFeedbackFilter)
            ?.copy(attachment = message.attachment)
            ?.let { feedbackMessage = it }
        return getRepository.insertMessage(feedbackMessage.toEntity(getGson), true)
    }

    override fun observeMessageProgress(
        chatId: String
    ) = runCatching {
        // Emits the progress list of this one chat, or null while the chat has no entry in the
        // map.
        progressFlow.map { it[chatId] }
    }.toSalesIQResult()

    /**
     * Returns once the update has been launched. The map changes later, on the application scope.
     */
    override fun updateProgress(chatId: String, messageId: String, progress: Int?) =
        runCatching {
            updateUploadProgress(chatId, messageId, progress)
        }.toSalesIQResult()

    /**
     * Wraps the filter lambda itself, so callers run the same expiry check used during conversion.
     */
    override suspend fun fetchFeedbackFilter() = runCatching { getFeedbackFilter }.toSalesIQResult()

    override suspend fun getTempChatId(
        visitorId: String?
    ) = runCatching {
        // Returns the chatId of the first message of the visitor whose chatId is one of the three
        // listed ids, or null when none matches.
        getRepository.getMessagesByKey(visitorId).firstOrNull {
            it.chatId == "temp_chid" || it.chatId == "trigger_temp_chid" || it.chatId == "proactive_chid"
        }?.chatId
    }.toSalesIQResult()

    override suspend fun updateMessages(
        messages: List<Message>,
        updateStatus: Boolean?
    ): SalesIQResult<Unit> {
        // For each message, the client time comes from the stored copy of that message.
        for (entity in messages.toEntities(getGson)) {
            var messageEntity = entity
            // Keeps the client time of the stored message unless it is unset
            getRepository.getMessage(null, messageEntity.chatId, null, messageId = messageEntity.id).data?.time?.clientTime
                ?.takeIf { it != -1L }
                ?.let { clientTime ->
                    messageEntity = messageEntity.copy(time = messageEntity.time.copy(clientTime = clientTime))
                }
            // A true updateStatus stores the message as unread and false stores it as read. A null
            // value keeps what the incoming message carries.
            updateStatus?.let {
                messageEntity = messageEntity.copy(isRead = !it)
            }
            getRepository.upsertMessage(messageEntity, true)
        }
        // Always reports success; the results of the lookups and upserts are not checked.
        return SalesIQResult.success(Unit)
    }

    /**
     * Position Top selects the message at the top end; any other position selects the other end.
     */
    override suspend fun loadMessagesPage(
        visitorId: String?,
        chatId: String?,
        position: Message.Position
    ) = getRepository.getMessageAtPosition(visitorId, chatId, position == Message.Position.Top).map {
        it?.toMessage(application, getGson, feedbackFilter = getFeedbackFilter)
    }

    override suspend fun getLastMessage(
        acknowledgementKey: String?,
        chatId: String?,
        filtered: Boolean?
    ): SalesIQResult<Message?> {
        // When an acknowledgement key is given it wins over the chatId. filtered set to true picks
        // the Latest lookups, and false or null picks the Last lookups.
        val result = if (acknowledgementKey != null) {
            if (filtered == true) {
                getRepository.getLatestMessageByKey(acknowledgementKey)
            } else {
                getRepository.getLastMessageByKey(acknowledgementKey)
            }
        } else if (chatId != null) {
            if (filtered == true) {
                getRepository.getLatestMessageByChatId(chatId)
            } else {
                getRepository.getLastMessageByChatId(chatId)
            }
        } else {
            // With neither identifier given, the method fails without touching the store.
            return SalesIQResult.failure(
                Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()")
            )
        }
        return result.map { it?.toMessage(application, getGson, feedbackFilter = getFeedbackFilter) }
    }

    override suspend fun resendMessage(chatId: String, messageId: String): SalesIQResult<Boolean> {
        var isLargeFile = false
        var sendResult: SalesIQResult<Unit>? = null
        val result = getRepository.getMessage(null, chatId, null, messageId = messageId)
        if (result.isSuccess) {
            val entity = result.data
            // Any extras count as a file, so such a message is marked Uploading instead of Sending
            // before the send starts.
            val hasFile = entity?.extras.isNotNull()
            updateStatusByKey(
                chatId,
                messageId,
                if (hasFile) Message.Status.Uploading else Message.Status.Sending
            )
            if (hasFile) {
                // Registers the running coroutine's job under the chatId and messageId joined by
                // an underscore, e.g. "c1_m5" for chat c1 and message m5.
                LiveChatState.uploadJobs.put(chatId + "_" + messageId, coroutineContext.job)
            }
            // A message with no stored conversationId only has its status changed and is never
            // sent.
            if (entity.isNotNull() && entity?.conversationId.isNotNull()) {
                val message = entity!!.toMessage(application, getGson, feedbackFilter = getFeedbackFilter)
                // A stored local size of 50,000,000 or more only sets the returned flag; the
                // resend below still runs.
                if ((message.extras?.localFileSize).orZero() >= 50000000L) {
                    isLargeFile = true
                }
                // isResend is true, so sendMessage does not store the message again, and the
                // status set above stays until the send finishes.
                sendResult = sendMessage(
                    message.acknowledgementKey,
                    chatId,
                    message.conversationId!!,
                    messageId,
                    message.message,
                    message.messageType,
                    message.attachment,
                    message.extras,
                    message.respondedMessage,
                    null,
                    true
                )
            }
        }
        val mappedResult = result.map { isLargeFile }
        // Returns the large-file flag. When a send ran, its failure is what gets reported;
        // otherwise the result of the lookup decides success.
        return sendResult?.map { isLargeFile } ?: mappedResult.map { isLargeFile }
    }

    override suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        conversationId: String,
        messageId: String,
        message: String?,
        type: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        isResend: Boolean
    ): SalesIQResult<Unit> {
        val screenName = getConfigStore.getScreenName()
        // Upload progress for any message id is written to this chat's entry in progressFlow.
        val onProgress: (String, Int?) -> Unit = { progressMessageId, progress ->
            updateUploadProgress(chatId, progressMessageId, progress)
        }
        // A missing screen name fails before anything is stored locally.
        if (screenName == null) {
            return com.zoho.livechat.android.modules.common.data.remote.responses.a.c(
                SalesIQResponse.b(Throwable("screenName must not be null for sendMessage()"))
            )
        }
        if (!isResend) {
            // Files of 50 MB or more are not uploaded
            val status = takeIf { attachment.isNotNull() || !files.isNullOrEmpty() }?.let {
                // The size goes through toString, so missing extras give "null" and so 0. For
                // example, 60,000,000 gives Failure and 1,000,000 gives Uploading; a message with
                // no attachment and no files gets Sending.
                if ((extras?.localFileSize).toString().toLongOrZero() >= 50000000L) {
                    Message.Status.Failure
                } else {
                    Message.Status.Uploading
                }
            } ?: Message.Status.Sending
            saveOutgoingMessage(
                acknowledgementKey, chatId, conversationId, messageId, message, type,
                status, attachment, extras, respondedMessage
            )
        }
        // Files passed in take precedence over the single local file named in the extras, and the
        // upload type defaults to Text.
        val response = uploadRepository.sendMessage(
            screenName,
            conversationId,
            messageId,
            getConfigStore.getSenderId(),
            getConfigStore.getSenderName(),
            message,
            respondedMessage?.let { getGson.toJson(it) },
            files ?: extras?.localFilePath?.let { listOf(File(it)) },
            attachment?.fileName,
            extras?.uploadFileType ?: UploadFileType.Text,
            attachment?.type,
            onProgress
        )
        // On success the message's progress entry is removed when it carried anything file-like,
        // and its status becomes Sent.
        if (response.isSuccess) {
            if ((attachment ?: files ?: extras?.localFilePath) != null) {
                updateUploadProgress(chatId, messageId, null)
            }
            getRepository.updateStatus(chatId, messageId, Message.Status.Sent)
        }
        // The error, or a placeholder with code -1 when the response has none, is passed on. Any
        // resulting code is stored against the conversation before the message is marked Failure.
        if (!response.isSuccess) {
            (response.error ?: SalesIQResponse.Error(
                errorResponse = SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                )
            )).b()?.let { code ->
                getChatStateStore.updateErrorCode(conversationId, code.toInt())
            }
            getRepository.updateStatus(chatId, messageId, Message.Status.Failure)
        }
        return com.zoho.livechat.android.modules.common.data.remote.responses.a.c(response)
    }

    /**
     * Works on a copy of the current map. An existing entry for the message is removed and
     * re-added at the end with the new value, or dropped when progress is null. For example, {c1:
     * [m1 at 40]} with (c1, m1, 70) becomes {c1: [m1 at 70]}, and then (c1, m1, null) removes c1.
     */
    private fun updateUploadProgress(chatId: String, messageId: String, progress: Int?) {
        scope.launch {
            val progressMap = progressFlow.first().toMutableMap()
            var messageProgressList: MutableList<MessageProgress>? = null
            progressMap[chatId]?.toMutableList()?.let { progressList ->
                val index = progressList.indexOfFirst { it.messageId == messageId }
                val updatedProgress = progressMap.takeIf { index > -1 }?.let {
                    progressList.removeAt(index).takeIf { progress != null }?.copy(progress = progress!!)
                } ?: progress?.let { MessageProgress(messageId, it) }
                updatedProgress?.let { progressList.add(it) }
                messageProgressList = progressList
            }
            // A chat with no entry gets a new list only when progress is not null.
            messageProgressList = messageProgressList ?: progressMap.takeIf { progress.isNotNull() }?.let {
                arrayListOf(MessageProgress(messageId, progress!!))
            }
            if (!messageProgressList.isNullOrEmpty()) {
                progressMap[chatId] = messageProgressList!!
            } else {
                progressMap.remove(chatId)
            }
            // toMutableMap returns a LinkedHashMap, which is a HashMap on the JVM. StateFlow
            // compares values with equals, so an update that leaves the contents the same emits
            // nothing.
            progressFlow.value = progressMap as HashMap<String, List<MessageProgress>>
        }
    }

    private suspend fun saveOutgoingMessage(
        acknowledgementKey: String?,
        chatId: String,
        conversationId: String,
        clientMessageId: String,
        text: String?,
        type: Message.Type,
        status: Message.Status,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?
    ) {
        // The client id is both id and clientMessageId, and text is stored as a JSON object under
        // "text". The status is kept as its ordinal, and the server time is the client id read as
        // a number when it parses, e.g. "12345" gives 12345, or else the current server time.
        val entity = MessageEntity(
            acknowledgementKey,
            conversationId,
            chatId,
            messageType = type.stringValue,
            message = text?.let { txt ->
                JsonObject().apply { addProperty("text", txt) }.toString()
            },
            status = status.ordinal,
            id = clientMessageId,
            clientMessageId = clientMessageId,
            sender = getConfigStore.getVisitorWmsId(),
            displayName = getConfigStore.getVisitorName(),
            attachment = attachment?.let { getGson.toJson(it) },
            respondedMessage = respondedMessage?.let { getGson.toJson(it) },
            extras = extras?.let { getGson.toJson(it) },
            time = MessageEntity.Time(
                serverTime = clientMessageId.toLongOrNull() ?: ChatConfig.getServerTime()
            )
        )

        getRepository.insertMessage(entity, true)
    }

    override suspend fun markMessageRead(chatId: String?, messageId: String?): SalesIQResult<Unit> {
        val screenName = getConfigStore.getScreenName()
        val readReceiptsEnabled = LiveChatUtil.isReadReceiptEnabled()
        // The message is marked read locally right after the receipt request, whatever the request
        // returned. If the converted response is null, control falls through to the
        // receipts-disabled failure.
        if (screenName != null && readReceiptsEnabled) {
            val response = uploadRepository.sendReadReceipt(screenName, chatId, messageId)
            getRepository.updateReadStatus(null, chatId, messageId, true)
            com.zoho.livechat.android.modules.common.data.remote.responses.a.c(response)?.let { return it }
        }
        if (screenName != null) {
            return SalesIQResult.failure(
                Throwable("Message (ID - " + messageId + ") cannot be read as the Read receipts feature was disabled")
            )
        }
        reportError(ErrorInfo.ReadReceiptError("Screen name must not be null"))
        return SalesIQResult.failure(Throwable("Screen Name must not be Null for readMessage()"))
    }

    /**
     * Logs only when a screen name is stored, reading it from the config store twice.
     */
    private suspend fun reportError(error: ErrorInfo) {
        if (getConfigStore.getScreenName().isNotNull()) {
            getScreenRepository.logError(getConfigStore.getScreenName()!!, error)
        }
    }

    private suspend fun updateLastMessageTime(chatId: String?, serverTime: Long?) {
        getChatStateStore.updateLastMessageTime(chatId, serverTime)
    }

    // Lists the names of the fields whose value is missing, e.g. "screenName, zldt."
    private fun formatFieldList(fields: List<Pair<String?, String>>): String {
        // Entries whose value is null or empty are kept, and their names are joined with ", " and
        // closed with a period. When nothing is missing the result is just ".".
        return StringBuilder()
            .append(
                fields
                    .filter { it.first.isNull() || it.first.toString().isEmpty() }
                    .joinToString(", ") { it.second }
            )
            .append('.')
            .toString()
    }

    companion object {
        private var INSTANCE: ChatMessageManager? = null
        private var lock = Any()

        fun getOrCreate(application: Application): ChatMessageManager {
            synchronized(lock) {
                // The lock makes creation happen once. Later calls return the first instance and
                // ignore the application they pass.
                return INSTANCE ?: ChatMessageManager(application).also { INSTANCE = it }
            }
        }
    }
}
