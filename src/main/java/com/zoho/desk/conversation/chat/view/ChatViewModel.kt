/*
 * Turns one session's stored chat messages into a paged stream of typed rows for the chat screen,
 * and mirrors the newest messages and the label resources. Each Message page from the data store
 * is mapped to a NewChatModel subtype by direction, type, meta JSON and layouts. The rows then
 * pass through a chain of separator passes that set clickability, insert submit-ticket rows, set
 * grouping flags, insert sync rows for index gaps and append a trailing space row. Two coroutines
 * started at construction post the latest messages to LiveData and push label lists to
 * ZDResourceUtil.
 */
package com.zoho.desk.conversation.chat.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.NewChatModel.ActionMessage
import com.zoho.desk.conversation.chat.NewChatModel.InFileAttachmentMessage
import com.zoho.desk.conversation.chat.NewChatModel.InMessage
import com.zoho.desk.conversation.chat.NewChatModel.InfoMessage
import com.zoho.desk.conversation.chat.NewChatModel.LayoutOutMessage
import com.zoho.desk.conversation.chat.NewChatModel.OutAttachmentMessage
import com.zoho.desk.conversation.chat.NewChatModel.OutCarouselMessage
import com.zoho.desk.conversation.chat.NewChatModel.OutMessage
import com.zoho.desk.conversation.chat.NewChatModel.OutOtherAttachmentMessage
import com.zoho.desk.conversation.chat.NewChatModel.SubmitTicketOutMessage
import com.zoho.desk.conversation.chat.NewChatModel.SyncMessage
import com.zoho.desk.conversation.chat.NewChatModel.TextOutMessage
import com.zoho.desk.conversation.chat.NewChatModel.TextSingleArticleOutMessage
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatDao
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * sessionId and botId select both the paged messages and the last-message stream for this
 * instance.
 */
