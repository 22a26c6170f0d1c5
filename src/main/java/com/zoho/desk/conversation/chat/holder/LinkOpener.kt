/*
 * Handles link taps in a text view by opening the URL in a custom tab, taking the activity from
 * the view's context.
 */
package com.zoho.desk.conversation.chat.holder

import android.app.Activity
import android.widget.TextView
import com.zoho.desk.conversation.chat.util.ZDUtil

class LinkOpener(val textView : TextView) : ZDUtil.LinkClickMovementMethod.OnLinkClickedListener {

    override fun onLinkClicked(url: String?) {
        ZDUtil.openCustomTab(textView.context as Activity,url ?: "")
    }
}
