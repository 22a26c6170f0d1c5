/*
 * Shows the Zia bot chat in the shared chat layout and connects it to a ZiaChatPresenter. The base
 * fragment calls initChatStore with the session, chat and message stores; this builds an HTTP
 * client with a HostRewriteInterceptor for domain, a Retrofit ZDZiaNetworkInterface rooted at
 * domain, and a presenter from ViewModelProvider, which it also hands to the base class as
 * viewModel. Session-level actions from the chat list go to the presenter's dispatchEvent, and the
 * remaining callbacks do nothing.
 */
package com.zoho.gc.livechat.asZia

import android.os.Bundle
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
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZohoNetworkProvider
import com.zoho.gc.livechat.BaseChatFragment
import com.zoho.gc.livechat.R
import com.zoho.gc.livechat.asZia.network.ZDZiaNetworkInterface
import com.zoho.gc.livechat.asZia.network.ZiaRemoteDataHandler
import com.zoho.gc.livechat.database.SessionRepositoryImpl
import com.zoho.gc.livechat.network.HostRewriteInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Zia bot chat screen: a ZiaChatPresenter against the bots API of the domain.
 */
class ZiaChatFragment : BaseChatFragment() {

    /**
     * Null until initChatStore runs, so onAction drops any action that arrives before that.
     */
    private var presenter: ZiaChatPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gc_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND))
        // The !! throws NullPointerException if the inflated layout has no view with the id
        // loader.
        progressBar = view.findViewById<ProgressBar>(R.id.loader)!!
    }

    override fun initChatStore(sessionRepository: SessionRepositoryImpl, localDatastore: ZDChatLocalDataStore, newChatDataStore: NewChatDataStoreInterface) {
        // Every request of this screen passes through a HostRewriteInterceptor built for this
        // fragment's domain.
        val client = ZohoNetworkProvider.clientBuilder.addInterceptor(HostRewriteInterceptor(domain)).build()
        // Retrofit's baseUrl throws IllegalArgumentException for a string that is not an http or
        // https URL, so domain must be a full URL by the time this runs.
        val api = Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(ZDZiaNetworkInterface::class.java)
        // The first argument is botId when usingBot is set, otherwise flowId.
        val factory = ZiaChatViewModelFactory(if (usingBot) botId else flowId, true, orgId, sessionRepository, localDatastore, newChatDataStore, ZiaRemoteDataHandler(api))
        // Keyed by this fragment as owner, so the same presenter comes back while the fragment's
        // ViewModelStore lives, and its init block runs only when a new one is created.
        presenter = ViewModelProvider(this, factory)[ZiaChatPresenter::class.java]
        viewModel = presenter
    }

    override fun onDataCleared() {
        // Recreating the host activity rebuilds this screen after its data is cleared.
        activity?.recreate()
    }

    override fun onStoragePermissionGranted() {}

    override fun onAction(sessionId: String, messageId: String, action: String, params: HashMap<String, Any>) {
        // The params are copied into a new HashMap typed for nullable values, which dispatchEvent
        // expects; the presenter works on the copy in a coroutine.
        presenter?.dispatchEvent(sessionId, messageId, action, HashMap(params))
    }

    /**
     * Message-level actions and data fetches are ignored on this screen.
     */
    override fun onAction(message: Message, action: String, params: HashMap<String, Any>) {}

    override fun onDataFetch(sessionId: String, messageId: String, action: String, params: HashMap<String, Any>, callback: Function1<*, *>) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, messageModel: NewChatModel, layoutDetail: Layout, chatLayout: ChatLayout) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>, messageModel: NewChatModel, layoutDetail: Layout, chatLayout: ChatLayout) {}

    /**
     * Returning null means this screen adds no custom view holders.
     */
    override fun getCustomHolder(parent: ViewGroup, layoutType: Int, actionsInterface: ZDChatActionsInterface): RecyclerView.ViewHolder? = null
}
