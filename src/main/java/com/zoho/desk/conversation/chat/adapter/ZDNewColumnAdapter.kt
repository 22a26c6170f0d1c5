/*
 * Shows the non-text layouts of one outgoing chat message as RecyclerView rows and picks a holder
 * for each row from the layout's type. submitData drops TEXT and HTML entries from the message's
 * combined layout pairs and keeps the Layout list and the ChatLayout list aligned by position. It
 * then diffs the old and new ChatLayouts through ChatLayoutDiffCallback, dispatches the changes,
 * and stores the new model. getItemViewType turns each layout into a view type, and
 * onCreateViewHolder lets the action listener supply a custom holder before it falls back to a
 * built-in holder or a dummy row. Full binds go through bindContent and payload binds through
 * lighter refresh calls, and both end by passing the row to the action listener.
 */
package com.zoho.desk.conversation.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.ChatLayoutDiffCallback
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.holder.columnholder.ArticleRatingViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ButtonColumnViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ChatButtonViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ChatOptionViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ChatSelectionViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.ColumnSelectionHolder
import com.zoho.desk.conversation.chat.holder.columnholder.DatePickerHolder
import com.zoho.desk.conversation.chat.holder.columnholder.DateTimeViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.FileAttachmentHolder
import com.zoho.desk.conversation.chat.holder.columnholder.KbLinkButtonHolder
import com.zoho.desk.conversation.chat.holder.columnholder.LocationViewHolder
import com.zoho.desk.conversation.chat.holder.columnholder.SliderHolder
import com.zoho.desk.conversation.chat.holder.columnholder.TextInputHolder
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import org.json.JSONObject

/**
 * isDetailView decides whether getItemCount caps button rows, and isCarousel picks the dummy
 * layout used for unmatched view types.
 */
