/*
 * Holds lazily created chat services and the shared waiting-chat state, and offers static entry
 * points that delegate to them and announce changes through local broadcasts. Each service is
 * built on first access, and most are built over the shared database, so touching any of those
 * first creates the ConversationService. Background work runs on AppCoroutines.scope(), while
 * attachLastMessages blocks its caller instead. Every broadcast uses the receivelivechat action
 * with a message extra naming the event.
 */
package com.valvirio.android

import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object LiveChatDataHelper {
    /**
     * Kotlin lazy without a mode is synchronized, so a successful initializer runs once even when
     * threads race on first access.
     */
    private val databaseLazy: Lazy<ConversationService> = lazy(DatabaseLazyInitializer)

    private val apiClientLazy: Lazy<ChatMessageManager> = lazy(ApiClientLazyInitializer)

    private val localStoreLazy: Lazy<LocalStore> = lazy(LocalStoreLazyInitializer)

    private val messageRepoLazy: Lazy<MessageRepository> = lazy(MessageRepoLazyInitializer)

    private val cacheLazy: Lazy<ChatCache> = lazy(CacheLazyInitializer)

    private val chatListLazy: Lazy<ChatListStore> = lazy(ChatListLazyInitializer)

    private val chatRepoLazy: Lazy<MessagesUseCase> = lazy(ChatRepoLazyInitializer)

    private val conversationRepoLazy: Lazy<ConversationRepository> = lazy(ConversationRepoLazyInitializer)

    private val timerLazy: Lazy<TimerController> = lazy(TimerLazyInitializer)

    val coroutineScope: CoroutineScope
        get() = AppCoroutines.scope()

    val database: ConversationService
        get() = databaseLazy.value

    val apiClient: ChatMessageManager
        get() = apiClientLazy.value

    val localStore: LocalStore
        get() = localStoreLazy.value

    val messageRepo: MessageRepository
        get() = messageRepoLazy.value

    val cache: ChatCache
        get() = cacheLazy.value

    val chatList: ChatListStore
        get() = chatListLazy.value

    val chatRepo: MessagesUseCase
        get() = chatRepoLazy.value

    val conversationRepo: ConversationRepository
        get() = conversationRepoLazy.value

    val timer: TimerController
        get() = timerLazy.value

    var currentWaitingChat: WaitingChatDetails? = null

    var previousWaitingChat: WaitingChatDetails? = null

    @JvmStatic
    var syncing = false

    fun broadcastRefreshChat(chatId: String? = null, conversationId: String? = null, startWaitingTimer: Boolean = false) {
        // Nothing is sent when both ids are null. Each extra is added only when present, so
        // removeChat's call carries chid alone.
        if (chatId != null || conversationId != null) {
            val app = MobilistenInitProvider.b.a()!!
            val broadcaster = LocalBroadcaster.getInstance(app)
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "refreshchat")
            if (chatId != null) intent.putExtra("chid", chatId)
            if (conversationId != null) intent.putExtra("conversation_id", conversationId)
            if (startWaitingTimer) intent.putExtra("StartWaitingTimer", true)
            broadcaster.send(intent)
        }
    }

    @JvmStatic
    fun validateConversationsForDeletion(availableIds: List<String>) {
        // The caller returns at once, and any broadcast happens later on the shared scope.
        coroutineScope.launch {
            val result = chatList.validate(availableIds)
            // Broadcasts only when validation succeeded and reported true; a failed result or
            // false sends nothing.
            if (result.isSuccess && result.getValue() as Boolean) {
                val app = MobilistenInitProvider.b.a()!!
                val broadcaster = LocalBroadcaster.getInstance(app)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "validate_conversation_for_deletion")
                broadcaster.send(intent)
            }
        }
    }

    @JvmStatic
    fun clearCache() {
        cache.clear()
    }

    // Once a waiting chat is set, each later one is also kept as the previous one.
    @JvmStatic
    fun updateWaitingChatDetails(waitingChatDetails: WaitingChatDetails) {
        if (currentWaitingChat != null) previousWaitingChat = waitingChatDetails
        currentWaitingChat = waitingChatDetails
    }

    @JvmStatic
    fun attachLastMessages(chats: List<SalesIQChat>): List<SalesIQChat> {
        // runBlocking holds the calling thread until loadLatest returns. If that gives null, every
        // chat passes through unchanged. Otherwise each chat gets the first message whose chat id
        // equals its chid, mutating the given objects. Input order is kept.
        return runBlocking {
            val chatsResult = chatRepo.loadLatest().getValue() as List<*>?
            val outputList = mutableListOf<SalesIQChat>()
            for (element in chats) {
                val chat = element as SalesIQChat
                val lastMsg = chatsResult?.firstOrNull { msg ->
                    chat.getChid() == (msg as Message).getChatId()
                }
                if (lastMsg != null) chat.setLastMessage(lastMsg as Message)
                outputList.add(chat)
            }
            outputList
        }
    }

    @JvmStatic
    fun getUnreadCount(chatId: String): Long {
        // The value is widened through Number, so any numeric type returned is turned into a Long.
        return (conversationRepo.unreadCount(chatId).getValue() as Number).toLong()
    }

    @JvmStatic
    fun syncChatConversation(chatId: String, conversationId: String) {
        coroutineScope.launch {
            messageRepo.syncConversation(chatId, conversationId)
        }
    }

    @JvmStatic
    fun removeChat(chatId: String) {
        localStore.remove(chatId)
        broadcastRefreshChat(chatId = chatId)
    }

    @JvmStatic
    fun parseChatIdSuffix(id: String?): String? {
        // Null input gives null. Otherwise the underscore-split parts go to
        // FragmentResultBundleStore.getOrNull, and one trailing b is stripped from its string
        // result, e.g. "42b" becomes "42" while "42" stays.
        return id?.split("_")?.let { parts -> FragmentResultBundleStore.getOrNull(parts) as String? }?.removeSuffix("b")
    }

    @JvmStatic
    fun setTimerForChat(chatId: String, timerStarterTime: Long) {
        timer.setTimer(chatId, timerStarterTime)
    }
}