class ChatViewModel(
    val dao: ZDChatDao,
    val sessionId: String,
    val botId: String,
    val newChatDataStore: NewChatDataStoreInterface
) : ViewModel() {

    /**
     * Starts both collectors as soon as the view model is built; they run until viewModelScope is
     * cleared.
     */
    init {
        observeResources()
        observeLastMessage()
    }

    /**
     * Seeded with an empty Message so observers see a value before the first emission; afterwards
     * it holds a List of messages, hence the Any type.
     */
    val lastMessageLiveData = MutableLiveData<Any>(Message())

    /**
     * Loads pages of 50, fetches more when within 10 rows of an edge, and keeps at most 100 loaded
     * items with placeholders standing in for the rest; cachedIn at the end lets collectors share
     * one stream tied to the view model.
     */
    private val messageFlow = Pager(
        config = PagingConfig(
            pageSize = 50,
            prefetchDistance = 10,
            enablePlaceholders = true,
            maxSize = 100
        ),
        pagingSourceFactory = object : DataSource.Factory<Int, Message>() {
            // The store's result is cast to a DataSource keyed by Int; every invalidation asks
            // this factory for a fresh one.
            override fun create() = newChatDataStore.getMessages(sessionId, botId) as DataSource<Int, Message>
        }.asPagingSourceFactory()
    ).flow.map { pagingData ->

        pagingData.map { l ->

            when {
                // Every incoming attachment becomes InFileAttachmentMessage whatever its MIME
                // prefix, and unknown incoming types fall back to InMessage.
                l.chat.direction == "in" -> {
                    when (l.chat.type) {
                        "TEXT" -> {
                            InMessage(l)
                        }
                        "ATTACHMENT" -> {
                            // Precondition: typeObject parses as a JSON object with a string type
                            // field, since JSONObject and getString throw otherwise.
                            val json = JSONObject(l.chat.typeObject)
                            when {
                                json.getString("type").startsWith("audio/") -> {
                                    InFileAttachmentMessage(l)
                                }
                                json.getString("type").startsWith("image/") -> {
                                    InFileAttachmentMessage(l)
                                }
                                json.getString("type").startsWith("video/") -> {
                                    InFileAttachmentMessage(l)
                                }
                                else -> {
                                    InFileAttachmentMessage(l)
                                }
                            }
                        }
                        "INFO" -> {
                            InfoMessage(l)
                        }
                        else -> {
                            InMessage(l)
                        }
                    }
                }
                l.chat.direction == "out" -> {
                    when (l.chat.type) {
                        "TEXT" -> {

                            // A TEXT row counts as a single-article message only when meta is a
                            // one-element array whose entry is named
                            // DESK_KB_ARTICLE_TRANSLATION_ID; with two entries, length == 1 is
                            // false, so the row stays TextOutMessage.
                            if(l.chat.meta.isNotEmpty()) {

                                val array = JSONArray(l.chat.meta)
                                val length = array.length()
                                var isSingleArticleMessage = false
                                for (c in 0 until array.length()) {
                                    val rec: JSONObject = array.getJSONObject(c)
                                    isSingleArticleMessage = length == 1 && rec.has("name") && rec.get("name") == "DESK_KB_ARTICLE_TRANSLATION_ID"
                                }
                                if(isSingleArticleMessage) {
                                    // Returns from the map lambda early, skipping the
                                    // TextOutMessage default below.
                                    return@map TextSingleArticleOutMessage(l)
                                }
                            }

                            TextOutMessage(l)
                        }
                        "ACTION" -> {
                            ActionMessage(l)
                        }
                        "ATTACHMENT" -> {
                            val json = JSONObject(l.chat.typeObject)
                            // Only image MIME types get OutAttachmentMessage; application/pdf, for
                            // example, goes to OutOtherAttachmentMessage.
                            if (json.getString("type").startsWith("image/")) {
                                OutAttachmentMessage(l)
                            } else {
                                OutOtherAttachmentMessage(l)
                            }
                        }
                        "EXTERNAL_INFO", "INFO" -> {
                            InfoMessage(l)
                        }
                        else -> {
                            // A BOT_REPLY_STATUS entry with value NO_ANSWER turns the row into a
                            // submit-ticket prompt; an entry without a name key throws inside the
                            // try and leaves reaction false.
                            var reaction = false
                            if (l.chat.meta.isNotEmpty()) {
                                val array = JSONArray(l.chat.meta)
                                try {
                                    for (c in 0 until array.length()) {
                                        val rec: JSONObject = array.getJSONObject(c)
                                        if(rec.get("name").toString() == "BOT_REPLY_STATUS") {
                                            reaction = rec.getString("value") == "NO_ANSWER"
                                            break
                                        }

                                    }
                                } catch (e: Exception) {
                                }
                            }
                            if (reaction) {
                                // Overwrites the loaded message's typeObject with a fixed payload
                                // before wrapping it.
                                l.chat.typeObject = "{\"message\":\"Sorry! I don't have enough info to answer this query.\"}"
                                SubmitTicketOutMessage(l)
                            }
                            else if(l.layouts.any { it.type in listOf("IMAGE", "VIDEO", "AUDIO", "CARD") }) {
                                OutCarouselMessage(l)
                            }
                            else if (l.layouts.size == 1) {
                                LayoutOutMessage(l)
                            } else {
                                OutMessage(l)
                            }
                        }
                    }
                } else -> {
                    // Rows whose direction is neither in nor out render as OutMessage.
                    OutMessage(l)
                }
            }

        }.insertSeparators<NewChatModel, NewChatModel> { before, after ->
            if (before == null && after == null) {
                return@insertSeparators null
            }

            if(after == null) {
                before?.isClickable = true
            } else {
                // the following message must carry a messageId
                after.message.chat.messageId!!
                before?.isClickable = false
            }

            return@insertSeparators null
        }.insertSeparators<NewChatModel, NewChatModel> { before, after ->

            when {
                // After a row whose meta has a REACTION entry with value 0, inserts a synthetic
                // submit-ticket row; a malformed meta entry yields no separator for that pair.
                before != null && before.message.chat.meta.isNotEmpty() -> {

                    val array = JSONArray(before.message.chat.meta)
                    var reaction = false
                    try {
                        for (c in 0 until array.length()) {
                            val rec: JSONObject = array.getJSONObject(c)
                            if(rec.get("name").toString() == "REACTION") {
                                reaction = rec.getString("value") == "0"
                                break
                            }
                        }
                    } catch (e: Exception) {
                        return@insertSeparators null
                    }

                    if(reaction) {
                        SubmitTicketOutMessage(createTicketMessage(before.message))
                    } else {
                        null
                    }
                } else -> {
                null
                }
            }
        }.insertSeparators<NewChatModel, NewChatModel> { before, after ->

            if (before == null) {
                // Grouping pass: the first row is always top and the last row always bottom.
                after?.isTop = true
                return@insertSeparators null
            }

            if (after == null) {
                before.isBottom = true
                return@insertSeparators null
            }

            // The actor key joins id and name, adding the direction only when photoUrl is present
            // but empty; id 7, name Bot, empty photoUrl and direction out give 7_Botout.
            val beforeActor =
                ("${before?.message?.actor?.id}_${before?.message?.actor?.name}${if (before?.message?.actor?.photoUrl?.isNullOrEmpty() == true) before?.message?.chat?.direction else ""}")
            val afterActor =
                ("${after?.message?.actor?.id}_${after?.message?.actor?.name}${if (after?.message?.actor?.photoUrl?.isNullOrEmpty() == true) after?.message?.chat?.direction else ""}")

            // An INFO or EXTERNAL_INFO row always starts a new group after it, and a following
            // EXTERNAL_INFO row closes the group before it; only the else branch compares actor
            // keys.
            return@insertSeparators if (before?.message?.chat?.type.equals("EXTERNAL_INFO") || before?.message?.chat?.type.equals(
                    "INFO"
                )
            ) {
                after?.isTop = true
                null
            } else if (after?.message?.chat?.type.equals("EXTERNAL_INFO")) {
                before?.isBottom = true
                null
            } else {
                before?.isBottom = beforeActor != afterActor
                after?.isTop = beforeActor != afterActor
                null
            }

        }.insertSeparators<NewChatModel, NewChatModel> { before, after ->

            try {
                // Indexes that do not increase end the check for this pair, so no sync row is
                // inserted.
                if (before != null && after != null) {
                    val beforeIndex = before!!.message.chat.index
                    val afterIndex = after!!.message.chat.index

                    if (beforeIndex != null && afterIndex != null && beforeIndex >= afterIndex) {
                        return@insertSeparators null
                    }
                }

                // A gap between consecutive indexes inserts a SyncMessage counting the missing
                // messages; indexes 4 then 8 give syncCount 8 - 4 - 1 = 3. Any exception yields no
                // separator.
                if (before != null && after != null && before!!.message.chat.index != null && after!!.message.chat.index != null && before!!.message.chat.index != after!!.message.chat.index!! - 1) {
                    val message = SyncMessage(after!!.message)
                    message.syncCount = after!!.message.chat.index!! - before!!.message.chat.index!! - 1
                    return@insertSeparators message
                }
            }
            catch (e: Exception) {

            }

            return@insertSeparators null
        }.insertSeparators { before, after ->
            if (before != null && after == null) {
                // Appends one Space row after the final item; its fresh Chat gets index
                // Long.MAX_VALUE, above any real index.
                val temp = Message()
                val tempChat = Chat()
                tempChat.index = Long.MAX_VALUE
                temp.chat = tempChat
                return@insertSeparators NewChatModel.Space(temp)
            }
            return@insertSeparators null
        }
    }.cachedIn(viewModelScope)

    /**
     * Builds the follow-up row for the REACTION pass, copying actor, session and createdTime and
     * marking it as an outgoing SUBMIT_TICKET TEXT row. Index and messageId are the source's plus
     * one, so messageId 120 and index 9 give 121 and 10. A null index leaves the new Chat's
     * default, and messageId must parse as a Long or toLong throws.
     */
    private fun createTicketMessage(message: Message) : Message {
        val ticketMessage = Message()
        ticketMessage.chat = Chat()

        ticketMessage.actor = message.actor
        ticketMessage.chat.sessionId = message.chat.sessionId
        message.chat.index?.let {
            ticketMessage.chat.index = it + 1
        }
        ticketMessage.chat.status = "SUBMIT_TICKET"
        ticketMessage.chat.message = ""
        ticketMessage.chat.type = "TEXT"
        ticketMessage.chat.createdTime = message.chat.createdTime
        ticketMessage.chat.typeObject = "{\"message\":\"Sorry! I don't have enough info to answer this query.\"}"
        ticketMessage.chat.direction = "out"
        ticketMessage.chat.messageId = (message.chat.messageId.toLong() + 1).toString()
        return ticketMessage
    }

    /**
     * collectLatest cancels handling of an older emission once a newer one arrives; empty lists
     * are skipped so the LiveData keeps its previous value, and a copied list is posted.
     */
    fun observeLastMessage() {
        viewModelScope.launch(Dispatchers.Main) {
            newChatDataStore.getLastMessage(sessionId, botId).collectLatest { messages -> messages as List<*>
                if (messages.isNotEmpty()) {
                    lastMessageLiveData.postValue(messages.toList())
                }
            }
        }
    }

    /**
     * Every caller gets the same cached flow instance.
     */
    fun getMessageFlow() = messageFlow

    /**
     * Feeds each label list emitted by the DAO into ZDResourceUtil on the IO dispatcher.
     */
    fun observeResources() {
        viewModelScope.launch(Dispatchers.Main) {
            dao.getResources().collectLatest {
                // This runs inside the collect block, so a newer emission waits for a label
                // update already running before it starts its own.
                withContext(Dispatchers.IO){
                    ZDResourceUtil.setLablesList(it as List<ZDLabelEntity>)
                }
            }
        }

    }
}
