/*
 * Shows one column button of a chat message in a RecyclerView row and sends the user's choice back
 * through the actions listener. bind reads the label from the layout's JSON content and sets up
 * both click handlers. rebind only refreshes the stored models and the styling, so the holder must
 * have been bound once before. Both paths end in applyButtonStyle, which reads the lateinit fields
 * that each path sets first.
 */
package com.zoho.desk.conversation.chat.holder.columnholder

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.chat.util.ButtonSelectionUtil
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.ZDThemeUtil
import org.json.JSONObject

class ButtonColumnViewHolder(
    view: View,
    private val actionListener: ZDChatActionsInterface
) : RecyclerView.ViewHolder(view) {

    private lateinit var messageModel: NewChatModel
    private lateinit var chatLayout: ChatLayout
    private lateinit var layoutDetail: Layout

    private val button: MaterialButton = itemView.findViewById(R.id.button)!!
    private val openUrlView : ImageView = itemView.findViewById(R.id.open_url)!!

    /**
     * Theme styling that does not depend on the bound data is set once per holder, not on every
     * bind.
     */
    init {
        openUrlView.imageTintList = ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        button.rippleColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT,0.1f))
        button.cornerRadius = 15
        button.setBackgroundColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND))
    }

    // Uses the message model given at bind time together with the current layout and chat layout.
    private val onButtonClick : (NewChatModel,View) -> Unit = { boundMessageModel,_ ->
        ButtonSelectionUtil.sendButtonSelection(actionListener,boundMessageModel,layoutDetail,chatLayout)
    }

    /**
     * Opens the button's "source" string from its JSON; getString throws JSONException if that key
     * is absent.
     */
    private val onOpenUrlClick : (JSONObject,View) -> Unit = { buttonObject,it ->
        val source = buttonObject.getString("source")
        ZDUtil.openCustomTab(it.context as Activity,source)
    }

    fun bind(messageModel: NewChatModel,layoutDetail: Layout,chatLayout: ChatLayout) {
        this.messageModel = messageModel
        this.chatLayout = chatLayout
        this.layoutDetail = layoutDetail

        val buttonObject = JSONObject(layoutDetail.content)

        button.text = buttonObject.getString("text")

        // The click passes the message model from this bind, but onButtonClick reads layoutDetail
        // and chatLayout from the fields, so a later rebind changes what gets sent.
        button.setOnClickListener {
            onButtonClick(messageModel,it)
        }
        openUrlView.setOnClickListener {
            onOpenUrlClick(buttonObject,it)
        }

        applyButtonStyle()
    }

    /**
     * Does no JSON parsing and sets no listeners, so the label and handlers from the last bind
     * stay as they were.
     */
    fun rebind(messageModel: NewChatModel,layoutDetail: Layout,chatLayout: ChatLayout) {
        this.messageModel = messageModel
        this.chatLayout = chatLayout
        this.layoutDetail = layoutDetail

        applyButtonStyle()
    }

    private fun applyButtonStyle() {
        button.setTypeface(button.typeface, Typeface.BOLD)

        // A selected layout gets an accent stroke 3 px wide; otherwise the width is 0, so the hint
        // stroke color is not drawn.
        if (chatLayout.isSelected) {
            button.strokeColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
            button.strokeWidth = 3
        } else {
            button.strokeColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.HINT))
            button.strokeWidth = 0
        }

        button.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))

        button.isSelected = chatLayout.isSelected

        // Clickability comes from the message, not the layout, so a message that is not clickable
        // disables the button even while it is selected.
        button.isEnabled = messageModel.isClickable
        button.isClickable = messageModel.isClickable
    }

}
