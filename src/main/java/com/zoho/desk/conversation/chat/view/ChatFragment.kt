/*
 * Shows one chat session's messages in a RecyclerView, fed by a flow of message data from
 * ChatViewModel that is built from the session id and app id passed as fragment arguments. Every
 * action, bind and custom holder request from the adapter goes through actionListener, which
 * forwards it to the parent fragment or host activity if either implements ZDChatActionsInterface.
 * A floating button scrolls the list toward the newest message. ChatScrollListener shows or hides
 * that button and asks for older messages through the same listener. The arguments are read in
 * onCreate, before onViewCreated first touches the view model, whose factory unwraps them with !!.
 */
package com.zoho.desk.conversation.chat.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.adapter.ChatMessageAdapter
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.chat.database.ZDChatDb
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZDThemeUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {

    /**
     * Resolved once, on first use, and the parent fragment wins over the activity. If neither
     * implements the interface, a message is logged and null is cached, so every forwarded call
     * below silently does nothing.
     */
    private val chatInteractionInterface by lazy {
        when {
            parentFragment is ZDChatActionsInterface -> {
                parentFragment as ZDChatActionsInterface
            }
            activity is ZDChatActionsInterface -> {
                activity as ZDChatActionsInterface
            }
            else -> {
                Logger.checkAndLogMessage("$context must implement ZDChatInteractionEventInterface")
                null
            }
        }
    }

    private val newChatDataStore by lazy { NewChatDataStoreFactory.create(requireContext()) }

    /**
     * Created only when viewModel is first read. It unwraps sessionId, appId and the database
     * instance with !!, so it throws if the arguments lacked either key.
     */
    private val viewModelFactory by lazy {
        DbChatViewModelFactory(
            ZDChatDb.getInstance(requireContext())!!,
            sessionId!!,
            appId!!,
            newChatDataStore
        )
    }
    /**
     * The provider is scoped to this fragment, so the same ChatViewModel survives configuration
     * changes and the factory is only asked for one when none exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ChatViewModel::class.java]
    }

    /**
     * The adapter receives actionListener rather than the host interface, so the fragment can
     * close the keyboard and drop empty fetch actions before anything is forwarded.
     */
    internal val mAdapter by lazy { ChatMessageAdapter(actionListener) }

    private var sessionId: String? = null
    private var appId: String? = null

    var lastKnownMessageId = ""

    /**
     * Public so ChatScrollListener can raise "syncChat" requests through the same forwarding path
     * the adapter uses.
     */
    val actionListener = object : ZDChatActionsInterface {

        override fun onAction(message: Message, action: String, requestData: HashMap<String, Any>) {
            chatInteractionInterface?.onAction(message, action, requestData)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            chatModel: NewChatModel,
            layout: Layout,
            chatLayout: ChatLayout
        ) {
            chatInteractionInterface?.onBindViewHolder(holder, position, chatModel, layout, chatLayout)
        }

        override fun onAction(
            sessionId: String,
            messageId: String,
            action: String,
            requestData: HashMap<String, Any>
        ) {
            // Move focus to the hidden field so the keyboard closes after a choice or skip
            if (action == "submitChoice" || action == "onMessageSkipped") {
                view?.findViewById<EditText?>(R.id.dummy)?.let {
                    it.requestFocus()
                    ZDUIUtil.closeKeyBoard(it)
                }
            }
            chatInteractionInterface?.onAction(sessionId, messageId, action, requestData)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
            chatModel: NewChatModel,
            layout: Layout,
            chatLayout: ChatLayout
        ) {
            chatInteractionInterface?.onBindViewHolder(
                holder,
                position,
                payloads,
                chatModel,
                layout,
                chatLayout
            )
        }

        override fun getCustomHolder(
            parent: ViewGroup,
            viewType: Int,
            actionListeners: ZDChatActionsInterface
        ): RecyclerView.ViewHolder? {
            return chatInteractionInterface?.getCustomHolder(parent, viewType, actionListeners)
        }

        override fun onDataFetch(
            sessionId: String,
            messageId: String,
            action: String,
            queryData: HashMap<String, Any>,
            callback: Function1<*, *>
        ) {
            // Fetches with an empty action name never reach the host, so in that case nothing here
            // invokes the callback.
            if (action != "") {
                chatInteractionInterface?.onDataFetch(
                    sessionId,
                    messageId,
                    action,
                    queryData,
                    callback
                )
            }
        }

    }


    companion object {
        const val DETAIL_PREVIEW_REQUEST_CODE = 100

        @JvmStatic
        fun newInstance(sessionId: String, botId: String): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putString("sessionId", sessionId)
            args.putString("appId", botId)
            fragment.arguments = args
            return fragment
        }

        const val SPEECH_REQUEST_CODE = 101

        /**
         * Called from the floating button's click listener and asks the list to smooth-scroll
         * toward the adapter's end.
         */
        private fun scrollToBottom(
            recycleView: RecyclerView,
            chatFragment: ChatFragment,
            button: View
        ) {
            recycleView.smoothScrollToPosition(chatFragment.mAdapter.itemCount)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for SPEECH_REQUEST_CODE is inspected. The first entry of
        // EXTRA_RESULTS is the recognizer's top match.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                result?.let {
                    val spokenText = it[0]
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here so both values are set before the lazy factory unwraps them, which happens on
        // the first viewModel access in onViewCreated.
        sessionId = arguments?.getString("sessionId")
        appId = arguments?.getString("appId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.new_fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val chatListView = view.findViewById<RecyclerView>(R.id.chat_list)!!
        val forwardFab = view.findViewById<FloatingActionButton>(R.id.scroll_down_button)!!

        val layoutManager = LinearLayoutManager(requireContext())
        // Stacking from the end keeps a short conversation anchored at the bottom, so the newest
        // messages start in view.
        layoutManager.stackFromEnd = true
        chatListView.layoutManager = layoutManager
        chatListView.adapter = mAdapter

        // Collection is tied to the view lifecycle, so it stops with the view and restarts when a
        // new view is created. collectLatest cancels an unfinished submitData when a newer value
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getMessageFlow().collectLatest { message ->
                mAdapter.allowActions = false
                mAdapter.submitData(message)
            }
        }
        // The button's background and icon are tinted from theme colors.
        ViewCompat.setBackgroundTintList(
            forwardFab,
            ZDUIUtil.getTintColorList(
                ZDThemeUtil.getColor(
                    ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND
                )
            )
        )
        ImageViewCompat.setImageTintList(
            forwardFab,
            ZDUIUtil.getTintColorList(
                ZDThemeUtil.getColor(
                    ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY
                )
            )
        )

        forwardFab.setOnClickListener {
            ChatFragment.scrollToBottom(
                chatListView,
                this,
                it
            )
        }
        // Starts hidden. ChatScrollListener shows it once the last item scrolls out of view.
        forwardFab.hide()
        val scrollListener = ChatScrollListener(layoutManager, forwardFab, this)
        chatListView.addOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Closes the keyboard whenever the fragment returns to the foreground.
        view?.let {
            ZDUIUtil.closeKeyBoard(it)
        }
    }
}
