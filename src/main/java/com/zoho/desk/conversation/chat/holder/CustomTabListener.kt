/*
 * Opens tapped links in a custom tab. The view's context must be an Activity, and a null link
 * becomes an empty string.
 */
package com.zoho.desk.conversation.chat.holder

import android.app.Activity
import android.widget.TextView
import com.zoho.desk.conversation.chat.util.ZDUtil

class CustomTabListener(val textView: TextView) : ZDUtil.LinkClickMovementMethod.OnLinkClickedListener {
    override fun onLinkClicked(s: String?) {
        ZDUtil.openCustomTab(textView.context as Activity, s?:"")
    }

}
