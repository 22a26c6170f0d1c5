/*
 * Shows a chat message that points to a knowledge-base article. The message text gives the URL and
 * an optional quote, and the title and description are filled in later from a "getArticleDetail"
 * data fetch. loadArticle hides those two views, records the URL in articleUrl and passes an
 * ArticleDataCallback to onDataFetch, which shows them only if the holder still holds that URL.
 * Tapping the card sends an "openKb" action for the message.
 */
package com.zoho.desk.conversation.chat.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil
import com.zoho.desk.conversation.chat.util.DrawableUtil
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.getColor
import org.json.JSONObject

class ArticleHolder(itemView: View, actionListener: ZDChatActionsInterface) : BaseChatViewHolder(itemView, actionListener) {

    private val descriptionView: TextView = itemView.findViewById(R.id.description)!!
    private val urlView: TextView = itemView.findViewById(R.id.article_url)!!
    val titleView: TextView = itemView.findViewById(R.id.article_title)!!
    val articleDescriptionView: TextView = itemView.findViewById(R.id.article_description)!!
    private val holderLayout: ConstraintLayout = itemView.findViewById(R.id.holder)!!
    /**
     * The URL of the article bound last, so ArticleDataCallback drops a reply meant for an earlier one.
     */
    var articleUrl: String? = null

    override fun bindContent() {
        super.getContainer().background = null
        BubbleStyleUtil.applyBubbleStyle(
            messageModel,
            super.getContainer(),
            getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
        )
        loadArticle()
    }

    /**
     * Payload rebinds leave the article as it is.
     */
    override fun bindPayloadContent() {
        //nothing
    }

    private fun loadArticle() {
        val message = messageModel.message
        val messageChat = message.chat
        val jsonMessage = JSONObject(messageChat.typeObject)
        val messageString = jsonMessage.getString("message")
        val articleUrl = messageString.substringBefore("\n")
        val span = messageString.substringAfter("\n")
        val text = if (articleUrl == span) "" else span

        holderLayout.setBackgroundColor(getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND))

        holderLayout.setOnClickListener {
            onKnowledgeBaseClick(messageChat)
        }

        holderLayout.isSelected = true
        DrawableUtil.setInputViewStrokeBackground(
            getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND),
            getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT),
            getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT),
            holderLayout
        )

        titleView.visibility = View.GONE
        articleDescriptionView.visibility = View.GONE
        // Set before the fetch so the callback's URL check passes for this bind; a later bind with
        // another URL makes the earlier reply be ignored.
        this.articleUrl = articleUrl
        actionListener.onDataFetch(messageChat.sessionId, messageChat.messageId, "getArticleDetail",
            hashMapOf(Pair<String, Any>("url", articleUrl)),
            ArticleDataCallback(articleUrl,this)
        )

        // Hidden when the quote is blank after trimming, though its text is still set.
        descriptionView.visibility = if (text.trim().isNotEmpty()) View.VISIBLE else View.GONE
        descriptionView.text = "\u201c $text"
        descriptionView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))

        urlView.text = articleUrl
        urlView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
    }

    private fun onKnowledgeBaseClick(messageChat: Chat) {
        ZDChatActionsInterface.ActionsHelper.sendAction(
            actionListener,
            messageChat.sessionId,
            messageChat.messageId,
            "openKb"
        )
    }
}
