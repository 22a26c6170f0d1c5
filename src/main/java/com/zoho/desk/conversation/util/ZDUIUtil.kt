/*
 * Groups small view helpers for the chat screens: tint lists, a bottom sheet for a message that
 * failed, hiding the keyboard, dp-to-pixel conversion, time labels and drawable tinting. The
 * bottom sheet is themed through ZDThemeUtil, labelled through ZDResourceUtil, and sends the
 * user's choice to the caller's ZDChatActionsInterface through ActionsHelper. Each helper stands
 * alone, so no shared state or call order is needed.
 */
package com.zoho.desk.conversation.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum

internal object ZDUIUtil {

    @JvmStatic
    fun getTintColorList(colorBase:Int): ColorStateList {
        val colorList = arrayOf(
            intArrayOf(android.R.attr.state_enabled)
        )
        return ColorStateList(
            colorList,
            intArrayOf(colorBase)
        )
    }
    // The disabled state uses the theme's hint color.
    @JvmStatic
    fun getTintColorList1(colorBase:Int): ColorStateList {
        // The negated attribute matches views that are not enabled, so a disabled view gets the
        // hint color and an enabled one gets colorBase.
        val colorList = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        return ColorStateList(
            colorList,
            intArrayOf(colorBase, ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.HINT))
        )
    }

    /**
     * Builds a new sheet on each call, offering resend and, when showDeleteOption is true, delete
     * for the message in messageModel. Either button sends its action string with the chat's
     * session and message ids, then dismisses the sheet.
     */
    fun openBottomSheet(messageModel: NewChatModel,
                        layoutInflater: LayoutInflater,
                        container: ViewGroup, showDeleteOption:Boolean, actionListener:ZDChatActionsInterface) {
        val inflater = layoutInflater.inflate(R.layout.zd_chat_more_action, container, false) as LinearLayout
        inflater.setBackgroundColor(ZDThemeUtil.getColor(ZDColorEnum.CONTAINER_COLOR))
        val mBottomSheetDialog = BottomSheetDialog(container.context)
        val btnResend = inflater.findViewById<TextView>(R.id.resend)!!
        inflater.findViewById<View>(R.id.line)!!.setBackgroundColor(ZDThemeUtil.getColor(ZDColorEnum.ICON_TINT))
        val headerTitle = inflater.findViewById<TextView>(R.id.message_failed)!!
        headerTitle.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED)
        val headerSubTitle = inflater.findViewById<TextView>(R.id.message_failed_info)!!
        headerSubTitle.text =  ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED_INFO)
        val deleteBtn = inflater.findViewById<TextView>(R.id.delete)!!
        deleteBtn.text =  ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DELETE)
        deleteBtn.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.ERROR_COLOR))
        deleteBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_delete, 0, 0, 0)
        setTextViewDrawableColor(deleteBtn, ZDThemeUtil.getColor(ZDColorEnum.ERROR_COLOR))

        // Only hides the button; its click listener is still attached below.
        if (!showDeleteOption) {
            deleteBtn.visibility = View.GONE
        }
        deleteBtn.setOnClickListener {
            ZDChatActionsInterface.ActionsHelper.sendAction(actionListener, messageModel.message.chat.sessionId, messageModel.message.chat.messageId, "deleteMessage")
            mBottomSheetDialog.dismiss()
        }
        btnResend.text =  ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESEND)
        btnResend.setOnClickListener {
            ZDChatActionsInterface.ActionsHelper.sendAction(actionListener, messageModel.message.chat.sessionId, messageModel.message.chat.messageId, "resend")
            mBottomSheetDialog.dismiss()
        }
        btnResend.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY))
        btnResend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_resend, 0, 0, 0)
        setTextViewDrawableColor(btnResend, ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_SECONDARY))
        headerTitle.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY))
        headerSubTitle.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY))

        // The sheet's content must be set before show(), or the dialog opens with nothing in it.
        mBottomSheetDialog.setContentView(inflater)
        mBottomSheetDialog.show()
    }

    fun closeKeyBoard(view: View) {
        // Focus is cleared first so the view stops taking input before the keyboard is hidden; the
        // window token tells the input manager which window to hide it from.
        view.clearFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun convertDpToPxInt(dp: Float, context: Context): Int {
        // The fraction is cut off rather than rounded: 10.5dp at density 1.5 gives 15.75, which
        // returns 15.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun setDate(date: TextView, chat: Chat) {
        if (chat.status == "IN_PROGRESS") {

        }
        // Formats createdTime as 12-hour time with an AM/PM marker, for example "02:05 PM".
        date.text = ZDDateUtil.convertMillisToString(chat.createdTime, "hh:mm a")

    }
    // Only the left compound drawable is tinted.
    fun setTextViewDrawableColor(textView: TextView, color: Int) {
        val drawable = textView.compoundDrawables[0]
        // Mutating first keeps the tint from spreading to other views that share the same
        // drawable; the chain does nothing when the view has no left drawable.
        drawable?.mutate()?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
