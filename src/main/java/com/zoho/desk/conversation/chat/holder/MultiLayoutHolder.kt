/*
 * Renders a "LAYOUT" chat message built from several layouts. Card and media items scroll in a
 * ViewPager2 carousel fed by one ZDNewColumnAdapter, text or HTML goes into a plain TextView or a
 * rich editor, and submit and skip buttons go into a button container. bindContent resets the
 * reused views and calls renderLayouts for a full bind, while bindPayloadContent only resubmits
 * the adapter data, rebinds the buttons and moves the pager again. scrollToSelectedPage turns the
 * first selected card or media item into a pager position, and the "View all" link opens
 * ZDViewAllActivity for the whole message.
 */
package com.zoho.desk.conversation.chat.holder

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.ZDRichTextEditor
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.adapter.ZDNewColumnAdapter
import com.zoho.desk.conversation.chat.holder.view.ButtonFactory
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil
import com.zoho.desk.conversation.chat.util.SubmitButtonUtil
import com.zoho.desk.conversation.chat.util.ZDSkipUtil
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.detail.ZDViewAllActivity
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.getColor
import org.json.JSONObject

class MultiLayoutHolder(itemView: View, actionListener: ZDChatActionsInterface) : BaseChatViewHolder(itemView, actionListener) {

    private val cardPager: ViewPager2 = itemView.findViewById(R.id.card_pager)!!
    /**
     * Created once per holder and reused for each message; bindContent attaches it to the pager
     * and both bind paths resubmit the model to it.
     */
    private var adapter: ZDNewColumnAdapter =  ZDNewColumnAdapter(
        actionListener,
        isCarousel = true
    )
    private val buttonContainer: LinearLayout = itemView.findViewById(R.id.button_container)!!
    /**
     * Read through super because the getContainer override returns this field, which is still
     * unset during construction; the container must be a ConstraintLayout or the cast fails.
     */
    private val rootLayout: ConstraintLayout = super.getContainer() as ConstraintLayout
    private val multiSelectHint: TextView =  itemView.findViewById(R.id.multi_select_hint)!!
    private val textView : TextView = itemView.findViewById(R.id.text_view)!!
    private val richEditor : ZDRichTextEditor = itemView.findViewById(R.id.message)!!
    private val pagerDots : TabLayout = itemView.findViewById(R.id.pager_dots)!!
    /**
     * Kept so the previous mediator can be detached before a new one links the dots to the pager
     * on rebind.
     */
    private var tabMediator: TabLayoutMediator? = null


