/*
 * Tracks whether a chat message was skipped, and draws and handles its skip button. The skipped
 * flag is read from the message's meta JSON array. skipButton uses that flag to choose the label,
 * colors and visibility. A tap on a clickable button that is not yet skipped reports the skip
 * through the actions listener, with the session and message ids.
 */
package com.zoho.desk.conversation.chat.util

import android.graphics.Color
import android.view.View
import com.google.android.material.button.MaterialButton
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.ZDThemeUtil
import org.json.JSONArray
import org.json.JSONObject

class ZDSkipUtil {

    companion object {

        fun NewChatModel.isSkipped(): Boolean {
            return message.isSkipped()
        }

        /**
         * Scans the meta entries in order and returns the value of the first one named GC_SKIPPED.
         * For example, [{"name":"GC_SKIPPED","value":"true"}] gives true, while an empty meta or
         * no match gives false.
         */
        fun Message.isSkipped(): Boolean {
            var skipValue = false
            if (chat.meta.isEmpty()) {
                return skipValue
            }
            val metaData = JSONArray(chat.meta)
            try {
                var i = 0
                val size = metaData.length()
                while (i < size) {
                    val metaObj = metaData.getJSONObject(i)
                    if (metaObj.get("name").toString() == "GC_SKIPPED") {
                        // toBoolean is true only for "true", ignoring case, so any other value
                        // counts as not skipped.
                        skipValue = metaObj.get("value").toString().toBoolean()
                        break
                    }
                    i++
                }
            } catch (ex: Exception) {
                // malformed meta entries are treated as not skipped.
            }
            return skipValue
        }

        fun onSkipped(
            actionListener: ZDChatActionsInterface,
            messageModel: NewChatModel,
        ) {
            ZDChatActionsInterface.ActionsHelper.sendAction(
                actionListener,
                messageModel.message.chat.sessionId,
                messageModel.message.chat.messageId,
                "onMessageSkipped"
            )
        }


        fun skipButton(
            skipView: MaterialButton,
            messageModel: NewChatModel,
            layoutDetail: Layout,
            actionListener: ZDChatActionsInterface,
        ) {
            val skipButtonObject = JSONObject(layoutDetail.content)
            val isSkipped = messageModel.isSkipped()
            // A skipped message shows the JSON "value" string as its label; one that is not
            // skipped shows the "text" string.
            skipView.text = skipButtonObject.getString(if (isSkipped) "value" else "text")
            // The button is hidden only when the message is neither skipped nor clickable, so a
            // button that was already skipped stays visible.
            skipView.visibility = if (isSkipped || messageModel.isClickable) View.VISIBLE else View.GONE
            skipView.isSelected = isSkipped
            skipView.setBackgroundColor( if(isSkipped) ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) else Color.TRANSPARENT)
            skipView.setTextColor(if(isSkipped) ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY) else ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
            skipView.rippleColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT, 0.1f))
            skipView.strokeColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
            skipView.setOnClickListener {
                if (messageModel.isClickable && !isSkipped) {
                    // The view is made unclickable at once so a second tap cannot send the action
                    // again before the model updates; isSkipped here is the value captured when
                    // this listener was set.
                    it.isClickable = false
                    onSkipped(actionListener,messageModel)
                }
            }
        }
    }
}
