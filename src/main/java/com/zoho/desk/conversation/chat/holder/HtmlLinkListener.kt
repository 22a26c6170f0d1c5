/*
 * Opens a tapped link in a custom tab; a null URL is passed as empty, and the view's context must
 * be an Activity.
 */
package com.zoho.desk.conversation.chat.holder

import android.app.Activity
import android.widget.TextView
import com.zoho.desk.conversation.chat.util.ZDUtil

class HtmlLinkListener(private val textView: TextView) : ZDUtil.LinkClickMovementMethod.OnLinkClickedListener {
    override fun onLinkClicked(url: String?) {
        ZDUtil.openCustomTab(textView.context as Activity, url ?: "")
    }
}