    init {
        val viewAll : TextView = itemView.findViewById(R.id.view_all)!!
        viewAll.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.VIEW_ALL)
        viewAll.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))

        viewAll.setOnClickListener {
            onViewAllClick(itemView, it)
        }

        // The hint starts hidden; renderLayouts shows it for a SELECT action.
        multiSelectHint.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MULTI_SELECTION)
        multiSelectHint.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY))
        multiSelectHint.visibility = View.GONE
        multiSelectHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_info, 0, 0, 0)
        ZDUIUtil.setTextViewDrawableColor(multiSelectHint, getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY))
    }

    /**
     * Partial rebind: unlike bindContent it does not clear buttonContainer or touch the text
     * views, and handles only SUBMIT and Skip layouts before re-scrolling the pager.
     */
    override fun bindPayloadContent() {
        val message = messageModel.message
        val chatLayouts = message.chatLayouts
        if(message.chat.type == "LAYOUT") {
            val layouts = messageModel.message.layouts
            adapter.submitData(messageModel)
            val inflater = LayoutInflater.from(itemView.context)
            layouts.forEach {
                when (it.type) {
                    "SUBMIT" -> {
                        val button = ButtonFactory.getOrCreateSubmitButton(inflater, it, buttonContainer)
                        // Only a clickable message asks for an "isInputValid" check, whose reply
                        // goes to a SubmitButtonBinder around this button; bindSubmitButton runs
                        // either way.
                        if(messageModel.isClickable){
                            actionListener.onDataFetch(
                                messageModel.message.chat.sessionId, messageModel.message.chat.messageId, "isInputValid", HashMap(), SubmitButtonBinder(button))
                        }
                        SubmitButtonUtil.bindSubmitButton(button,messageModel,layouts,chatLayouts,actionListener)
                    }
                    "BUTTON" -> {
                        // Only a BUTTON whose id is "Skip" gets a view; other buttons are ignored.
                        if(it.id == "Skip"){
                            val button = ButtonFactory.getOrCreateSkipButton(inflater,it,buttonContainer)
                            ZDSkipUtil.skipButton(button,messageModel,it,actionListener)
                        }
                    }
                }
            }
        }
        scrollToSelectedPage(messageModel)
        // Page dots appear only when the adapter holds more than one item.
        pagerDots.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
        dateView.visibility = if (messageModel.isBottom) View.VISIBLE else View.GONE
    }

    private fun renderLayouts(messageModel: NewChatModel) {
        val message = messageModel.message
        val messageChat = message.chat
        val layouts = message.layouts
        val chatLayouts = message.chatLayouts

        // Each layout whose content has an action overrides the hint, so the last REPLY or SELECT
        // wins: SELECT then REPLY leaves it hidden. Layouts without an action leave it as
        // bindContent set it. Content that is not valid JSON makes JSONObject throw.
        for (layout in layouts) {
            val jsonObject = JSONObject(layout.content)
            if (jsonObject.has("action") && jsonObject.getString("action") == "REPLY") {
                multiSelectHint.visibility = View.GONE
            } else if (jsonObject.has("action") && jsonObject.getString("action") == "SELECT") {
                multiSelectHint.visibility = View.VISIBLE
            }
        }

        // Buttons show only when there is more than one layout, so a single-card message hides
        // them.
        buttonContainer.visibility = if(layouts.size > 1) View.VISIBLE else View.GONE

        val inflater = LayoutInflater.from(itemView.context)
        if (messageChat.type == "LAYOUT") {
            adapter.submitData(messageModel)
            pagerDots.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
            // Detach first, because the holder is recycled and the previous mediator is still
            // attached to the same pager and dots; onConfigureTab leaves each tab empty.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(pagerDots, cardPager) { tab, position ->
                onConfigureTab(tab, position)
            }.apply { attach() }
            // Runs once the new data and mediator are in place, so the selected page applies to
            // the current items.
            scrollToSelectedPage(messageModel)
            BubbleStyleUtil.applyBubbleStyle(
                messageModel,
                rootLayout,
                getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
            )
            layouts.forEach {
                when (it.type) {
                    "TEXT" -> {
                        textView.visibility = View.VISIBLE
                        richEditor.visibility = View.GONE
                        val jsonObject = JSONObject(it.content)
                        // Link taps go through the movement method to TextLinkListener, which
                        // opens them in a custom tab.
                        textView.movementMethod = ZDUtil.LinkClickMovementMethod(TextLinkListener(textView))
                        textView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
                        val text = jsonObject.getString("text")
                        // fromHtml with flags needs API 24
                        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(text)
                        }
                        // The parsed HTML is trimmed to drop leading and trailing whitespace, such
                        // as the newlines that paragraph tags produce.
                        textView.setText(
                            spanned.trim(),
                            TextView.BufferType.SPANNABLE
                        )
                        BubbleStyleUtil.applyBubbleStyle(
                            messageModel,
                            textView,
                            getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
                        )
                    }
                    "HTML" -> {
                        val jsonObject = JSONObject(it.content)
                        val sourceString = jsonObject.getString("source")
                        // Sources with an <img or <iframe tag need the rich editor; the check is
                        // case-sensitive, so "<IMG" takes the plain TextView path.
                        if (sourceString.contains("<img") || sourceString.contains("<iframe")) {
                            textView.visibility = View.GONE
                            richEditor.visibility = View.VISIBLE
                            richEditor.setContent(sourceString)
                            // RichEditorListener supplies the bubble color, text colors and bubble
                            // side that the editor asks for.
                            richEditor.setOnEditListener(RichEditorListener(richEditor))
                        } else {
                            textView.visibility = View.VISIBLE
                            richEditor.visibility = View.GONE
                            textView.movementMethod = ZDUtil.LinkClickMovementMethod(HtmlLinkListener(textView))
                            textView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
                            // fromHtml with flags needs API 24
                            val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                Html.fromHtml(sourceString)
                            }
                            textView.setText(
                                spanned.trim(),
                                TextView.BufferType.SPANNABLE
                            )
                            BubbleStyleUtil.applyBubbleStyle(
                                messageModel,
                                textView,
                                getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
                            )
                        }
                    }
                    "SUBMIT" -> {
                        val button = ButtonFactory.getOrCreateSubmitButton(inflater,it,buttonContainer)
                        if(messageModel.isClickable){
                            actionListener.onDataFetch(
                                messageModel.message.chat.sessionId, messageModel.message.chat.messageId, "isInputValid", HashMap(), SubmitButtonBinder(button))
                        }
                        SubmitButtonUtil.bindSubmitButton(button,messageModel,layouts,chatLayouts,actionListener)
                    }
                    "BUTTON" -> {
                        if (it.id == "Skip") {
                            val button = ButtonFactory.getOrCreateSkipButton(inflater, it, buttonContainer)
                            ZDSkipUtil.skipButton(button, messageModel, it, actionListener)
                        }
                    }

                }
            }
        }
    }

    private fun scrollToSelectedPage(messageModel: NewChatModel) {
        // combineLayout pairs each layout with its ChatLayout, and only CARD, AUDIO, IMAGE and
        // VIDEO pairs count when finding the page index. Example: TEXT, CARD, CARD(selected) gives
        // two items and index 1, so the pager moves to page 1.
        val orderedLayouts = messageModel.message.combineLayout()
        val items = mutableListOf<ChatLayout>()

        orderedLayouts.forEach { pair ->
            val layout = pair.first
            val chatLayout = pair.second
            when (layout.type) {
                "CARD",
                "AUDIO",
                "IMAGE",
                "VIDEO"-> {
                    items.add(chatLayout)
                }
            }
        }

        val selectedIndex = items.indexOfFirst { it.isSelected }
        // With no selected item, the pager keeps its current page.
        if (selectedIndex >= 0) {
            cardPager.setCurrentItem(selectedIndex)
        }
    }

    override fun bindContent() {
        // Clears the buttons and hides the optional views left by the previous message, since
        // holders are recycled; renderLayouts then shows only what this message needs.
        buttonContainer.removeAllViews()
        textView.visibility = View.GONE
        richEditor.visibility = View.GONE
        multiSelectHint.visibility = View.GONE
        cardPager.adapter = adapter
        renderLayouts(messageModel)
        dateView.visibility = if (messageModel.isBottom) View.VISIBLE else View.GONE
    }

    override fun getContainer(): ViewGroup = rootLayout

    private fun onViewAllClick(itemView: View, view: View) {
        val message = messageModel.message
        // The activity gets only the message id and the clickable flag through extras.
        val intent = Intent(itemView.context, ZDViewAllActivity::class.java)
        intent.putExtra("messageId", message.chat.messageId)
        intent.putExtra("isClickable", messageModel.isClickable)
        itemView.context.startActivity(intent)
    }

    companion object {

        /**
         * Leaves each tab with no text or icon, so the TabLayout shows bare indicators.
         */
        private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            //nothing
        }
    }
}