class ZDNewColumnAdapter internal constructor(
    val actionListener: ZDChatActionsInterface,
    var isDetailView: Boolean = false,
    var isCarousel: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an OutMessage around an empty Message, so holders created before the first
     * submitData still get a model. KbLinkButtonHolder and ArticleRatingViewHolder receive
     * whatever model is current when they are created.
     */
    private var outMessageModel:NewChatModel = NewChatModel.OutMessage(Message())
    /**
     * Holds the same positions as chatLayouts: index i in both lists describes the same row, and
     * both are only replaced inside submitData.
     */
    private var layouts = listOf<Layout>()
    private var chatLayouts = listOf<ChatLayout>()

    /**
     * Becomes true when bindContent meets a holder outside its known types, such as
     * DummyViewHolder or a custom holder, and it is never reset here. ChatOptionViewHolder and
     * ChatSelectionViewHolder therefore see a value that depends on which rows were bound before
     * them.
     */
    var htmlAvailable: Boolean = false

    companion object {

        /**
         * These ids share one view-type space with R.layout ids and with -1, which getItemViewType
         * returns for rows that get a dummy holder.
         */
        val OUT_BUTTON_ITEM = 1000
        val OUT_TEXT_INPUT_ITEM = 1001
        val OUT_SLIDER_INPUT_ITEM = 1002
        val OUT_CARD_ITEM = 1003
        val OUT_INPUT_FILE_ITEM = 1004
        val OUT_MEDIA_ITEM = 1005
        val OUT_AUDIO_ITEM = 1006
        val OUT_VIDEO_ITEM = 1007

        /**
         * The most button-like rows counted outside the detail view.
         */
        val VIEW_ALL_COUNT = 5
    }

    /**
     * Example: 7 BUTTON layouts (none with id Skip), 1 SUBMIT and 2 INPUT give 5 + 2 = 7 rows,
     * while the detail view gives 10. RecyclerView then shows only positions 0 until the count, in
     * layouts order.
     */
    override fun getItemCount(): Int {
        return if (isDetailView) {
            layouts.size
        } else {
            // Outside the detail view, button-like items are capped at VIEW_ALL_COUNT
            var buttons = 0
            var others = 0
            layouts.forEach {
                when (it.type) {
                    "URL_BUTTON",
                    "EMOJI",
                    "BUTTON" -> {
                        // A Skip button adds nothing to the count, matching getItemViewType, which
                        // gives it the dummy type -1.
                        if (it.id != "Skip") {
                            buttons += 1
                        }
                    }
                    "SUBMIT" -> {

                    }
                    else -> {
                        others += 1
                    }
                }
            }
            (if (buttons > VIEW_ALL_COUNT) VIEW_ALL_COUNT else buttons) + others
        }
    }

    /**
     * Picks the bind call by the holder's runtime class and reads both parallel lists at the same
     * position, so submitData must have filled them first.
     */
    private fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {

        val dataLayout = layouts[position]

        val chatData = chatLayouts[position]


        if (holder is ChatButtonViewHolder) {
            // JSONObject throws JSONException if the layout content is not a JSON object.
            holder.bind(outMessageModel, dataLayout, chatData, JSONObject(dataLayout.content))
        } else if (holder is ButtonColumnViewHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is SliderHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is TextInputHolder) {
            holder.bindData(outMessageModel, dataLayout, chatData)
        } else if (holder is DatePickerHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is DateTimeViewHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is LocationViewHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is FileAttachmentHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is ColumnSelectionHolder) {
            holder.bind(outMessageModel, dataLayout, chatData)
        } else if (holder is ChatOptionViewHolder) {
            holder.bindDetails(htmlAvailable, outMessageModel, dataLayout, chatData)
        } else if (holder is ChatSelectionViewHolder) {
            holder.bindItem(htmlAvailable, outMessageModel, dataLayout, chatData)
        } else if (holder is ChatSelectionViewHolder) {
            holder.bindItem(htmlAvailable, outMessageModel, dataLayout, chatData)
        } else if (holder is KbLinkButtonHolder) {
            holder.bind(dataLayout)
        } else if (holder is ArticleRatingViewHolder) {
            holder.bindContent(dataLayout)
        } else {
            // Reached for DummyViewHolder and for any custom holder from getCustomHolder.
            htmlAvailable = true
        }
        // Runs for every holder, built-in or custom, so the listener can add its own binding after
        // the built-in one.
        actionListener.onBindViewHolder(holder, position, outMessageModel, dataLayout, chatData)
    }

    fun submitData(outMessageModel: NewChatModel) {
        // Each element is a pair: first is the Layout whose type is checked, second is its
        // ChatLayout, and the two stay together through the filter.
        val layouts = outMessageModel.message.combineLayout().filter { it.first.type != "TEXT" && it.first.type != "HTML" }
        // layouts is replaced before the diff runs, and chatLayouts and outMessageModel only after
        // it. The callback gets the old and new chat layout lists and models passed in directly.
        this.layouts = layouts.map { it.first }
        val newChatLayoutList = layouts.map { it.second }
        chatLayouts.apply {
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(
                    ChatLayoutDiffCallback(
                        this@ZDNewColumnAdapter.outMessageModel,
                        outMessageModel,
                        this@ZDNewColumnAdapter.chatLayouts,
                        newChatLayoutList
                    )
                )
            // Sends the notifyItem calls. Changes that the callback reports with a payload come
            // back through the three-argument onBindViewHolder.
            diffResult.dispatchUpdatesTo(this@ZDNewColumnAdapter)
            // Binding happens on a later layout pass, not inside dispatchUpdatesTo, so by then
            // both fields hold the new values.
            this@ZDNewColumnAdapter.chatLayouts = newChatLayoutList
            this@ZDNewColumnAdapter.outMessageModel = outMessageModel
        }
    }

    /**
     * Handles partial updates so that a holder can refresh its values without a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // With no payload, the base class forwards to the two-argument onBindViewHolder, which
            // leads to bindContent.
            super.onBindViewHolder(holder, position, payloads)
        } else {

            val dataLayout = layouts[position]

            val chatData = chatLayouts[position]

            // The when has no else, so dummy and custom holders get no refresh here but still
            // reach the listener below.
            when (holder) {
                is ChatButtonViewHolder        -> holder.rebind(
                    outMessageModel,
                    dataLayout,
                    chatData,
                    JSONObject(dataLayout.content)
                )
                is ButtonColumnViewHolder      -> holder.rebind(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is SliderHolder                -> holder.bindValue(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is TextInputHolder             -> holder.refreshData(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is DatePickerHolder            -> holder.bindWithoutPicker(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is DateTimeViewHolder          -> holder.refresh(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is LocationViewHolder          -> holder.updateLocationText(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is FileAttachmentHolder        -> holder.refresh(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is ColumnSelectionHolder       -> holder.rebind(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is ChatOptionViewHolder        -> holder.bind(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is ChatSelectionViewHolder     -> holder.setData(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is ChatSelectionViewHolder     -> holder.setData(
                    outMessageModel,
                    dataLayout,
                    chatData
                )
                is KbLinkButtonHolder          -> {

                }
                is ArticleRatingViewHolder     -> holder.bind(
                    outMessageModel,
                    dataLayout
                )
            }
            // This listener overload also receives the payloads, so custom holders can handle
            // their own partial updates.
            actionListener.onBindViewHolder(
                holder,
                position,
                payloads,
                outMessageModel,
                dataLayout,
                chatData
            )
        }
    }

    /**
     * Used for first binds and for binds with no payload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindContent(holder, position)
    }


    /**
     * Returns one of the OUT_ constants, an R.layout id, or -1, and onCreateViewHolder matches on
     * exactly these values.
     */
    override fun getItemViewType(position: Int): Int {

        val dataLayout = layouts[position]

        return when (dataLayout.type) {
            "BUTTON",
            "EMOJI" -> {
                // A BUTTON or EMOJI whose id is Skip gets -1, so no button holder is made for it.
                if (dataLayout.id != "Skip") {
                    OUT_BUTTON_ITEM
                } else {
                    -1
                }
            }
            "URL_BUTTON" -> R.layout.chat_url_button_view
            "URL" -> R.layout.zd_url_view
            "URL_LAST" -> R.layout.zd_url_rating_view
            "CARD" -> OUT_CARD_ITEM
            "INPUT" -> {
                // For INPUT, the row type comes from the type field of the JSON content. For
                // example, {"type":"SLIDER"} gives OUT_SLIDER_INPUT_ITEM and so a SliderHolder.
                // getString throws JSONException if the field is missing.
                val jsonString = dataLayout.content
                val json = JSONObject(jsonString)
                when (json.getString("type")) {
                    "DATETIME" -> R.layout.zd_date_time_view
                    "NUMBER" -> OUT_TEXT_INPUT_ITEM
                    "SLIDER" -> OUT_SLIDER_INPUT_ITEM
                    "URL" -> OUT_TEXT_INPUT_ITEM
                    "CURRENCY" -> OUT_TEXT_INPUT_ITEM
                    "EMAIL" -> OUT_TEXT_INPUT_ITEM
                    "TEXT" -> OUT_TEXT_INPUT_ITEM
                    "FILE" -> OUT_INPUT_FILE_ITEM
                    "DATE" -> R.layout.zd_date_view
                    "LOCATION" -> R.layout.zd_location_view
                    else -> R.layout.zd_input_view
                }
            }
            "IMAGE" -> OUT_MEDIA_ITEM
            "AUDIO" -> OUT_AUDIO_ITEM
            "VIDEO" -> OUT_VIDEO_ITEM
            else -> -1
        }
    }

    /**
     * Any view type the listener does not claim goes through the built-in mapping below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)


        // A non-null custom holder wins over every built-in mapping, including the one for the
        // dummy type -1.
        actionListener.getCustomHolder(parent, viewType, actionListener)?.let {
            return it
        }

        // R.layout.zd_input_view, which getItemViewType returns for unknown INPUT types, has no
        // branch here and falls to the dummy row.
        return when {
            viewType == OUT_BUTTON_ITEM -> {
                val view = inflater.inflate(R.layout.chat_button_view, parent, false)
                ChatButtonViewHolder(view, actionListener)
            }
            viewType == R.layout.chat_url_button_view -> {
                val view = inflater.inflate(R.layout.chat_url_button_view, parent, false)
                ButtonColumnViewHolder(view, actionListener)
            }
            viewType == OUT_SLIDER_INPUT_ITEM -> {
                val view = inflater.inflate(R.layout.zd_seek_bar, parent, false)
                SliderHolder(view, actionListener)
            }
            viewType == OUT_TEXT_INPUT_ITEM -> {
                val view = inflater.inflate(R.layout.zd_input_view, parent, false)
                TextInputHolder(view, actionListener)
            }
            viewType == R.layout.zd_date_view -> {
                val view = inflater.inflate(R.layout.zd_date_view, parent, false)
                DatePickerHolder(view, actionListener)
            }
            viewType == R.layout.zd_date_time_view -> {
                val view = inflater.inflate(R.layout.zd_date_time_view, parent, false)
                DateTimeViewHolder(view, actionListener)
            }
            viewType == R.layout.zd_location_view -> {
                val view = inflater.inflate(R.layout.zd_location_view, parent, false)
                LocationViewHolder(view, actionListener)
            }
            viewType == OUT_INPUT_FILE_ITEM -> {
                val view = inflater.inflate(R.layout.zd_input_file, parent, false)
                FileAttachmentHolder(view, actionListener)
            }
            viewType == OUT_MEDIA_ITEM -> {
                val view = inflater.inflate(R.layout.zd_image_item, parent, false)
                ChatOptionViewHolder(view, actionListener)
            }
            viewType == OUT_AUDIO_ITEM -> {
                val view = inflater.inflate(R.layout.zd_audio_item, parent, false)
                // Audio and video share ChatSelectionViewHolder and differ only in the inflated
                // layout.
                ChatSelectionViewHolder(view, actionListener)
            }
            viewType == OUT_VIDEO_ITEM -> {
                val view = inflater.inflate(R.layout.zd_video_item, parent, false)
                ChatSelectionViewHolder(view, actionListener)
            }
            viewType == OUT_CARD_ITEM -> {
                val view = inflater.inflate(R.layout.zd_new_card_item, parent, false)
                ColumnSelectionHolder(view, actionListener,true)
            }
            viewType == R.layout.zd_url_view -> {
                val view = inflater.inflate(R.layout.zd_url_view, parent, false)
                // The holder keeps the model current at creation, and its full bind receives only
                // the layout.
                KbLinkButtonHolder(outMessageModel, view,actionListener)
            }
            viewType == R.layout.zd_url_rating_view -> {
                val view = inflater.inflate(R.layout.zd_url_rating_view,parent , false)
                ArticleRatingViewHolder(outMessageModel, view, actionListener)
            }
            else -> {
                // The carousel uses its own dummy layout, and the holder binds nothing.
                val view = when {
                    isCarousel -> inflater.inflate(R.layout.pager_chat_dummy, parent, false)
                    else -> inflater.inflate(R.layout.chat_dummy, parent, false)
                }
                DummyViewHolder(view)
            }
        }
    }

    /**
     * A plain holder with no binding, used for unmatched view types. bindContent sends it to the
     * branch that sets htmlAvailable.
     */
    class DummyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
