/*
 * Shows every layout item of one chat message (cards, buttons, emoji, links, images, audio, video)
 * on its own screen, with a search box and a count of selected items. The intent's messageId is
 * passed to ChatSearchViewModel, which feeds two LiveData streams: messages, the full message, and
 * filteredMessages, the result of the last search. Both streams wrap the message in
 * NewChatModel.OutMessage, stamp it with isClickable and hand it to the shared column adapter.
 * Taps reported by the adapter's view holders are written back through updateButtonSelection. Each
 * change to the search text calls searchInMessage, which refills filteredMessages.
 */
package com.zoho.desk.conversation.detail

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.adapter.ZDNewColumnAdapter
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.chat.holder.columnholder.ChatOptionViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ChatSelectionViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ColumnSelectionHolder
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.desk.conversation.util.ZDUtil
import com.zoho.gc.gc_base.ZDTheme
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZohoGCUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

/**
 * Registers itself as the query listener of the menu's SearchView, so that typed text reaches
 * onQueryTextChange.
 */
class ZDViewAllActivity: AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * This default is replaced in onCreate before any colour is read from it.
     */
    private var theme : ZDTheme = ZDTheme.Builder(false).build()
    /**
     * Lazy, so the data store is built from this activity only on first use, which happens inside
     * onCreate once the activity is attached.
     */
    private val dataStoreLazy: Lazy<DetailViewModelFactory> = lazy{
        DetailViewModelFactory(NewChatDataStoreFactory.create(this))
    }
    /**
     * Scoped to this activity through ViewModelProvider, so the same ChatSearchViewModel instance
     * outlives configuration changes such as rotation.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, dataStoreOf()).get(ChatSearchViewModel::class.java)
    }

    /**
     * Stays false unless the intent carries "isClickable". It is copied onto each OutMessage
     * before that message reaches the adapter.
     */
    private var isClickable = false

    /**
     * Of these callbacks, only onAction with a session id and getCustomHolder do any work; the
     * rest are left empty.
     */
    private val columnAdapter = ZDNewColumnAdapter(object : ZDChatActionsInterface {
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            chatModel: NewChatModel,
            layout: Layout,
            chatLayout: ChatLayout
        ) {
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
            chatModel: NewChatModel,
            layout: Layout,
            chatLayout: ChatLayout
        ) {
        }
        override fun onAction(
            sessionId: String,
            messageId: String,
            action: String,
            requestData: HashMap<String, Any>
        ) {
            // A single-button selection is saved straight away, with the request data copied into
            // a new HashMap.
            if(action == "onButtonSelection"){
                viewModelOf().updateButtonSelection(messageId, HashMap(requestData))

            }else if(action == "onDoubleTap") {
                // Saves the selection, then closes the screen after a short delay
                CoroutineScope(Dispatchers.IO).launch{
                    viewModelOf().updateButtonSelection(messageId, HashMap(requestData))
                    // The wait is 5000 ms, so the screen stays open for five seconds after a
                    // double tap before it finishes.
                    delay(5000)
                    finish()
                }

            }
        }

        override fun onAction(message: Message, action: String, requestData: HashMap<String, Any>) {

        }

        // Picks the view holder and layout for each outgoing item type. Audio and video share
        // ChatSelectionViewHolder but inflate different layouts. Any other view type returns null.
        override fun getCustomHolder(
            parent: ViewGroup,
            viewType: Int,
            actionListeners: ZDChatActionsInterface
        ): RecyclerView.ViewHolder? {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                 ZDNewColumnAdapter.OUT_CARD_ITEM -> {
                     val view = inflater.inflate(R.layout.gc_card_detail_list, parent, false)
                     ColumnSelectionHolder(view, actionListeners)
                 }
                ZDNewColumnAdapter.OUT_MEDIA_ITEM -> {
                    val view = inflater.inflate(R.layout.zd_detail_image_item, parent, false)
                    ChatOptionViewHolder(view, actionListeners)
                }
                ZDNewColumnAdapter.OUT_AUDIO_ITEM -> {
                    val view = inflater.inflate(R.layout.zd_detail_audio_item, parent, false)
                    ChatSelectionViewHolder(view, actionListeners)
                }
                ZDNewColumnAdapter.OUT_VIDEO_ITEM -> {
                    val view = inflater.inflate(R.layout.zd_detail_video_item, parent, false)
                    ChatSelectionViewHolder(view, actionListeners)
                }
             
                else -> null
            }
        }

        override fun onDataFetch(
            sessionId: String,
            messageId: String,
            action: String,
            queryData: HashMap<String, Any>,
            callback: Function1<*, *>
        ) {
        }
    }, true)

    /**
     * The first call creates the view model and, through dataStoreOf, the factory and its data
     * store.
     */
    private fun getViewModel() = viewModelLazy.value

    private fun viewModelOf() = getViewModel()

    private fun dataStoreOf() = dataStoreLazy.value

    /**
     * Night-mode flags are recorded and the theme is fetched before super.onCreate and
     * setContentView. This way the status bar and every colour read below follow the current day
     * or night setting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val nightModeFlags: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        ZohoGCUtil.setNightModeFlags(nightModeFlags)
        theme = ZohoGCUtil.getCurrentThemeBuilder()
        window.statusBarColor = theme.colorPrimaryDark
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all)
        val toolbar = findViewById<MaterialToolbar>(R.id.desk_toolbar)!!

        // If the window already has an action bar, it gets the back icon and label and the
        // layout's toolbar is hidden. Otherwise the toolbar becomes the action bar and gets a back
        // arrow tinted with the on-primary colour.
        if (supportActionBar != null) {
            ZDUtil.setActionBarIcon(
                R.drawable.zd_baseline_arrow_back_24,
                supportActionBar,
                ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US)
            )
            toolbar.visibility = View.GONE
        } else {
            val actionBarIcon =
                ContextCompat.getDrawable(this, R.drawable.zd_baseline_arrow_back_24)
            setSupportActionBar(toolbar)
            actionBarIcon?.setTint(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY))
            supportActionBar?.setHomeAsUpIndicator(actionBarIcon)
        }
        // The built-in title is hidden because the helpcenter_title TextView carries the title,
        // and updateSelectionTitle writes to it.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val title = findViewById<TextView>(R.id.helpcenter_title)!!
        title.setTextColor(theme.colorOnPrimary)
        val mainContainer = findViewById<LinearLayout>(R.id.view_all_detail)!!
        mainContainer.setBackgroundColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND))
        val selectHint = findViewById<TextView>(R.id.multi_select_hint)!!
        val listInfo = findViewById<ConstraintLayout>(R.id.search_list_info)!!
        val listLayout = findViewById<ConstraintLayout>(R.id.list_layout)!!
        val resultTitle = findViewById<TextView>(R.id.result)!!
        val hintTitle = findViewById<TextView>(R.id.hint)!!
        val icon = findViewById<ImageView>(R.id.icon)!!
        resultTitle.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
        hintTitle.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY))
        hintTitle.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SEARCH_RESULT)
        icon.setImageTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY)))

        toolbar.setBackgroundColor(theme.colorPrimary)

        // The message is observed only when the intent has "messageId". An extra that is present
        // but null makes the !! throw.
        intent?.let { intent ->
            if(intent.hasExtra("messageId")){
                val messageId = intent.getStringExtra("messageId")
                viewModelOf().observeMessage(messageId!!)
            }
            if(intent.hasExtra("isClickable")){
                isClickable = intent.getBooleanExtra("isClickable", false)
            }
        }
        selectHint.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MULTI_SELECTION)
        selectHint.setTextColor(
            ZDThemeUtil.getColor(
                ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY
            )
        )
        selectHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_info, 0, 0, 0)
        ZDUIUtil.setTextViewDrawableColor(
            selectHint,
            ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY)
        )
        // With item animations switched off, each resubmitted message redraws the list without
        // animating.
        val columnList = findViewById<RecyclerView>(R.id.column_list)!!
        columnList.adapter = columnAdapter
        columnList.itemAnimator = null
        columnList.layoutManager = LinearLayoutManager(this)
        // filteredMessages drives the search-result view, and messages drives the hint, the list
        // and the title while no query is typed.
        viewModelOf().filteredMessages.observe(this) { message ->
            updateSearchResults(listInfo, listLayout, resultTitle, message)
        }
        viewModelOf().messages.observe(this) { message ->
            updateSelectHint(selectHint, message)
        }
    }

    /**
     * Submits the filtered message to the adapter, then shows the list if any listable layout
     * remains. If none remains, it shows the not-found panel. For example, a search for red that
     * matches nothing sets the text to the not-found label followed by "red" in quotes.
     */
    private fun updateSearchResults(listInfo: ConstraintLayout, listLayout: ConstraintLayout, resultTitle: TextView, message: Message?) {
        message?.let {
            val outMessage = NewChatModel.OutMessage(it)
            outMessage.isClickable = isClickable
            columnAdapter.submitData(outMessage)
            // Layouts that are listed as items; a "Skip" button is not one of them
            val data = outMessage.message.layouts.filter { layout -> layout.type == "CARD"
                    || (layout.type == "BUTTON" && layout.id != "Skip")
                    || layout.type == "EMOJI"
                    || layout.type == "URL_BUTTON"
                    || layout.type == "VIDEO"
                    || layout.type == "AUDIO"
                    || layout.type == "IMAGE"
            }
            if (data.size > 0) {
                listInfo.visibility = View.GONE
                listLayout.visibility = View.VISIBLE
            } else {
                listInfo.visibility = View.VISIBLE
                listLayout.visibility = View.GONE
                resultTitle.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESULT_NOT_FOUND) + " " + "\"" + viewModelOf().searchQuery.value + "\""
            }
        }
        // The title is rebuilt from the full message rather than the filtered one, so its counts
        // do not shrink while searching.
        val messageList =  viewModelOf().messages.value as Message?
        messageList?.let {
            val outMessage = NewChatModel.OutMessage(it)
            outMessage.isClickable = isClickable
            updateSelectionTitle(outMessage)
        }

    }
    /**
     * Builds the header text. Layouts whose JSON content has action "SELECT" mark the message as
     * selectable; content that is not valid JSON makes JSONObject throw.
     */
    private fun updateSelectionTitle( message : NewChatModel.OutMessage) {
        val selectionTitle = findViewById<TextView>(R.id.helpcenter_title)!!
        val selectionData = message.message.layouts.filter { layout -> JSONObject(layout.content).let {
                                          it.has("action") && it.getString("action") == "SELECT"
        }}
       
        // Uses the same listable-type filter as updateSearchResults, so the count in the title
        // matches the items that screen treats as results.
        val data = message.message.layouts.filter { layout -> layout.type == "CARD"
                        || (layout.type == "BUTTON" && layout.id != "Skip")
                        || layout.type == "EMOJI"
                        || layout.type == "URL_BUTTON"
                        || layout.type == "VIDEO"
                        || layout.type == "AUDIO"
                        || layout.type == "IMAGE"
        }

        // Selected count is only shown when the layouts allow selection
        val selectedItem = if (selectionData.firstOrNull() == null) {
            0
        } else {
            // The selected count is taken from chatLayouts flagged isSelected, not from layouts.
            val optionSelectionData = message.message.chatLayouts.filter { layout -> layout.isSelected }
            optionSelectionData.size
        }

        // For LAYOUT chats, the extracted text of each layout is joined with joinToString's
        // default ", " separator; other chat types start from an empty string.
        var selectionTitleText =  if(message.message.chat.type == "LAYOUT") message.message.layouts.joinToString { CardTextExtractor.INSTANCE.invoke(it) as String } else ""  

        // Outgoing messages replace that text with count, type and selection. For example, three
        // CARD layouts with two selected give "3 CARD (2)".
        if(message.message.chat.direction == "out"){
            selectionTitleText = "${data.size} ${data.firstOrNull()?.type} ${if (selectedItem > 0) "($selectedItem)" else ""}"
        }
        selectionTitle.text = selectionTitleText
    }

    /**
     * Runs only when the stored query is exactly the empty string. A null query has a null length,
     * so it is skipped as well.
     */
    private fun updateSelectHint(selectHint:TextView, message: Message?) {
        if (((viewModelOf().searchQuery.value as String?)?.length == 0) && message != null) {
            val outMessage = NewChatModel.OutMessage(message)
            outMessage.isClickable = isClickable
            columnAdapter.submitData(outMessage)
            outMessage.message.layouts.forEach { d ->
                val value = JSONObject(d.content)
                // Layouts without an action, and those with "SKIP", leave the hint unchanged.
                // Among the rest, the last one decides: "SELECT" shows the hint and any other
                // action hides it.
                if (value.has("action") && value.getString("action") != "SKIP") {
                    selectHint.visibility = if (value.getString("action") == "SELECT") View.VISIBLE else View.GONE
                }
            }
            updateSelectionTitle(outMessage)

        }

    }

    /**
     * Inflates the search menu, then styles the search field and its close button with the
     * on-primary colour.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.zd_cards_selection_menu, menu)
        val searchItem = menu!!.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        val searchText = searchView.findViewById<EditText>(
            androidx.appcompat.R.id.search_src_text
        )!!
        val searchClose =
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)!!

        // The listener is attached before the saved query is put back into the field. Restoring
        // the text therefore goes through onQueryTextChange and repeats the search after
        // recreation.
        searchView.setOnQueryTextListener(this)
        searchText.hint = "Search"
        searchText.setText(viewModelOf().searchQuery.value ?: "")

        searchText.setHintTextColor(
            ZDThemeUtil.getColorWithAlpha(
                ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY,
                0.8f
            )
        )
        searchText.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY))
        searchClose.setColorFilter(
            ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY),
            PorterDuff.Mode.SRC_IN
        )
        return true
    }

    /**
     * option_submit_place finishes the activity but still falls through to super. Home acts as
     * back and reports the event as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.option_submit_place -> {
                finish()
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Submitting adds nothing, because the search already runs on each keystroke.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    /**
     * A null query becomes an empty string and is lowercased before searching. Until messages
     * holds a value, typing starts no search.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        val message =  viewModelOf().messages.value as Message?
        message?.let {
            viewModelOf().searchInMessage(it.chat.messageId, (query ?: "").lowercase())
        }
        return true
    }
}
