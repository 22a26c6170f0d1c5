/*
 * Extends Braze's HTML in-app message view the same way: a fromCache flag makes the page-finished
 * listener fire immediately, and the webview id is the non-full one.
 */
package com.valvirio.android.braze

import android.content.Context
import android.util.AttributeSet
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener
import com.braze.ui.inappmessage.views.InAppMessageHtmlView
import com.valvirio.R
import com.valvirio.android.CacheAwareHtmlView

class CustomInAppMessageHtmlView(context: Context, attributeSet: AttributeSet) :
    InAppMessageHtmlView(context, attributeSet), CacheAwareHtmlView {
  // A cached page is already loaded, so the listener is notified right away.
  override fun setHtmlPageFinishedListener(listener: IWebViewClientStateListener?) {
    when {
      fromCache -> listener?.onPageFinished()
      else -> super.setHtmlPageFinishedListener(listener)
    }
  }

  /**
   * Checked only when a listener is attached, so setting it afterwards changes nothing.
   */
  override var fromCache: Boolean = false

  override fun getWebViewViewId(): Int {
    return R.id.com_braze_inappmessage_html_webview
  }
}
