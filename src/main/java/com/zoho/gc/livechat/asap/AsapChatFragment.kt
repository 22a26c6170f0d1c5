/*
 * Hosts the Desk ASAP bot chat and connects it to an AsapChatHandler view model built over a
 * Retrofit ZDASAPGCNetworkInterface rooted at domain. Once the activity exists, it gives the
 * handler a language code and any label and time zone versions stored for that language, registers
 * observers that save newer versions, and then starts the fetch. Session-level actions open the
 * file picker, go to the host's ASAP hook or reach the handler's dispatchEvent. Message-level
 * actions go to performAction, and data fetches reply through the given callback on the UI thread.
 */
package com.zoho.gc.livechat.asap

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatLocalDataStore
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDSubmitTicketUtil
import com.zoho.gc.gc_base.ZDChatCallback
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.gc_base.ZohoNetworkProvider
import com.zoho.gc.livechat.BaseChatFragment
import com.zoho.gc.livechat.R
import com.zoho.gc.livechat.ZohoGC
import com.zoho.gc.livechat.asap.network.AsapChatNetwork
import com.zoho.gc.livechat.asap.network.ZDASAPGCNetworkInterface
import com.zoho.gc.livechat.database.SessionRepositoryImpl
import com.zoho.gc.livechat.network.HostRewriteInterceptor
import com.zoho.gc.livechat.util.I18PreferenceStore
import com.zoho.gc.livechat.util.LiveChatHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Desk ASAP bot chat: talks to the portal's imtalk.do actions through AsapChatHandler, and
 * hands KB articles, tickets and agent chat to the host through ZohoGCUtil's ASAP hook.
 */
class AsapChatFragment : BaseChatFragment() {

    /**
     * Null until initChatStore runs; the methods below return early or do nothing before then.
     */
    private var handler: AsapChatHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gc_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND))
        progressBar = view.findViewById<ProgressBar>(R.id.loader)!!
    }

    override fun initChatStore(sessionRepository: SessionRepositoryImpl, localDatastore: ZDChatLocalDataStore, newChatDataStore: NewChatDataStoreInterface) {
        // Every request of this screen passes through a HostRewriteInterceptor built for this
        // fragment's domain.
        val client = ZohoNetworkProvider.clientBuilder.addInterceptor(HostRewriteInterceptor(domain)).build()
        val networkInterface = Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(ZDASAPGCNetworkInterface::class.java)
        // The factory receives botId, orgId and domain along with the three stores and the network
        // wrapper.
        val factory = ChatViewModelFactory(botId, orgId, domain, sessionRepository, localDatastore, newChatDataStore, AsapChatNetwork(networkInterface))
        handler = ViewModelProvider(this, factory)[AsapChatHandler::class.java]
        viewModel = handler
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when initChatStore has not yet created the handler.
        val handler = handler ?: return
        // Labels and time zones are asked for in the user's language, from the stored version on.
        val locale = (ZohoGC.locale ?: resources.configuration.locales[0]).toString().lowercase()
        val preferences = I18PreferenceStore(requireContext())
        handler.language = LiveChatHelper.getLocaleCode(locale)
        // The time zone list is requested under the same code as the labels.
        handler.timeZoneId = handler.language
        // A stored version is reused only for the same language; with stored labels in "fr" and a
        // current code of "de", resourceVersion is left as the handler has it.
        if (handler.language == preferences.labelsLanguage) handler.resourceVersion = preferences.labelsVersion
        if (handler.language == preferences.timezoneLanguage) handler.timeZoneVersion = preferences.timezoneVersion
        // Each emission must be an android.util.Pair of language and version, which is saved;
        // observers tied to viewLifecycleOwner stop with the view.
        handler.resourcesLiveData.observe(viewLifecycleOwner) {
            val pair = it as Pair<*, *>
            preferences.saveLabels(pair.first as String, pair.second as Int)
        }
        handler.timeZoneLiveData.observe(viewLifecycleOwner) {
            val pair = it as Pair<*, *>
            preferences.saveTimezone(pair.first as String, pair.second as Int)
        }
        // Called last, so the language, the versions and both observers are in place before
        // results come back.
        handler.fetchResourcesAndTimeZone()
    }

    override fun onDataCleared() {
        // Clearing data starts a new session on the same handler instead of recreating the
        // activity.
        handler?.refreshSession()
    }

    override fun onStoragePermissionGranted() {}

    override fun onAction(sessionId: String, messageId: String, action: String, params: HashMap<String, Any>) {
        val handler = handler ?: return
        when (action) {
            "onFileUpload" -> handler.loadMessage(messageId) { message ->
                requireActivity().runOnUiThread { launchFilePicker(params["acceptedType"].toString(), message as Message) }
            }
            "openKbWithUrl" -> ZohoGCUtil.getAsapHook().showKbDetails(requireActivity(), params["source"].toString())
            "moreAssistance" -> {
                val hook = ZohoGCUtil.getAsapHook()
                // With SalesIQ enabled the host's chat opens; otherwise a ticket form opens, with
                // a description built from the current message list.
                if (hook.isSaleIqEnabled) {
                    hook.showSaleIqChat(requireActivity())
                } else {
                    val messages = handler.messageListLiveData.value as List<Message>
                    hook.showSubmitTicket(requireActivity(), params["subject"].toString(), ZDSubmitTicketUtil.getDescription(messages),
                        ZDChatCallback.ZDAsapHook.ZDTicketSuccess { ticketNumber ->
                            // The confirmation is stored under the last message, as the bot's reply.
                            handler.performAction(messages.last(), "createMockTextMessage",
                                hashMapOf("value" to ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TICKET_CREATED, ticketNumber)))
                        })
                }
            }
            else -> handler.dispatchEvent(sessionId, messageId, action, HashMap(params))
        }
    }

    override fun onAction(message: Message, action: String, params: HashMap<String, Any>) {
        // The params are copied into a new HashMap before performAction.
        handler?.performAction(message, action, HashMap(params))
    }

    override fun onDataFetch(sessionId: String, messageId: String, action: String, params: HashMap<String, Any>, callback: Function1<*, *>) {
        val handler = handler ?: return
        @Suppress("UNCHECKED_CAST")
        val reply = callback as (HashMap<String, Any>) -> Unit
        // Actions other than these two get no reply.
        when (action) {
            "getArticleDetail" -> ZohoGCUtil.getAsapHook().getArticleDetails(params["url"].toString()) { articleUrl, title, description ->
                requireActivity().runOnUiThread {
                    // The article fields are passed back on the UI thread, as the hook may answer
                    // from another thread.
                    reply(hashMapOf("articleUrl" to articleUrl, "title" to title, "description" to description))
                }
            }
            "isInputValid" -> handler.checkInputValid(sessionId, messageId, action, HashMap(params), reply)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, messageModel: NewChatModel, layoutDetail: Layout, chatLayout: ChatLayout) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>, messageModel: NewChatModel, layoutDetail: Layout, chatLayout: ChatLayout) {}

    /**
     * Returning null means this screen adds no custom view holders.
     */
    override fun getCustomHolder(parent: ViewGroup, layoutType: Int, actionsInterface: ZDChatActionsInterface): RecyclerView.ViewHolder? = null
}
